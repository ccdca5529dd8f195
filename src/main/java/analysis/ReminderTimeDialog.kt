/*
 * Bottom sheet for editing the wake-up and sleep times used by MorningSurgeAnalyzer. It copies the
 * stored times into its own fields when it is constructed. Each button opens a 24-hour
 * TimePickerDialog, and the chosen time updates a field and the text shown. Both times are written
 * back only when confirm is pressed; the sheet then calls onConfirm and closes. Closing the sheet
 * any other way leaves MorningSurgeAnalyzer unchanged.
 */
package analysis

import android.app.AlertDialog
import android.app.TimePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TimePicker
import androidx.core.content.ContextCompat
import app.binding.WakeUpSleepTimeSettingBinding
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.main.analysis.report.MorningSurgeAnalyzer
import com.calvidex.bloodpressure.main.settings.EdgeToEdgeBottomSheet
import java.util.Calendar

class ReminderTimeDialog(
    context: Context,
    private val onConfirm: () -> Unit
) : EdgeToEdgeBottomSheet(context, R.style.ReminderSheetTheme) {

    // 临时变量，创建弹窗时读取，保存时才写回
    private var startHour = MorningSurgeAnalyzer.wakeUpHour
    private var startMinute = MorningSurgeAnalyzer.wakeUpMinute
    private var endHour = MorningSurgeAnalyzer.sleepHour
    private var endMinute = MorningSurgeAnalyzer.sleepMinute

    private lateinit var binding: WakeUpSleepTimeSettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 1. 使用 ViewBinding 加载视图
        binding = WakeUpSleepTimeSettingBinding.inflate(layoutInflater)
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        setContentView(binding.root, ViewGroup.LayoutParams(-1, -2))

        // 2. 确保底部弹窗展开
        behavior.state = 3

        // This must run after binding is assigned, since it writes into binding's text views.
        refreshTimeTexts()

        // 3. 绑定点击事件
        binding.wakeUpTimeButton.setOnClickListener { startHour.let { h -> showTimePicker(h, startMinute) { h1, m1 -> onStartTimeSet(h1, m1) } } }
        binding.sleepTimeButton.setOnClickListener { endHour.let { h -> showTimePicker(h, endMinute) { h1, m1 -> onEndTimeSet(h1, m1) } } }
        binding.confirmButton.setOnClickListener { onSaveClick(it) }
    }

    private fun refreshTimeTexts() {
        // Pads to two digits: hour 7 and minute 5 give "07:05".
        binding.wakeUpTimeValue.text = String.format("%02d:%02d", startHour, startMinute)
        binding.sleepTimeValue.text = String.format("%02d:%02d", endHour, endMinute)
    }

    private fun showTimePicker(hour: Int, minute: Int, onTimeSet: (Int, Int) -> Unit) {
        // Hour and minute pass through a Calendar and are read back unchanged when in range; the
        // date part is not used.
        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
        }

        TimePickerDialog(
            context,
            R.style.analysis_DialogTheme,
            { _: TimePicker, selectedHour: Int, selectedMinute: Int -> onTimeSet(selectedHour, selectedMinute) },
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE),
            true
        ).apply {
            // The buttons are looked up after show() because an AlertDialog creates them only when
            // shown; before that getButton returns null.
            show()
            // 确保按钮颜色
            getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(ContextCompat.getColor(this@ReminderTimeDialog.context, R.color.analysis_primary_blue))
            getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(ContextCompat.getColor(this@ReminderTimeDialog.context, R.color.analysis_primary_blue))
        }
    }

    /**
     * Only the sheet's fields change here; nothing is stored until save.
     */
    private fun onStartTimeSet(hour: Int, minute: Int) {
        startHour = hour
        startMinute = minute
        refreshTimeTexts()
    }

    private fun onEndTimeSet(hour: Int, minute: Int) {
        endHour = hour
        endMinute = minute
        refreshTimeTexts()
    }

    private fun onSaveClick(view: View?) {
        // Both times are saved before onConfirm runs, so the callback sees the new values.
        MorningSurgeAnalyzer.setWakeUpTime(startHour, startMinute)
        MorningSurgeAnalyzer.setSleepTime(endHour, endMinute)
        onConfirm.invoke()
        dismiss()
    }
}

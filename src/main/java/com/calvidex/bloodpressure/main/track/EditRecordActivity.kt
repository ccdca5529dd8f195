/*
 * Lets the user create, edit or delete one blood-pressure reading: number pickers set systolic,
 * diastolic and pulse, four date-time pickers set when it was taken, and a note dialog collects
 * tags plus free text. onCreate takes the record from saved state, from the launch intent, or
 * builds a new one seeded from stored readings. It then builds the pickers in a chain (year, then
 * month-day, then hour, then minute) so that no time later than now can be chosen. Each pressure
 * change, and each RangeChangedEvent from EventBus, reruns updateStageView to highlight the
 * matching stage. Save writes the record through BPRecordHelper, and instance state keeps the
 * record, the edit flag and any open note draft across recreation.
 */
package com.calvidex.bloodpressure.main.track

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import app.binding.BpLevelIndicatorBinding
import app.binding.DateTimePickerBinding
import app.binding.EditRecordBinding
import app.binding.ReadingInputBinding
import com.calvidex.bloodpressure.AdPlacements
import com.calvidex.bloodpressure.BaseBloodPressureActivity
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.main.track.data.BPRecord
import com.calvidex.bloodpressure.main.track.data.BPRecordHelper
import com.calvidex.cnframework.ad.HBInterstitialAdHelper
import com.calvidex.cnframework.analytics.HBAnalytics
import com.calvidex.cnframework.common.SingleTopIntent
import data.bloodpressure.BaseRanges
import data.bloodpressure.RangeChangedEvent
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar

class EditRecordActivity : BaseBloodPressureActivity() {
    /**
     * The reading on screen. Picker listeners and the note dialog write straight into it, and Save
     * persists it. It is non-null from the middle of onCreate on, before any picker setup uses it
     * with !!.
     */
    private var record: BPRecord? = null
    /**
     * True when a record came in to be edited. It selects updateRecord or addRecord, the title,
     * and whether delete shows. It is saved in instance state because a recreated new record comes
     * back through the same branch as an edited one.
     */
    private var isEdit = false
    /**
     * The note dialog while it is open; its dismiss listener clears it. onSaveInstanceState,
     * onStart and onDestroy act on it.
     */
    private var noteDialog: NoteEditDialog? = null

    /**
     * onSaveInstanceState 时若 [noteDialog] 仍在显示，则把它的草稿以 Bundle 形式缓存到这里；
     * [onCreate] 恢复完状态后消费掉并重新弹出 Dialog。
     */
    private var noteDraft: Bundle? = null

    private lateinit var binding: EditRecordBinding

    // 备注
    private val notes = mutableListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //弹出软键盘时不调整布局
        window.setSoftInputMode(
            window.attributes.softInputMode
                    and WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST.inv()
                    or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        )

        binding = EditRecordBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        // Paired with unregister in onDestroy; without it onEvent never receives
        // RangeChangedEvent.
        EventBus.getDefault().register(this)

        // Closing finishes without writing the record, so picker changes are discarded.
        binding!!.closeImage.setOnClickListener {
            finish()
            overridePendingTransition(R.anim.bottom_enter, R.anim.bottom_exit)
            HBAnalytics.logEvent(this, "edit_record_activity", "close")
        }

        binding!!.helpView.setOnClickListener {
            val dialog = StageTypeQuestionDialog(this)
            dialog.setOwnerActivity(this)
            showDialog(dialog)
            HBAnalytics.logEvent(this, "edit_record_activity", "help_clicked")
        }

        binding!!.newNoteLayout.setOnClickListener {
            val dialog = NoteEditDialog(this).also { noteDialog = it }
            // With no tags and blank text, the label goes back to the plain note string and both
            // note fields are cleared. Otherwise the label counts the tags plus one for non-blank
            // text, so two tags and some text show 3. Tags are stored in record.notes joined by
            // "|".
            dialog.onConfirm = { tags, text ->
                if (tags.isEmpty() && text.isBlank()){
                    binding!!.noteTextView.text = resources.getString(R.string.note)
                    notes.clear()
                    record?.longNote = ""
                    record?.notes = ""
                }else{
                    val total = tags.size + if (text.isBlank()) 0 else 1
                    binding!!.noteTextView.text = String.format(resources.getString(R.string.x_notes), total)
                    notes.clear()
                    notes.addAll(tags)
                    record?.longNote = text
                    record?.notes = tags.joinToString("|")
                }
            }
            // The dialog is seeded with the current tags and long note each time it opens, so it
            // reflects the last confirmed state.
            dialog.tags?.clear()
            dialog.tags?.addAll(notes)
            dialog.text = record?.longNote ?: ""
            dialog.setOnDismissListener { noteDialog = null }
            // A draft saved across recreation is laid over the seeded values once. Clearing
            // noteDraft makes later taps start from the record again.
            noteDraft?.let { dialog.restoreDraft(it) }
            noteDraft = null
            showDialog(dialog)
            HBAnalytics.logEvent(this, "edit_record_activity", "new_note")
        }

        // Systolic must be strictly greater than diastolic; 120/120 is rejected with a toast and
        // nothing is saved.
        binding!!.saveLayout.setOnClickListener {
            //收缩压比舒张压大
            if (record!!.systolicBP <= record!!.diastolicBP){
                Toast.makeText(this, resources.getString(R.string.sys_big_dia), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Calendar.getInstance() starts at the current moment. set() replaces only year
            // through minute, so seconds and milliseconds of the save moment remain.
            val cal = Calendar.getInstance()
            // Date pickers hold indices, so the chosen text is read from displayedValues.
            // Month-day entries look like "3-5" with a 1-based month, which is why the month is
            // parsed and reduced by one for Calendar.
            val year = binding!!.cpvBinding.year.displayedValues[binding!!.cpvBinding.year.value].toInt()
            val monthDay = binding!!.cpvBinding.month.displayedValues[binding!!.cpvBinding.month.value].split("-")
            val hour = binding!!.cpvBinding.hour.displayedValues[binding!!.cpvBinding.hour.value].toInt()
            val minute = binding!!.cpvBinding.minute.displayedValues[binding!!.cpvBinding.minute.value].toInt()

            cal.set(year, monthDay[0].toInt() - 1, monthDay[1].toInt(), hour, minute)

            // Rebuilds the tag string in the same "|"-joined form the dialog writes, e.g.
            // ["a","b"] becomes "a|b"; an empty list gives "".
            val sb = StringBuilder()
            for ((index, item) in notes.withIndex()){
                sb.append(item)
                if (index != notes.lastIndex) sb.append("|")
            }
            record!!.time = cal.timeInMillis
            record!!.notes = sb.toString()
            if (isEdit) {
                BPRecordHelper.updateRecord(record!!)
                Toast.makeText(this, resources.getString(R.string.record_edit_success), Toast.LENGTH_SHORT).show()
                HBAnalytics.logEvent(this, "edit_record_activity", "edit_record")
            } else {
                BPRecordHelper.addRecord(record!!)
                HBAnalytics.logEvent(this, "add_record", "add_record")
                HBAnalytics.logEvent(this, "edit_record_activity", "add_record")
            }
            finish()
            overridePendingTransition(R.anim.bottom_enter, R.anim.bottom_exit)
        }
        // Only sets the typeface; picker values are filled in later by setupValuePickers and
        // setupYearPicker.
        applyPickerTypeface()

        //获取数据
        record = savedInstanceState?.getParcelable<BPRecord>("noteEditorRecord")
            ?: intent.getParcelableExtra<BPRecord>("EXTRA_BP_RECORD")

        // No record means a new reading. Its time is EXTRA_INITIAL_TIME, or now, clamped so it
        // never lies in the future. Pressure and pulse are copied from the first stored record, or
        // set to 100/75/70 when none exist.
        if (record == null){
            isEdit = false
            var now = intent.getLongExtra("EXTRA_INITIAL_TIME", System.currentTimeMillis())
            now = now.coerceAtMost(System.currentTimeMillis())

            record = if (BPRecordHelper.getRecords().isEmpty()) {
                BPRecord(100, 75, 70, now, "", "")
            } else {
                val firstData = BPRecordHelper.getRecords().first()
                BPRecord(firstData.systolicBP, firstData.diastolicBP, firstData.pulse, now, "", "")
            }
        }else{
            //编辑或查看
            isEdit = savedInstanceState?.getBoolean("noteEditorIsEdit") ?: true
            binding!!.titleTextView.setText(resources.getString(if (isEdit) R.string.edit else R.string.new_record))
            binding!!.deleteTextView.visibility = if (isEdit) View.VISIBLE else View.GONE
            // Confirming removes the record and finishes without saving any picker changes.
            binding!!.deleteTextView.setOnClickListener {
                val builder = AlertDialog.Builder(this)
                builder.setTitle(null)
                builder.setMessage(R.string.delete_record_sure)
                builder.setPositiveButton(R.string.confirm) { dialog, _ ->
                    BPRecordHelper.deleteRecord(record!!)
                    dialog.dismiss()
                    finish()
                    overridePendingTransition(R.anim.bottom_enter, R.anim.bottom_exit)
                    HBAnalytics.logEvent(this, "edit_record_activity", "delete_record")
                }
                builder.setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                val deleteDialog = builder.create()
                showDialog(deleteDialog)
            }
        }
        // The record must be set before this point: the pickers read its fields, and
        // updateStageView needs it.
        setupValuePickers()
        // setupYearPicker cascades into the month-day, hour and minute pickers.
        setupYearPicker()

        //解析已保存的标签
        notes.clear()
        // An empty notes string splits into [""], which is filtered out, so notes ends up empty;
        // "a||b" gives [a, b].
        record!!.notes.split("|").forEach { if (it.isNotEmpty()) notes.add(it) }

        //empty state hint; "X notes" counts tags + a non-blank long note.
        if (notes.isEmpty() && record?.longNote.isNullOrBlank()) {
            binding!!.noteTextView.text = resources.getString(R.string.note)
        } else {
            val hasLongNote = record?.longNote.isNullOrBlank() == false
            binding!!.noteTextView.text =
                String.format(resources.getString(R.string.x_notes), notes.size + if (hasLongNote) 1 else 0)
        }

        //恢复 onSaveInstanceState 缓存的笔记草稿，并重新弹出笔记编辑框
        noteDraft = savedInstanceState?.getBundle("noteDraft")
        // The click runs after the record and notes are restored, so the reopened dialog is seeded
        // from them before the draft is laid over.
        if (noteDraft != null) binding!!.newNoteLayout.performClick()

        HBInterstitialAdHelper.loadInterstitialAd(this, AdPlacements.INSTANCE.getInterstitialHalfPlacementId())
        HBAnalytics.logEvent(this, "edit_record_activity", "viewed")
    }

    override fun applyImmersiveBar() {
        // statusBarDarkFont(false) keeps light status-bar icons.
        ImmersionBar.with(this).statusBarDarkFont(false).init()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Same slide animation as the other exits.
        overridePendingTransition(R.anim.bottom_enter, R.anim.bottom_exit)
    }

    /**
     * Dismissing before super closes the dialog while the activity's window still exists.
     */
    override fun onDestroy() {
        // 先关闭笔记编辑框
        noteDialog?.dismiss()
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * BaseRanges thresholds can change elsewhere; the stage is re-evaluated on the main thread
     * with the new values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RangeChangedEvent) {
        updateStageView()
    }

    /**
     * 缓存当前记录、是否编辑，以及仍在显示的笔记编辑框草稿（见 [onCreate] 末尾的恢复）。
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("noteEditorRecord", record)
        outState.putBoolean("noteEditorIsEdit", isEdit)
        // A draft is stored only while the dialog is showing; the end of onCreate reopens it.
        noteDialog?.takeIf { it.isShowing }?.let { outState.putBundle("noteDraft", it.saveDraft()) }
        super.onSaveInstanceState(outState)
    }

    /**
     * onStart 检查标签更新
     */
    override fun onStart() {
        super.onStart()
        noteDialog?.loadAllTags()
    }

    //设置收缩压，舒张压，脉搏
    private fun setupValuePickers() {
        // Entries run "20" to "300", 281 in all. With minValue 20 and maxValue 300, the picker
        // value equals the reading itself, so the listeners assign newVal directly.
        val valueDisplayedValue = mutableListOf<String>()
        for (i in 20..300)
            valueDisplayedValue.add("" + i)

        //SystolicBP
        binding!!.rpvBinding.systolic.setDisplayedValues(valueDisplayedValue.toTypedArray())
        binding!!.rpvBinding.systolic.minValue = 20
        binding!!.rpvBinding.systolic.maxValue = 300
        binding!!.rpvBinding.systolic.value = record!!.systolicBP

        // A pressure change can move the stage. Pulse does not affect the stage, so its listener
        // only stores the value.
        binding!!.rpvBinding.systolic.setOnValueChangedListener { picker, oldVal, newVal ->
            record!!.systolicBP = newVal
            updateStageView()
        }

        //DiastolicBP
        binding!!.rpvBinding.diastolic.setDisplayedValues(valueDisplayedValue.toTypedArray())
        binding!!.rpvBinding.diastolic.minValue = 20
        binding!!.rpvBinding.diastolic.maxValue = 300
        binding!!.rpvBinding.diastolic.value = record!!.diastolicBP

        binding!!.rpvBinding.diastolic.setOnValueChangedListener { picker, oldVal, newVal ->
            record!!.diastolicBP = newVal
            updateStageView()
        }

        //Pulse
        val pulseDisplayedValue = mutableListOf<String>()
        for (i in 20..200)
            pulseDisplayedValue.add("" + i)

        binding!!.rpvBinding.pulse.setDisplayedValues(pulseDisplayedValue.toTypedArray())
        binding!!.rpvBinding.pulse.minValue = 20
        binding!!.rpvBinding.pulse.maxValue = 200
        binding!!.rpvBinding.pulse.value = record!!.pulse
        binding!!.rpvBinding.pulse.setOnValueChangedListener { picker, oldVal, newVal ->
            record!!.pulse = newVal
        }

        // Shows the stage for the initial values.
        updateStageView()
    }

    //设置之前五年（或记录所在年份）到今年, 只显示整年
    private fun setupYearPicker() {
        // The range starts five years back, or at the record's year if that is older. A record
        // eight years old gives nine entries, and valueIndex is the position of the record's year.
        val todayYear = Calendar.getInstance().get(Calendar.YEAR)
        val year = record!!.year
        var valueIndex = 0
        val dislpayList = mutableListOf<String>()

        for (i in Math.min(todayYear - 5, year)..todayYear) {
            if (year == i) valueIndex = dislpayList.size
            dislpayList.add("" + i)
        }
        binding!!.cpvBinding.year.setDisplayedValues(dislpayList.toTypedArray())
        // Year picker values are list indices, not years.
        binding!!.cpvBinding.year.minValue = 0
        binding!!.cpvBinding.year.maxValue = dislpayList.size - 1
        binding!!.cpvBinding.year.value = valueIndex

        binding!!.cpvBinding.year.setOnValueChangedListener({ picker, oldVal, newVal ->
            if (dislpayList[oldVal] == "" + todayYear || dislpayList[newVal] == "" + todayYear)
            setupMonthPicker(Integer.parseInt(dislpayList[newVal]))
        })

        // First call: the month picker has no tag yet, so it is filled from the record.
        setupMonthPicker(year)
    }

    /**
     * 给血压数值与日期选择器设置字体。
     */
    private fun applyPickerTypeface() {
        val typeface = ResourcesCompat.getFont(this, R.font.montserrat_extra_bold)

        binding!!.rpvBinding.systolic.setContentTextTypeface(typeface)
        // postInvalidate queues a redraw so the new typeface shows.
        binding!!.rpvBinding.systolic.postInvalidate()
        binding!!.rpvBinding.diastolic.setContentTextTypeface(typeface)
        binding!!.rpvBinding.diastolic.postInvalidate()
        binding!!.rpvBinding.pulse.setContentTextTypeface(typeface)
        binding!!.rpvBinding.pulse.postInvalidate()

        binding!!.cpvBinding.year.setContentTextTypeface(typeface)
        binding!!.cpvBinding.year.postInvalidate()
        binding!!.cpvBinding.month.setContentTextTypeface(typeface)
        binding!!.cpvBinding.month.postInvalidate()
        binding!!.cpvBinding.hour.setContentTextTypeface(typeface)
        binding!!.cpvBinding.hour.postInvalidate()
        binding!!.cpvBinding.minute.setContentTextTypeface(typeface)
        binding!!.cpvBinding.minute.postInvalidate()
    }

    /**
     * Resets all six markers to hidden and all badges to their unselected drawables, so
     * updateStageView can select exactly one. INVISIBLE keeps the layout space.
     */
    private fun hideStageViews(){
        binding!!.hsvBinding.run {
            hypotensionMarker.visibility = View.INVISIBLE
            normalMarker.visibility = View.INVISIBLE
            elevatedMarker.visibility = View.INVISIBLE
            hypertension1Marker.visibility = View.INVISIBLE
            hypertension2Marker.visibility = View.INVISIBLE
            hypertensiveMarker.visibility = View.INVISIBLE

            hypotensionBadge.setBackgroundResource(R.drawable.stage_hypotension)
            normalBadge.setBackgroundResource(R.drawable.stage_normal)
            elevatedBadge.setBackgroundResource(R.drawable.stage_elevated)
            hypertension1Badge.setBackgroundResource(R.drawable.stage_hypertension1)
            hypertension2Badge.setBackgroundResource(R.drawable.stage_hypertension2)
            hypertensiveBadge.setBackgroundResource(R.drawable.stage_hypertensive)
        }
    }

    /**
     * 设置小时, 当前时间(年月日)下小时只显示到小于等于当前小时的值
     * 最大值: 当前时间的小时值, 最小值: 0
     * setWrapSelectorWheel: 当前时间要求不循环, 不添加任何要求可以循环
     */
    private fun setupHourPicker(year: Int, month: Int, day: Int) {
        val today = Calendar.getInstance()
        // month is 0-based, like Calendar.MONTH; callers pass the parsed "M-D" month minus one.
        val equalsToday = year == today.get(Calendar.YEAR) && month == today.get(Calendar.MONTH) &&
                day == today.get(Calendar.DAY_OF_MONTH)

        // For today the list ends at the current hour and wrapping is off, so it cannot roll past
        // it. Other days get 0 to 23 with wrapping.
        val maxHour = if (equalsToday) {
            binding!!.cpvBinding.hour.setWrapSelectorWheel(false)
            today.get(Calendar.HOUR_OF_DAY)
        }else{
            binding!!.cpvBinding.hour.setWrapSelectorWheel(true)
            today.getActualMaximum(Calendar.HOUR_OF_DAY)
        }

        // At 14:xx today the entries are "00" to "14", 15 in all. They are zero-padded, and Save
        // parses them with toInt.
        val displayList = mutableListOf<String>()
        var valueIndex = 0
        if (maxHour >= 0) {
            for (i in 0..maxHour) {
                if (record!!.hour == i) valueIndex = displayList.size
                displayList.add(if (i < 10) "0$i" else "$i")
            }
        }

        // The tag marks the first setup, when the index comes from the record. Later calls keep
        // the picker's current index and clamp it when the list shrinks: index 20 against a
        // 15-entry list becomes 14.
        if (binding!!.cpvBinding.hour.tag == null) {
            binding!!.cpvBinding.hour.setDisplayedValues(displayList.toTypedArray())
            binding!!.cpvBinding.hour.minValue = 0
            binding!!.cpvBinding.hour.maxValue = displayList.size - 1
            binding!!.cpvBinding.hour.value = valueIndex
            binding!!.cpvBinding.hour.tag = true
        }else{
            //4. refresh
            valueIndex = binding!!.cpvBinding.hour.value
            binding!!.cpvBinding.hour.refreshByNewDisplayedValues(displayList.toTypedArray())
            if (displayList.lastIndex > valueIndex) {
                binding!!.cpvBinding.hour.value = valueIndex
            }else {
                binding!!.cpvBinding.hour.value = displayList.lastIndex
                valueIndex = displayList.lastIndex
            }
        }

        // The minute list differs only for today's current hour, so it is rebuilt only when the
        // selection moves onto or off that hour.
        binding!!.cpvBinding.hour.setOnValueChangedListener { picker, oldVal, newVal ->
            if (!equalsToday) return@setOnValueChangedListener
            if (displayList[newVal].toInt() == today.get(Calendar.HOUR_OF_DAY) ||
                displayList[oldVal].toInt() == today.get(Calendar.HOUR_OF_DAY))
                setupMinutePicker(year, month, day, displayList[newVal].toInt())
        }
        // The minute picker follows the hour that is now selected.
        setupMinutePicker(year, month, day, displayList[valueIndex].toInt())
    }

    /**
     * 设置分钟, 只有在today的最后一个小时才用实际值, 否则值是一个60
     * 当前分钟数值可见
     * 循环, 只有在today的最后一个小时, 此时不循环, 否则都循环
     * @param hour hour of today, 当小时等于today的时候, 分钟数才用实际值
     */
    private fun setupMinutePicker(year: Int, month: Int, day: Int, hour: Int) {
        val today = Calendar.getInstance()
        // When the chosen hour is the current hour of today, minutes end at the current minute
        // with no wrap; minute 7 gives "00" to "07". Otherwise the range is 0 to 59 with wrapping.
        val equalsNow = year == today.get(Calendar.YEAR) && month == today.get(Calendar.MONTH) &&
                day == today.get(Calendar.DAY_OF_MONTH) && hour == today.get(Calendar.HOUR_OF_DAY)

        val maxMinute = if (equalsNow){
            binding!!.cpvBinding.minute.setWrapSelectorWheel(false)
            today.get(Calendar.MINUTE)
        } else {
            binding!!.cpvBinding.minute.setWrapSelectorWheel(true)
            today.getActualMaximum(Calendar.MINUTE)
        }

        val displayList = mutableListOf<String>()
        var valueIndex = 0
        if (maxMinute >= 0) {
            for (i in 0..maxMinute) {
                if (record!!.minute == i) valueIndex = displayList.size
                displayList.add(if (i < 10) "0$i" else "$i")
            }
        }

        // Same first-setup and refresh pattern as the hour picker, including clamping to the last
        // entry.
        if (binding!!.cpvBinding.minute.tag == null) {
            binding!!.cpvBinding.minute.setDisplayedValues(displayList.toTypedArray())
            binding!!.cpvBinding.minute.minValue = 0
            binding!!.cpvBinding.minute.maxValue = displayList.size - 1
            binding!!.cpvBinding.minute.value = valueIndex
            binding!!.cpvBinding.minute.tag = true
        }else{
            valueIndex = binding!!.cpvBinding.minute.value
            binding!!.cpvBinding.minute.refreshByNewDisplayedValues(displayList.toTypedArray())
            if (displayList.lastIndex > valueIndex) {
                binding!!.cpvBinding.minute.value = valueIndex
            }else {
                binding!!.cpvBinding.minute.value = displayList.lastIndex
            }
        }
    }

    private fun setupMonthPicker(year: Int){
        val today = Calendar.getInstance()
        val equalsThisYear = year == today.get(Calendar.YEAR)

        // This year runs up to the current month (0-based) without wrap; other years run 0 to 11
        // with wrap.
        val maxMonth = if (equalsThisYear) {
            binding!!.cpvBinding.month.setWrapSelectorWheel(false)
            today.get(Calendar.MONTH)
        }else{
            binding!!.cpvBinding.month.setWrapSelectorWheel(true)
            today.getActualMaximum(Calendar.MONTH)
        }

        // One entry per day across the year, written "M-D" with a 1-based month and unpadded day,
        // "1-1" to "12-31". For the current year the last month stops at today's day.
        val displayList = mutableListOf<String>()
        var valueIndex = 0
        if (maxMonth >= 0){
            for (i in 0..maxMonth) {
                val c = Calendar.getInstance()
                // Pinning the day to 1 before setting year and month keeps a current day such as
                // 31 from rolling into the next month, so getActualMaximum gives the chosen
                // month's length.
                c.set(Calendar.DAY_OF_MONTH, 1)
                c.set(Calendar.YEAR, year)
                c.set(Calendar.MONTH, i)

                val maxDay =
                        if (equalsThisYear && i == maxMonth)
                            today.get(Calendar.DAY_OF_MONTH)
                        else
                            c.getActualMaximum(Calendar.DAY_OF_MONTH)

                for (j in 1..maxDay) {
                    // record.month is 0-based, matching the loop index i.
                    if (record!!.month == i && record!!.day == j) valueIndex = displayList.size
                    displayList.add("${i+1}-$j")
                }
            }
        }

        if (binding!!.cpvBinding.month.tag == null) {
            binding!!.cpvBinding.month.setDisplayedValues(displayList.toTypedArray())
            binding!!.cpvBinding.month.minValue = 0
            binding!!.cpvBinding.month.maxValue = displayList.size - 1
            binding!!.cpvBinding.month.value = valueIndex
            binding!!.cpvBinding.month.tag = true
        }else{
            // A refresh keeps the same "M-D" text where it still exists. If it is gone, e.g.
            // "2-29" in a year without that day, the selection moves to the last entry: "12-31",
            // or today's entry for the current year.
            val oldValue = binding!!.cpvBinding.month.displayedValues[binding!!.cpvBinding.month.value]
            binding!!.cpvBinding.month.refreshByNewDisplayedValues(displayList.toTypedArray())
            //为啥还要判断一次键值对, 因为月份的天数变化, 可能导致当前日期不存在
            if (displayList.contains(oldValue)) {
                binding!!.cpvBinding.month.value = displayList.indexOf(oldValue)
                valueIndex = displayList.indexOf(oldValue)
            }else{
                binding!!.cpvBinding.month.value = displayList.lastIndex
                valueIndex = displayList.lastIndex
            }
        }

        // The hour list depends only on whether the day is today, so it is rebuilt only when the
        // selection moves onto or off today's entry in the current year.
        binding!!.cpvBinding.month.setOnValueChangedListener { picker, oldVal, newVal ->
            if (!equalsThisYear) return@setOnValueChangedListener
            val str = "" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH)
            if (displayList[newVal] == str || displayList[oldVal] == str) {
                val strDate = displayList[newVal].split("-")
                setupHourPicker(year, strDate[0].toInt() - 1, strDate[1].toInt())
            }
        }
        // Splits the selected "M-D" back into a 0-based month and a day for the hour picker.
        val strDate = displayList[valueIndex].split("-")
        setupHourPicker(year, strDate[0].toInt() - 1, strDate[1].toInt())
    }

    /**
     * 根据当前血压更新分级显示
     */
    fun updateStageView(){
        // Checks run from most severe down, and the first match wins; either value crossing a
        // threshold is enough. Hypertension levels are tested before hypotension, so a reading
        // past a hypertension threshold on one value shows hypertension even if the other value is
        // below the hypotension limit.
        hideStageViews()

        if (record!!.systolicBP >= BaseRanges.hypertension3Systolic ||
            record!!.diastolicBP >= BaseRanges.hypertension3Diastolic)
        {
            binding!!.hsvBinding.hypertensiveMarker.visibility = View.VISIBLE
            binding!!.hsvBinding.hypertensiveBadge.setBackgroundResource(R.drawable.stage_hypertensive_selected)

            binding!!.contentStageTextView.setText(R.string.hypertension_3_content)
            // Each stage's range text runs from its own thresholds to one below the next stage's.
            // For example, stage 2 shows hypertension2 through hypertension3 − 1 for both systolic
            // and diastolic.
            var content = resources.getString(R.string.range_hypertension_3, BaseRanges.hypertension3Systolic,
                                BaseRanges.hypertension3Diastolic)
            binding!!.stageRangeTextView.setText(content)

            binding!!.stageTitleTextView.setText(R.string.hypertension_3)
        }else if (record!!.systolicBP >= BaseRanges.hypertension2Systolic ||
            record!!.diastolicBP >= BaseRanges.hypertension2Diastolic){
            binding!!.hsvBinding.hypertension2Marker.visibility = View.VISIBLE
            binding!!.hsvBinding.hypertension2Badge.setBackgroundResource(R.drawable.stage_hypertension2_selected)

            binding!!.contentStageTextView.setText(R.string.hypertension_2_content)
            var content = resources.getString(R.string.range_hypertension_2, BaseRanges.hypertension2Systolic,
                                BaseRanges.hypertension3Systolic - 1,
                                BaseRanges.hypertension2Diastolic, BaseRanges.hypertension3Diastolic - 1)
            binding!!.stageRangeTextView.setText(content)

            binding!!.stageTitleTextView.setText(R.string.hypertension_2)
        }else if (record!!.systolicBP >= BaseRanges.hypertension1Systolic ||
            record!!.diastolicBP >= BaseRanges.hypertension1Diastolic){
            binding!!.hsvBinding.hypertension1Marker.visibility = View.VISIBLE
            binding!!.hsvBinding.hypertension1Badge.setBackgroundResource(R.drawable.stage_hypertension1_selected)

            binding!!.contentStageTextView.setText(R.string.hypertension_1_content)
            var content = resources.getString(R.string.range_hypertension_1, BaseRanges.hypertension1Systolic,
                                BaseRanges.hypertension2Systolic - 1,
                                BaseRanges.hypertension1Diastolic, BaseRanges.hypertension2Diastolic - 1)
            binding!!.stageRangeTextView.setText(content)

            binding!!.stageTitleTextView.setText(R.string.hypertension_1)
        }else if (record!!.systolicBP < BaseRanges.hypotensionSystolic ||
            record!!.diastolicBP < BaseRanges.hypotensionDiastolic){
            binding!!.hsvBinding.hypotensionMarker.visibility = View.VISIBLE
            binding!!.hsvBinding.hypotensionBadge.setBackgroundResource(R.drawable.stage_hypotension_selected)

            binding!!.contentStageTextView.setText(R.string.hypotension_content)
            val content = resources.getString(R.string.range_hypotension, BaseRanges.hypotensionSystolic,
                                BaseRanges.hypotensionDiastolic)
            binding!!.stageRangeTextView.text = content

            binding!!.stageTitleTextView.setText(R.string.hypotension)
        }else if (record!!.systolicBP >= BaseRanges.elevatedSystolic ||
            record!!.diastolicBP >= BaseRanges.elevatedDiastolic){
            binding!!.hsvBinding.elevatedMarker.visibility = View.VISIBLE
            binding!!.hsvBinding.elevatedBadge.setBackgroundResource(R.drawable.stage_elevated_selected)

            binding!!.contentStageTextView.setText(R.string.elevated_content)
            // The raw format string is set first and then replaced by the filled-in text two lines
            // down.
            binding!!.stageRangeTextView.setText(R.string.range_elevated)
            var content = resources.getString(R.string.range_elevated, BaseRanges.elevatedSystolic,
                                BaseRanges.hypertension1Systolic - 1,
                                BaseRanges.elevatedDiastolic, BaseRanges.hypertension1Diastolic - 1)
            binding!!.stageRangeTextView.setText(content)

            binding!!.stageTitleTextView.setText(R.string.elevated)
        }else {
            binding!!.hsvBinding.normalMarker.visibility = View.VISIBLE
            binding!!.hsvBinding.normalBadge.setBackgroundResource(R.drawable.stage_normal_selected)

            binding!!.contentStageTextView.setText(R.string.normal_content)
            binding!!.stageRangeTextView.setText(R.string.range_normal)
            // The normal range runs from the hypotension thresholds to one below the elevated
            // thresholds.
            val content = resources.getString(R.string.range_normal,
                BaseRanges.hypotensionSystolic, BaseRanges.elevatedSystolic - 1,
                BaseRanges.hypotensionDiastolic, BaseRanges.elevatedDiastolic - 1)
            binding!!.stageRangeTextView.setText(content)

            binding!!.stageTitleTextView.setText(R.string.normal)
        }
    }

    companion object Launcher {
        /**
         * A null record (the default) opens the screen for a new reading; a given record opens it
         * in edit mode.
         */
        fun start(activity: Activity, record: BPRecord? = null) {
            activity.startActivity(SingleTopIntent(activity, EditRecordActivity::class.java)
                .putExtra("EXTRA_BP_RECORD", record))
            activity.overridePendingTransition(R.anim.bottom_enter, R.anim.bottom_exit)
        }
    }
}

// The pickers by the short names this screen uses.
private val DateTimePickerBinding.year get() = yearNumberPickerView
private val DateTimePickerBinding.month get() = monthDayNumberPickerView
private val DateTimePickerBinding.hour get() = hourNumberPickerView
private val DateTimePickerBinding.minute get() = minuteNumberPickerView
private val ReadingInputBinding.systolic get() = systolicNumberPickerView
private val ReadingInputBinding.diastolic get() = diastolicNumberPickerView
private val ReadingInputBinding.pulse get() = pulseNumberPickerView

// The stage bar: a marker over the picked stage, a badge per stage.
private val BpLevelIndicatorBinding.hypotensionMarker get() = hypotensionSelectedView
private val BpLevelIndicatorBinding.normalMarker get() = normalSelectedView
private val BpLevelIndicatorBinding.elevatedMarker get() = elevatedSelectedView
private val BpLevelIndicatorBinding.hypertension1Marker get() = hypertension1SelectedView
private val BpLevelIndicatorBinding.hypertension2Marker get() = hypertension2SelectedView
private val BpLevelIndicatorBinding.hypertensiveMarker get() = hypertensiveSelectedView
private val BpLevelIndicatorBinding.hypotensionBadge get() = hypotensionView
private val BpLevelIndicatorBinding.normalBadge get() = normalView
private val BpLevelIndicatorBinding.elevatedBadge get() = elevatedView
private val BpLevelIndicatorBinding.hypertension1Badge get() = hypertension1View
private val BpLevelIndicatorBinding.hypertension2Badge get() = hypertension2View
private val BpLevelIndicatorBinding.hypertensiveBadge get() = hypertensiveView

/*
 * Shows the user's measurement or medication reminders in a list, chosen by the "reminder_pill"
 * intent extra, and lets the user add, edit and toggle them. Entries flow from the
 * ReminderListState view model's entries LiveData into the inner adapter, which binds each card
 * and sends switch changes back to state.setEnabled. For pills the add button opens the editor
 * sheet directly; for measurements it first opens a type sheet, whose "reminderType" result opens
 * the editor with the chosen kind. A "reminderChanged" result reloads the list. On a fresh launch
 * the screen asks for calendar or notification access, and onResume reloads the entries each time
 * the screen returns.
 */
package com.calvidex.bloodpressure.modules.remind

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.binding.ReminderCardBinding
import app.binding.ReminderListBinding
import com.calvidex.bloodpressure.BaseBloodPressureActivity
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.main.settings.PermissionRequestAlert
import insets.applyToolbarInsets
import com.calvidex.cnframework.calendar.HBCalendarReminderManager
import com.calvidex.cnframework.utils.HBNotificationUtil
import androidx.core.view.WindowCompat
import com.gyf.immersionbar.ImmersionBar

/**
 * 提醒管理页
 */
abstract class ReminderListActivity : BaseBloodPressureActivity() {

    /**
     * Read from the intent in onCreate. It selects pill or measurement titles, icons, sample data
     * and the add flow.
     */
    private var isPill = false

    private val adapter = ReminderAdapter()

    private lateinit var binding: ReminderListBinding

    /**
     * When true, entries come from sampleEntries instead of state, and the switch and permission
     * callbacks leave real reminders untouched.
     */
    private var isPreview = false

    private lateinit var state: ReminderListState

    companion object {
        /**
         * Card icons for measurement kinds 0–3, in the same order as the title strings in
         * onBindViewHolder. The entry's kind indexes this list after clamping.
         */
        val icons = listOf(
            R.drawable.settings_ic_bloodpressure,
            R.drawable.settings_ic_bloodsugar,
            R.drawable.settings_ic_heartrate,
            R.drawable.settings_ic_weight
        )
        /**
         * Fixed demo entries that reloadEntries uses in preview mode. Ids are unique within each
         * list, so pendingIds lookups stay distinct.
         */
        fun sampleEntries(pill: Boolean) = if (pill) {
            listOf(
                ReminderEntry(isPill = true, id = 1, time = "08:00", title = "示例药品 A", note = "早餐后，按医嘱服用", dose = "按处方剂量"),
                ReminderEntry(isPill = true, id = 2, time = "20:30", repeat = "MO,TU,WE,TH,FR", enabled = false, title = "示例药品 B", note = "用药备注示例")
            )
        } else {
            listOf(
                ReminderEntry(isPill = false, id = 1, time = "08:00", note = "晨起记录血压"),
                ReminderEntry(isPill = false, kind = 1, id = 2, time = "08:30", note = "空腹记录", repeat = "MO,TU,WE,TH,FR"),
                ReminderEntry(isPill = false, kind = 2, id = 3, time = "18:00", note = "静息状态下测量", repeat = "SA,SU", enabled = false),
                ReminderEntry(isPill = false, kind = 3, id = 4, time = "21:00", note = "固定时间记录体重")
            )
        }
    }

    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { _ ->
        syncState()
        if (!isPreview) {
            RemindScheduler.scheduleAll()
        }
    }

    /**
     * Receives the result of the calendar read/write request made in requestReferencePermissions.
     * Calendar sync starts only if the map is non-empty and every permission was granted, so a
     * partial grant such as read-only does nothing.
     */
    private val permissionsLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        syncState()
        if (!isPreview) {
            if (result.isNotEmpty() && result.values.all { it }) {
                ReminderManager.syncCalendarAsync()
            }
        }
    }

    private fun applyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // Combines system bars with the display cutout so content also clears a notch. Padding the
        // root replaces any padding set in the layout.
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
        binding.root.setPadding(insets.left, insets.top, insets.right, insets.bottom)
        // Returned unconsumed so child views such as the toolbar still receive the insets.
        return windowInsets
    }

    override fun applyImmersiveBar() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init()
        // With decor fitting turned off, the system no longer insets the content, so
        // applyWindowInsets must supply that padding itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        isPill = intent.getBooleanExtra("reminder_pill", false)
        isPreview = false
        binding = ReminderListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The view model survives configuration changes, and the observers below receive its
        // current values again after recreation.
        state = ViewModelProvider(this)[ReminderListState::class.java]

        binding.toolbar.applyToolbarInsets()
        binding.toolbar.title = getString(if (isPill) R.string.aligned_time_pill_remind else R.string.aligned_remind_measure)
        if (isPreview) {
            binding.toolbar.subtitle = "设计演示 · 不会修改真实提醒"
        }
        binding.toolbar.setNavigationOnClickListener { finish() }
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, ::applyWindowInsets)
        // Forces a fresh inset pass, so the listener runs even if insets were dispatched before it
        // was set.
        ViewCompat.requestApplyInsets(binding.root)

        binding.reminderList.adapter = adapter
        binding.reminderAdd.setOnClickListener {
            if (isPill) {
                showEditor(ReminderEntry(isPill = true))
            } else {
                val sheet = ReminderTypeSheet().apply {
                    arguments = Bundle().apply { putBoolean("reminder_preview", isPreview) }
                }
                sheet.show(supportFragmentManager, "reminderType")
            }
        }
        // These listeners are bound to this activity's lifecycle, so results sent by the sheets
        // while the activity is stopped are delivered on its next start.
        supportFragmentManager.setFragmentResultListener("reminderChanged", this) { _, _ -> reloadEntries() }
        // The type sheet returns its choice under "kind". If the key is missing, getInt yields 0,
        // the blood pressure slot.
        supportFragmentManager.setFragmentResultListener("reminderType", this) { _, bundle ->
            showEditor(ReminderEntry(isPill = false, kind = bundle.getInt("kind")))
        }

        // Each new list replaces the adapter contents wholesale and then refreshes the empty view.
        state.entries.observe(this) { entries ->
            adapter.submitEntries(entries)
            updateEmptyView()
        }
        state.loading.observe(this) { updateEmptyView() }
        // A non-null error shows a toast. The empty view is refreshed so that tapping it can
        // retry.
        state.error.observe(this) { error ->
            error?.let { Toast.makeText(this, it, Toast.LENGTH_LONG).show() }
            updateEmptyView()
        }

        // Runs only on a fresh launch, not after recreation, so rotating the screen does not show
        // the permission prompt again.
        if (!isPreview && bundle == null) {
            requestReferencePermissions()
        }
        binding.reminderEmpty.root.setOnClickListener {
            // Tapping the empty view retries only when the last load failed. An empty but
            // successful list ignores the tap.
            if (state.error.value != null) {
                reloadEntries()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume picks up changes made while away, for example after returning
        // from system settings.
        reloadEntries()
        syncState()
    }

    private fun reloadEntries() {
        // In preview, the "reminder_empty" extra forces an empty list so the empty state can be
        // shown. Otherwise state.load fetches the real reminders for the current type.
        if (isPreview) {
            state.entries.setValue(
                if (intent.getBooleanExtra("reminder_empty", false)) emptyList() else sampleEntries(isPill)
            )
        } else {
            state.load(isPill)
        }
    }

    private fun syncState() {
    }

    /**
     * Opens the editor for an existing or blank entry. The entry travels as a Parcelable, so
     * ReminderEntry must stay Parcelable.
     */
    fun showEditor(entry: ReminderEntry) {
        ReminderEditorSheet().apply {
            arguments = Bundle().apply {
                putParcelable("entry", entry)
                putBoolean("reminder_preview", isPreview)
            }
        }.show(supportFragmentManager, "reminderEditor")
    }

    private inner class ReminderAdapter : RecyclerView.Adapter<ReminderViewHolder>() {

        var entries: List<ReminderEntry> = emptyList()

        override fun getItemCount(): Int = entries.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReminderViewHolder {
            val card = ReminderCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ReminderViewHolder(card)
        }

        override fun onBindViewHolder(holder: ReminderViewHolder, position: Int) {
            val entry = entries[position]
            holder.binding.apply {
                reminderTitle.text = if (entry.isPill) {
                    entry.title.ifBlank { getString(R.string.aligned_pill_remind) }
                } else {
                    // Kinds outside 0–3 are clamped, so kind 7 shows the weight title and icon and
                    // −1 shows the blood pressure ones. An out-of-range kind never causes an index
                    // error.
                    getString(listOf(
                        R.string.aligned_record_bloodpressure,
                        R.string.aligned_record_bloodsugar,
                        R.string.aligned_record_heartrate,
                        R.string.aligned_record_weight
                    )[entry.kind.coerceIn(0, 3)])
                }
                reminderIcon.setImageResource(if (entry.isPill) R.drawable.aligned_ic_remind_pill else icons[entry.kind.coerceIn(0, 3)])
                reminderTime.text = WeekDays.formatTime(entry.time)
                reminderRepeat.text = ReminderRepeatFormatter.format(entry.repeat)
                val summary = entry.note
                // A non-blank note is wrapped in a format string. A blank note gives empty text,
                // which hides the note row below.
                reminderNote.text = when {
                    summary.isBlank() -> ""
                    else -> getString(
                        if (entry.isPill) R.string.aligned_pill_tips
                        else R.string.aligned_health_reminder_calendar_event_desc,
                        summary
                    )
                }
                reminderNote.isGone = reminderNote.text.isEmpty()

                // The old listener is detached before isChecked is set. Otherwise a recycled
                // holder would fire the previous entry's listener and toggle the wrong reminder.
                reminderSwitch.setOnCheckedChangeListener(null)
                reminderSwitch.isChecked = entry.enabled
                reminderSwitch.contentDescription = "${reminderTitle.text} ${WeekDays.formatTime(entry.time)}提醒"

                // While a toggle for this id is still saving, the switch is disabled so a second
                // tap cannot race the first.
                val isPending = state.pendingIds.contains(entry.id)
                reminderSwitch.isEnabled = !isPending
                reminderSwitch.setOnCheckedChangeListener { toggle, checked ->
                    if (isPreview) {
                        toggle.setOnCheckedChangeListener(null)
                        toggle.isChecked = entry.enabled
                        Toast.makeText(this@ReminderListActivity, "演示页面不会修改提醒", Toast.LENGTH_SHORT).show()
                        notifyItemChanged(position)
                    } else {
                        // Disabled immediately, before pendingIds reflects the change, to block
                        // double toggles. A later rebind sets the enabled state again from
                        // pendingIds.
                        toggle.isEnabled = false
                        state.setEnabled(entry, checked)
                    }
                }
                root.setOnClickListener { showEditor(entry) }
            }
        }
        fun submitEntries(newEntries: List<ReminderEntry>) {
            // Stores a copy, so later changes to the caller's list cannot put itemCount out of
            // step with the rows. notifyDataSetChanged then rebinds every card.
            entries = newEntries.toList()
            notifyDataSetChanged()
        }
    }

    private class ReminderViewHolder(val binding: ReminderCardBinding) : RecyclerView.ViewHolder(binding.root)

    private fun updateEmptyView() {
        /**
         * A null value counts as empty, so the placeholder shows until the first list arrives.
         */
        val empty = state.entries.value.isNullOrEmpty()
        binding.reminderEmpty.root.isVisible = empty
        binding.reminderEmpty.actionImageView.isVisible = empty
        binding.reminderEmpty.actionLayout.isVisible = false
        binding.reminderEmpty.emptyDescTextView.text = getString(R.string.aligned_no_remind)
    }

    private fun requestReferencePermissions() {
        // calendar is true when calendar access is missing. The prompt is skipped only when
        // calendar access is granted and notifications are on.
        val calendar = !HBCalendarReminderManager.isCalendarPermissionsGranted()
        if (!calendar && HBNotificationUtil.isNotificationEnable(this)) return
        val pill = isPill
        // Measurement reminders use one title for both cases and differ only in the description.
        // Pill reminders vary both.
        val titleRes = when {
            pill -> if (calendar) R.string.aligned_setting_eat_pill_calendar_title else R.string.aligned_setting_eat_pill_notification_title
            else -> R.string.aligned_setting_notification_title
        }
        val descRes = when {
            pill -> if (calendar) R.string.aligned_setting_eat_pill_calendar_desc else R.string.aligned_setting_eat_pill_notification_desc
            else -> if (calendar) R.string.aligned_setting_measure_bp_calendar_desc else R.string.aligned_setting_measure_bp_notification_desc
        }

        showDialog(PermissionRequestAlert(this,
                getString(titleRes),
                getString(descRes)) { ok ->
            if (ok) {
                // Missing calendar access takes precedence and is requested through the launcher.
                // Notifications can only be turned on in system settings, so that branch opens
                // those settings instead.
                if (calendar) {
                    permissionsLauncher.launch(
                        arrayOf(
                            Manifest.permission.READ_CALENDAR,
                            Manifest.permission.WRITE_CALENDAR
                        )
                    )
                } else {
                    HBNotificationUtil.startNotificationSetting(this)
                }
            }
        })
    }
}

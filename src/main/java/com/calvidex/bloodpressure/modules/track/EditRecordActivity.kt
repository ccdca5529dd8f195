/*
 * Creates a new blood-pressure record, or edits one passed in the intent, and saves it through
 * BpRecordStore. Value pickers write systolic, diastolic and pulse straight into bpRecord, and
 * systolic or diastolic changes refresh the stage indicator. The date pickers form a chain: year,
 * then month-day, then hour, then minute, each rebuilding the next. When the earlier fields match
 * the current date and time, a list ends at the current month, day, hour or minute. On save, the
 * time is read from the pickers' displayed text, notes are joined with "|", and the store call is
 * posted to its handler before the screen finishes.
 */
package com.calvidex.bloodpressure.modules.track

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import cn.carbswang.android.numberpickerview.library.NumberPickerView
import com.calvidex.bloodpressure.R
import com.umeng.analytics.MobclickAgent
import core.ui.statusbar.StatusBar
import core.dialog.listener.DismissListenerWrapper
import core.main.app.BaseActivity
import core.main.app.modules.track.HelpPopup
import core.main.app.modules.track.NoteEditorDialog
import core.main.app.modules.track.NoteLoader
import core.main.app.modules.track.data.BpRecord
import core.main.app.modules.track.data.BpRecordStore
import kotlinx.android.synthetic.main.activity_edit_record.*
import java.util.Calendar

class EditRecordActivity : BaseActivity() {

    /**
     * True only when the intent carried a record; it picks update over insert and is the only case
     * where the delete button gets a listener.
     */
    private var isEditing = false
    /**
     * Assigned in onCreate before any picker is built, because every update*Picker method reads
     * its default selection from bpRecord.toCalendar(); time and notes are written into it only by
     * onSaveClick.
     */
    private lateinit var bpRecord: BpRecord
    /**
     * Working list of selected notes: loaded from the record with empty pieces dropped, replaced
     * by the note dialog, and joined with "|" on save.
     */
    private val notes = mutableListOf<String>()
    /**
     * Non-null only while the note dialog is open; its dismiss listener clears it, and onStart
     * uses it to reload the dialog's notes.
     */
    private var noteDialog: NoteEditorDialog? = null

    override fun initStatusBar() {
        StatusBar
            .with(this)
            .statusBarDarkFont(false, 0.2f)
            .init()
    }

    /**
     * Builds the hour list 0..current hour when the chosen date is today, or 0..23 otherwise, then
     * rebuilds the minute picker for the selected hour. Example: today at 14:xx gives "00".."14",
     * 15 entries.
     */
    private fun updateHourPicker(year: Int, month: Int, day: Int) {
        val today = Calendar.getInstance()

        val isToday = year == today.get(Calendar.YEAR) &&
                month == today.get(Calendar.MONTH) &&
                day == today.get(Calendar.DAY_OF_MONTH)

        val pickerView = findViewById<NumberPickerView>(R.id.hourNumberPickerView)
        var maxHourValue = 0
        if (isToday) {
            pickerView.wrapSelectorWheel = false
            maxHourValue = today.get(Calendar.HOUR_OF_DAY)
        } else {
            pickerView.wrapSelectorWheel = true
            maxHourValue = today.getActualMaximum(Calendar.HOUR_OF_DAY)
        }

        var defaultValue = 0
        val hourRange = mutableListOf<String>()
        for (i in 0..maxHourValue) {
            // The record's hour becomes the first-build default; if that hour is past the end of
            // the list, the default stays at index 0.
            if (bpRecord.toCalendar().get(Calendar.HOUR_OF_DAY) == i) {
                defaultValue = hourRange.size
            }
            val value = if (i < 10) "0$i" else "$i"
            hourRange.add(value)
        }

        // A null tag marks the first build, which selects the record's hour; the tag is then set
        // so that later rebuilds keep the user's current index instead.
        if (pickerView.tag == null) {
            pickerView.displayedValues = hourRange.toTypedArray()
            pickerView.minValue = 0
            pickerView.maxValue = hourRange.size - 1
            pickerView.value = defaultValue
            pickerView.tag = true
        } else {
            // Because the list starts at 00, index equals hour. The current index is kept if it is
            // below the last index, otherwise clamped to the last. Example: "20" selected, date
            // switched to today at 14:xx, 15 entries: 14 > 20 fails, so "14" is selected.
            defaultValue = pickerView.value
            pickerView.refreshByNewDisplayedValues(hourRange.toTypedArray())
            if (hourRange.size - 1 > defaultValue) {
                pickerView.value = defaultValue
            } else {
                defaultValue = hourRange.size - 1
                pickerView.value = hourRange.size - 1
            }
        }

        // Only while the date is today, and only on moving onto or off the current hour, is the
        // minute list rebuilt, since only that hour caps the minutes. Example at 14:35: moving 13
        // to 14 shrinks minutes to 00..35, and moving 14 to 13 restores 00..59.
        fun onHourChanged(picker: NumberPickerView, oldVal: Int, newVal: Int) {
            if (isToday) {
                if (hourRange[newVal].toInt() == today.get(Calendar.HOUR_OF_DAY)
                    || hourRange[oldVal].toInt() == today.get(Calendar.HOUR_OF_DAY)) {
                    updateMinutePicker(year, month, day, hourRange[newVal].toInt())
                }
            }
        }

        // The listener is replaced on every rebuild, so it always uses this build's isToday and
        // hourRange.
        pickerView.setOnValueChangedListener { picker, oldVal, newVal ->
            onHourChanged(picker, oldVal, newVal)
        }

        // defaultValue now holds the index actually selected, so the minute picker matches what is
        // shown.
        updateMinutePicker(year, month, day, hourRange[defaultValue].toInt())
    }

    /**
     * Same scheme as the hour picker: 0..current minute when date and hour are both current, else
     * 0..59. It is the last link in the chain.
     */
    private fun updateMinutePicker(year: Int, month: Int, day: Int, hour: Int) {
        val today = Calendar.getInstance()
        val isToday = year == today.get(Calendar.YEAR)
                && month == today.get(Calendar.MONTH)
                && day == today.get(Calendar.DAY_OF_MONTH)
                && hour == today.get(Calendar.HOUR_OF_DAY)

        val pickerView = findViewById<NumberPickerView>(R.id.minuteNumberPickerView)
        var maxMinuteValue = 0
        if (isToday) {
            pickerView.wrapSelectorWheel = false
            maxMinuteValue = today.get(Calendar.MINUTE)
        } else {
            pickerView.wrapSelectorWheel = true
            maxMinuteValue = today.getActualMaximum(Calendar.MINUTE)
        }

        var defaultValue = 0
        val minuteRange = mutableListOf<String>()
        for (i in 0..maxMinuteValue) {
            if (bpRecord.toCalendar().get(Calendar.MINUTE) == i) {
                defaultValue = minuteRange.size
            }
            val value = if (i < 10) "0$i" else "$i"
            minuteRange.add(value)
        }

        // On rebuilds the index is kept, or clamped to the last entry; index equals minute because
        // the list starts at 00.
        if (pickerView.tag == null) {
            pickerView.displayedValues = minuteRange.toTypedArray()
            pickerView.minValue = 0
            pickerView.maxValue = minuteRange.size - 1
            pickerView.value = defaultValue
            pickerView.tag = true
        } else {
            defaultValue = pickerView.value
            pickerView.refreshByNewDisplayedValues(minuteRange.toTypedArray())
            if (minuteRange.size - 1 > defaultValue) {
                pickerView.value = defaultValue
            } else {
                pickerView.value = minuteRange.size - 1
            }
        }
    }

    private fun onCloseClick(view: View) = finish()

    private fun onHelpClick(view: View) = showPopup(HelpPopup(this))

    /**
     * The delete is posted to the store's handler, so the dialog closes and the activity finishes
     * without waiting for it to run.
     */
    private fun onDeleteConfirmed(dialog: DialogInterface, which: Int) {
        BpRecordStore.handler.post { BpRecordStore.delete(bpRecord) }
        dialog.dismiss()
        finish()
    }

    private fun onDeleteCancelled(dialog: DialogInterface, which: Int) = dialog.dismiss()

    /**
     * Reached only in edit mode, since onCreate sets this listener only when a record was passed
     * in.
     */
    private fun onDeleteClick(view: View) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(null)
        builder.setMessage(R.string.delete_record_message_text)
        builder.setPositiveButton(R.string.delete_text, ::onDeleteConfirmed)
        builder.setNegativeButton(R.string.cancel_text, ::onDeleteCancelled)
        val dialog = builder.create()

        showDialog(dialog)
    }

    /**
     * Equal or inverted readings are rejected before anything is stored; for example, 80/80 shows
     * a toast and the screen stays open.
     */
    private fun onSaveClick(view: View) {
        if (bpRecord.systolic <= bpRecord.diastolic) {
            val message = resources.getString(R.string.systolic_greaterthan_diastolic_message_text)
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            return
        }

        // The date fields are read from the pickers' displayed text, not from bpRecord.time, so
        // the record gets whatever the chain currently shows.
        val calendar = Calendar.getInstance()

        // year
        val year = yearNumberPickerView.displayedValues[yearNumberPickerView.value].toInt()

        // month-day
        val monthDay = monthDayNumberPickerView.displayedValues[monthDayNumberPickerView.value]
        // Entries have the form "M-D" with a 1-based month, e.g. "3-7" gives month 2 (zero-based
        // for Calendar) and day 7.
        val pieces = monthDay.split("-")
        val month = pieces[0].toInt() - 1
        val day = pieces[1].toInt()

        // hour
        val hour = hourNumberPickerView.displayedValues[hourNumberPickerView.value].toInt()
        val minute = minuteNumberPickerView.displayedValues[minuteNumberPickerView.value].toInt()
        // set(year, month, day, hour, minute) leaves seconds and milliseconds from getInstance(),
        // so the saved time carries the current seconds.
        calendar.set(year, month, day, hour, minute)

        // notes
        val sb = StringBuilder()
        // Example: ["a", "b"] gives "a|b". An empty list has lastIndex -1, so 0..-1 never runs and
        // the result is "".
        val n = notes.lastIndex
        for (i in 0..n) {
            sb.append(notes[i])
            if (i != notes.lastIndex) {
                sb.append("|")
            }
        }

        val time = calendar.timeInMillis
        // From here the local string shadows the notes field.
        val notes = sb.toString()

        bpRecord.time = time
        bpRecord.notes = notes

        // Insert or update is posted to the store's handler; the toast and finish() follow at
        // once.
        val message = if (isEditing) {
            BpRecordStore.handler.post { BpRecordStore.update(bpRecord) }
            resources.getString(R.string.update_record_success_message_text)
        } else {
            BpRecordStore.handler.post { BpRecordStore.insert(bpRecord) }
            resources.getString(R.string.save_record_success_message_text)
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

        finish()
    }

    /**
     * Rebuilds the month-day list only when the old or the new year is the current year.
     */
    private fun onYearChanged(yearRange: List<String>, currentYear: Int, container: NumberPickerView, oldVal: Int, newVal: Int) {
        if (yearRange[oldVal] == currentYear.toString() || yearRange[newVal] == currentYear.toString()) {
            updateMonthDayPicker(yearRange[newVal].toInt())
        }
    }

    /**
     * Rebuilds the hour picker only in the current year, and only when moving onto or off today's
     * entry.
     */
    private fun onMonthDayChanged(
        isThisYear: Boolean,
        today: Calendar,
        monthDayRange: List<String>,
        year: Int,
        container: NumberPickerView,
        oldVal: Int,
        newVal: Int
    ) {
        if (isThisYear) {
            // Built without zero padding so it matches the "M-D" entries, e.g. "3-7".
            val now = "${today.get(Calendar.MONTH) + 1}-${today.get(Calendar.DAY_OF_MONTH)}"
            if (monthDayRange[newVal] == now || monthDayRange[oldVal] == now) {
                val monthDay = monthDayRange[newVal]
                val pieces = monthDay.split("-")
                updateHourPicker(year, pieces[0].toInt() - 1, pieces[1].toInt())
            }
        }
    }

    /**
     * Builds every valid "M-D" for the year. In the current year it covers months up to now, with
     * the last month cut at today. Example on March 7: 31 January entries, 28 or 29 for February,
     * then "3-1".."3-7". Other years get all twelve months. It then rebuilds the hour picker.
     */
    private fun updateMonthDayPicker(year: Int) {
        val today = Calendar.getInstance()
        val isThisYear = year == today.get(Calendar.YEAR)

        var maxMonthValue = 0
        val picker = findViewById<NumberPickerView>(R.id.monthDayNumberPickerView)
        if (isThisYear) {
            picker.wrapSelectorWheel = false
            maxMonthValue = today.get(Calendar.MONTH)
        } else {
            picker.wrapSelectorWheel = true
            maxMonthValue = today.getActualMaximum(Calendar.MONTH)
        }

        var defaultIndex = 0
        val monthDayRange = mutableListOf<String>()
        for (i in 0..maxMonthValue) {
            // A fresh calendar for each month gives the right day count, including February in
            // leap years. The day of month is set to 1 before the month is set, so it cannot roll
            // over to the next month when today is the 31st.
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, i)

            var maxDayValue = 0
            maxDayValue = if (isThisYear && i == maxMonthValue) {
                today.get(Calendar.DAY_OF_MONTH)
            } else {
                calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            }

            for (j in 1..maxDayValue) {
                // Only month and day are compared, so the record's date is matched in whichever
                // year is being built.
                if (bpRecord.toCalendar().get(Calendar.MONTH) == i
                    && bpRecord.toCalendar().get(Calendar.DAY_OF_MONTH) == j) {
                    defaultIndex = monthDayRange.size
                }
                monthDayRange.add("${i + 1}-${j}")
            }
        }

        // Unlike hours and minutes, the old selection is matched by text, because indexes shift
        // when months are cut or added.
        if (picker.tag == null) {
            picker.displayedValues = monthDayRange.toTypedArray()
            picker.minValue = 0
            picker.maxValue = monthDayRange.lastIndex
            picker.value = defaultIndex
            picker.tag = true
        } else {
            val oldValue = picker.displayedValues[picker.value]
            picker.refreshByNewDisplayedValues(monthDayRange.toTypedArray())
            // The old selection is kept only when it still exists in the new list.
            if (monthDayRange.indexOf(oldValue) >= 0) {
                picker.value = monthDayRange.indexOf(oldValue)
                defaultIndex = monthDayRange.indexOf(oldValue)
            } else {
                // Example: "3-20" selected and the list now ends at "3-7", so the last entry,
                // "3-7", is selected.
                defaultIndex = monthDayRange.lastIndex
                picker.value = monthDayRange.lastIndex
            }
        }
        // The listener captures this build's isThisYear, today, range and year.
        picker.setOnValueChangedListener { container, oldVal, newVal ->
            onMonthDayChanged(isThisYear, today, monthDayRange, year, container, oldVal, newVal)
        }

        // defaultIndex is the entry actually selected, so the hour picker is built for the shown
        // date.
        val pieces = monthDayRange[defaultIndex].split("-")
        updateHourPicker(year, pieces[0].toInt() - 1, pieces[1].toInt())
    }

    /**
     * Order matters: bpRecord must be set before the value pickers, the stage views and the date
     * chain read it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_edit_record)

        closeImageView.setOnClickListener(this::onCloseClick)
        helpView.setOnClickListener(this::onHelpClick)
        newNoteLayout.setOnClickListener(this::onNewNoteClick)
        saveLayout.setOnClickListener(this::onSaveClick)

        // The same font goes on all seven pickers; postInvalidate redraws each one with it.
        val typeface = ResourcesCompat.getFont(this, R.font.ranchers_regular)

        systolicNumberPickerView.contentTextTypeface = typeface
        systolicNumberPickerView.postInvalidate()

        diastolicNumberPickerView.contentTextTypeface = typeface
        diastolicNumberPickerView.postInvalidate()

        pulseNumberPickerView.contentTextTypeface = typeface
        pulseNumberPickerView.postInvalidate()

        yearNumberPickerView.contentTextTypeface = typeface
        yearNumberPickerView.postInvalidate()

        monthDayNumberPickerView.contentTextTypeface = typeface
        monthDayNumberPickerView.postInvalidate()

        hourNumberPickerView.contentTextTypeface = typeface
        hourNumberPickerView.postInvalidate()

        minuteNumberPickerView.contentTextTypeface = typeface
        minuteNumberPickerView.postInvalidate()

        val intent = intent
        // With no extra, a new record is made with the current time and no notes. Its readings are
        // copied from the store's last record, or are 100/75/70 when the store is empty.
        val bpRecord = intent.getParcelableExtra<BpRecord>("EXTRA_BP_RECORD")
        if (bpRecord == null) {
            isEditing = false
            val record = if (BpRecordStore.records.isEmpty()) {
                BpRecord(100, 75, 70, System.currentTimeMillis(), "")
            } else {
                val lastRecord = BpRecordStore.records.last()
                BpRecord(
                    lastRecord.systolic,
                    lastRecord.diastolic,
                    lastRecord.pulse,
                    System.currentTimeMillis(),
                    "")
            }
            this.bpRecord = record
        } else {
            isEditing = true
            this.bpRecord = bpRecord

            titleTextView.text = resources.getString(R.string.edit_record_title_text)
            deleteTextView.visibility = View.VISIBLE
            deleteTextView.setOnClickListener(this::onDeleteClick)
        }

        // 281 strings for 20..300. With minValue 20, the picker value equals the reading itself,
        // which is why the change handlers store newVal directly.
        val bpRange = mutableListOf<String>()
        for (i in 20..300) {
            bpRange.add("$i")
        }

        systolicNumberPickerView.displayedValues = bpRange.toTypedArray()
        systolicNumberPickerView.minValue = 20
        systolicNumberPickerView.maxValue = 300
        systolicNumberPickerView.value = this.bpRecord.systolic
        systolicNumberPickerView.setOnValueChangedListener(this::onSystolicChanged)

        diastolicNumberPickerView.displayedValues = bpRange.toTypedArray()
        diastolicNumberPickerView.minValue = 20
        diastolicNumberPickerView.maxValue = 300
        diastolicNumberPickerView.value = this.bpRecord.diastolic
        diastolicNumberPickerView.setOnValueChangedListener(this::onDiastolicChanged)

        val pulseRange = mutableListOf<String>()
        // Pulse uses the same scheme over 20..200.
        for (i in 20..200) {
            pulseRange.add("$i")
        }

        pulseNumberPickerView.displayedValues = pulseRange.toTypedArray()
        pulseNumberPickerView.minValue = 20
        pulseNumberPickerView.maxValue = 200
        pulseNumberPickerView.value = this.bpRecord.pulse
        pulseNumberPickerView.setOnValueChangedListener(this::onPulseChanged)

        updateStageViews()

        // Six years, the current one and the five before. A record older than that leaves
        // defaultValue at 0, the oldest year.
        val year = Calendar.getInstance().get(Calendar.YEAR)
        var maxDateValue = year
        var minDateValue = maxDateValue - 5

        var defaultValue = 0
        val yearRange = mutableListOf<String>()
        for (i in minDateValue..maxDateValue) {
            if (this.bpRecord.toCalendar().get(Calendar.YEAR) == i) {
                defaultValue = yearRange.size
            }
            yearRange.add("$i")
        }
        yearNumberPickerView.displayedValues = yearRange.toTypedArray()
        yearNumberPickerView.minValue = 0
        yearNumberPickerView.maxValue = yearRange.lastIndex
        yearNumberPickerView.value = defaultValue
        yearNumberPickerView.setOnValueChangedListener { container, oldVal, newVal ->
            onYearChanged(yearRange, year, container, oldVal, newVal)
        }

        // The picker's selected year is passed in, so the month-day list is first built for the
        // record's year even when an older record is loaded.
        updateMonthDayPicker(yearRange[defaultValue].toInt())

        // Splitting "" gives [""], which the empty check drops, so a record without notes yields
        // an empty list.
        notes.clear()
        val array = this.bpRecord.notes.split("|")
        for (value in array) {
            if (value.isNotEmpty()) {
                notes.add(value)
            }
        }
        // Shows the note count, or the prompt text when there are none.
        noteTextView.text = if (notes.isNotEmpty()) {
            String.format(resources.getString(R.string.x_notes), notes.size)
        } else {
            resources.getString(R.string.select_notes_text)
        }

        MobclickAgent.onEvent(this, "edit_record_activity", "viewed")
    }

    override fun onStart() {
        super.onStart()

        // If the note dialog is still showing when the activity restarts, its notes are reloaded
        // from NoteLoader and its list redrawn.
        if (noteDialog != null) {
            val dialog = noteDialog!!
            dialog.notes.clear()
            dialog.notes.addAll(NoteLoader.loadNotes(dialog.context))
            dialog.adapter.notifyDataSetChanged()
        }
    }

    /**
     * Each click makes a fresh dialog, preselects the current notes, and lets its listener replace
     * notes and the label; on dismiss the listener clears the reference.
     */
    private fun onNewNoteClick(view: View) {
        noteDialog = NoteEditorDialog(this)
        noteDialog?.setOnNotesSelectedListener { selectedNotes ->
            if (selectedNotes.isNotEmpty()) {
                noteTextView.text = String.format(resources.getString(R.string.x_notes), selectedNotes.size)
                notes.clear()
                notes.addAll(selectedNotes)
            } else {
                noteTextView.text = resources.getString(R.string.select_notes_text)
                notes.clear()
            }
        }
        noteDialog?.selectedNotes?.clear()
        noteDialog?.selectedNotes?.addAll(notes)
        noteDialog?.setOnDismissListener(DismissListenerWrapper { this.noteDialog = null })
        showDialog(noteDialog)
    }

    /**
     * Stores the reading directly, since picker values equal readings; pulse does not affect the
     * stage.
     */
    private fun onPulseChanged(container: NumberPickerView, oldVal: Int, newVal: Int) {
        bpRecord.pulse = newVal
    }

    private fun onSystolicChanged(container: NumberPickerView, oldVal: Int, newVal: Int) {
        bpRecord.systolic = newVal
        updateStageViews()
    }

    private fun onDiastolicChanged(container: NumberPickerView, oldVal: Int, newVal: Int) {
        bpRecord.diastolic = newVal
        updateStageViews()
    }

    /**
     * Resets all six indicators to small and hidden, then highlights exactly one. The order of
     * checks decides overlaps: 145/55 is stage 2, not hypotension, and 125/85 is stage 1, not
     * elevated.
     */
    private fun updateStageViews() {
        hypotensionSelectedView.visibility = View.INVISIBLE
        normalSelectedView.visibility = View.INVISIBLE
        elevatedSelectedView.visibility = View.INVISIBLE
        hypertension1SelectedView.visibility = View.INVISIBLE
        hypertension2SelectedView.visibility = View.INVISIBLE
        hypertensiveSelectedView.visibility = View.INVISIBLE

        (hypotensionView as View).setBackgroundResource(R.drawable.hypotension_indicator_small)
        (normalView as View).setBackgroundResource(R.drawable.normal_indicator_small)
        (elevatedView as View).setBackgroundResource(R.drawable.elevated_indicator_small)
        (hypertension1View as View).setBackgroundResource(R.drawable.hypertension_1_indicator_small)
        (hypertension2View as View).setBackgroundResource(R.drawable.hypertension_2_indicator_small)
        (hypertensiveView as View).setBackgroundResource(R.drawable.hypertensive_indicator_small)

        val systolic = bpRecord.systolic
        val diastolic = bpRecord.diastolic
        // Anything over 180 systolic or over 120 diastolic goes to the hypertensive branch first,
        // e.g. 185/70.
        if (systolic <= 180 && diastolic <= 120) {
            // Example: 120/95 lands here because the diastolic is 90 or more.
            if (systolic >= 140 || diastolic >= 90) {
                hypertension2SelectedView.visibility = View.VISIBLE
                (hypertension2View as View).setBackgroundResource(R.drawable.hypertension_2_indicator)
                contentStageTextView.setText(R.string.stage_2_hypertension_content_text)
                stageRangeTextView.setText(R.string.stage_140_and_90_text)
                stageTitleTextView.setText(R.string.stage_2_hypertension_title_text)
            } else if (systolic >= 130 || diastolic >= 80) {
                hypertension1SelectedView.visibility = View.VISIBLE
                (hypertension1View as View).setBackgroundResource(R.drawable.hypertension_1_indicator)
                contentStageTextView.setText(R.string.stage_1_hypertension_content_text)
                stageRangeTextView.setText(R.string.stage_130_and_80_text)
                stageTitleTextView.setText(R.string.stage_1_hypertension_title_text)
            } else if (systolic < 90 || diastolic < 60) {
                hypotensionSelectedView.visibility = View.VISIBLE
                (hypotensionView as View).setBackgroundResource(R.drawable.hypotension_indicator)
                contentStageTextView.setText(R.string.hypotension_content_text)
                stageRangeTextView.setText(R.string.stage_hypotension_range_text)
                stageTitleTextView.setText(R.string.hypotension_title_text)
            } else if (systolic >= 120) {
                elevatedSelectedView.visibility = View.VISIBLE
                (elevatedView as View).setBackgroundResource(R.drawable.elevated_indicator)
                contentStageTextView.setText(R.string.stage_elevated_content_text)
                stageRangeTextView.setText(R.string.stage_elevated_range_text)
                stageTitleTextView.setText(R.string.stage_elevated_title_text)
            } else {
                normalSelectedView.visibility = View.VISIBLE
                (normalView as View).setBackgroundResource(R.drawable.normal_indicator)
                contentStageTextView.setText(R.string.stage_normal_content_text)
                stageRangeTextView.setText(R.string.stage_normal_range_text)
                stageTitleTextView.setText(R.string.normal_title_text)
            }
        } else {
            hypertensiveSelectedView.visibility = View.VISIBLE
            (hypertensiveView as View).setBackgroundResource(R.drawable.hypertensive_indicator)
            contentStageTextView.setText(R.string.stage_hypertensive_content_text)
            stageRangeTextView.setText(R.string.stage_hypertensive_range_text)
            stageTitleTextView.setText(R.string.hypertensive_title_text)
        }
    }
}

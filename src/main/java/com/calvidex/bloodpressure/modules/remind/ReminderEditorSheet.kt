/*
 * Builds a bottom-sheet dialog that edits one reminder, using a ViewModel-held state loaded from a
 * saved draft or from the "entry" argument. The pickers, the weekday grid and the text fields
 * write straight into that state. Save and delete call state.save. Two LiveData observers then
 * react: saving locks the controls and dragging, and result either notifies the parent fragment
 * manager and dismisses, or shows an error toast. A global layout listener on the window's decor
 * view pads and scrolls the content above the on-screen keyboard; onCreateDialog registers it and
 * onDestroyView removes it.
 */
package com.calvidex.bloodpressure.modules.remind

import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.carbswang.android.numberpickerview.library.NumberPickerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.main.settings.EdgeToEdgeBottomSheet
import com.calvidex.cnframework.common.SimpleAlert
import java.util.Locale
import kotlin.jvm.internal.FunctionAdapter

/**
 * Bottom sheet that edits a pill or measurement reminder held in
 * [ReminderEditorState], which is scoped to this sheet instance.
 */
class ReminderEditorSheet : BottomSheetDialogFragment() {
    /**
     * Created in onCreateDialog, so onSaveInstanceState checks isInitialized before reading it.
     */
    private lateinit var state: ReminderEditorState
    /**
     * When true, save shows a toast instead of saving, and confirming delete does nothing.
     */
    private var demoMode = false
    /**
     * Kept together with globalLayoutListener so onDestroyView can remove the listener from the
     * same decor view it was added to.
     */
    private var decorView: View? = null
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Wraps a lambda as both an Observer and a FunctionAdapter; equals and hashCode compare the
     * wrapped function, so two wrappers around one lambda count as the same observer.
     */
    private class FunctionObserver<T>(
        private val function: (T) -> Unit
    ) : Observer<T>, FunctionAdapter {
        override fun onChanged(value: T) = function(value)

        override fun getFunctionDelegate(): Function<*> = function

        override fun equals(other: Any?): Boolean =
            other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

        override fun hashCode(): Int = getFunctionDelegate().hashCode()
    }

    class WeekViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Seven cells, where position i shows WeekDays.weeks[i] and toggles WeekDays.dayValues[i] in
     * state.repeatDays.
     */
    inner class WeekAdapter : RecyclerView.Adapter<WeekViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeekViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.aligned_item_remind_week_select, parent, false)
            return WeekViewHolder(view)
        }

        override fun getItemCount() = 7

        override fun onBindViewHolder(holder: WeekViewHolder, position: Int) {
            holder.itemView.findViewById<TextView>(R.id.weekTextView).text =
                WeekDays.weeks[position]
            val checkbox = holder.itemView.findViewById<CheckBox>(R.id.checkbox)
            checkbox.contentDescription = WeekDays.weeks[position]
            // The checked value comes from state.repeatDays, not from view-state restoration.
            checkbox.isSaveEnabled = false
            // A recycled holder still carries the listener for its previous position; clearing it
            // first stops the isChecked assignment below from changing repeatDays for the wrong
            // day.
            checkbox.setOnCheckedChangeListener(null)
            checkbox.isChecked = state.repeatDays.contains(WeekDays.dayValues[position])
            checkbox.setOnCheckedChangeListener { _, checked ->
                val day = WeekDays.dayValues[position]
                if (checked) state.repeatDays.add(day)
                else if (state.repeatDays.size == 1) {
                    checkbox.isChecked = true
                    Toast.makeText(
                        checkbox.context,
                        "至少需要保留一天",
                        Toast.LENGTH_SHORT
                    ).show()
                } else state.repeatDays.remove(day)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The draft written by onSaveInstanceState takes precedence over the "entry" argument; if
        // both are absent, the !! throws.
        state = ViewModelProvider(this)[ReminderEditorState::class.java]
        state.loadEntry(
            savedInstanceState?.getParcelable("draft")
                ?: requireArguments().getParcelable("entry")!!
        )
        demoMode = false
        val context = requireContext()
        // Throws if loadEntry left entry null.
        val reminder = requireNotNull(state.entry)
        val dialog = EdgeToEdgeBottomSheet(context, theme)
        val content = layoutInflater.inflate(
            if (reminder.isPill) R.layout.reference_pill_editor
            else R.layout.reference_reminder_editor,
            null
        )
        content.findViewById<TextView>(R.id.reminderEditorTitle).text =
            if (reminder.isPill) getString(R.string.aligned_pill_remind)
            else getString(
                when (reminder.kind.coerceIn(0, 3)) {
                    1 -> R.string.aligned_bloodsugar_record_remind
                    2 -> R.string.aligned_heartrate_record_remind
                    3 -> R.string.aligned_weight_record_remind
                    else -> R.string.aligned_bloodpressure_record_remind
                }
            )
        val delete = content.findViewById<TextView>(R.id.reminderEditorDelete)
        // A positive id marks an existing reminder; new ones hide delete and label the save button
        // with the add text.
        delete.visibility = if (reminder.id > 0) View.VISIBLE else View.GONE
        val scroll = content.findViewById<NestedScrollView>(R.id.reminderEditorScroll)

        // Returns null when the inflated layout lacks the id, so the name field is bound only for
        // pills.
        fun bindEditText(
            id: Int,
            initial: String,
            onChanged: (String) -> Unit
        ): EditText? {
            val edit = content.findViewById<EditText>(id) ?: return null
            // The text comes from state, not from restored view state; it is set before the
            // watcher is added, so the initial text does not call onChanged.
            edit.isSaveEnabled = false
            edit.setText(initial)

            // Posting runs the request after layout; the rectangle reaches 8dp above and below the
            // field so its edges are not flush with the keyboard.
            fun ensureEditVisible() {
                edit.post {
                    edit.requestRectangleOnScreen(
                        Rect(0, -dpToPx(8), edit.width, edit.height + dpToPx(8)),
                        true
                    )
                }
            }

            edit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?, start: Int, before: Int, count: Int
                ) = Unit

                override fun afterTextChanged(s: Editable?) {
                    onChanged(s?.toString().orEmpty())
                    // Keep the caret visible while typing.
                    if (edit.hasFocus()) ensureEditVisible()
                }
            })

            edit.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) ensureEditVisible()
            }
            // Each bound field adds its own listener. When the scroll view's height changes, for
            // example from keyboard padding, the focused field is brought back into view.
            scroll.addOnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
                if (edit.hasFocus() && bottom - top != oldBottom - oldTop) {
                    ensureEditVisible()
                }
            }
            return edit
        }

        // Zero-pads to two digits, so 7 becomes "07"; Locale.ROOT keeps ASCII digits in every
        // locale.
        val number = { value: Int -> String.format(Locale.ROOT, "%02d", value) }
        content.findViewById<NumberPickerView>(R.id.reminderHour).apply {
            minValue = 0
            // The range is collapsed to 0..0 before displayedValues is replaced and widened to
            // 0..23 afterwards, so the range never exceeds the array while it changes.
            maxValue = 0
            displayedValues = (0 until 24).map(number).toTypedArray()
            maxValue = 23
            value = state.hour
            contentDescription = "提醒小时"
            setContentTextTypeface(
                ResourcesCompat.getFont(
                    context, R.font.analysis_nunito_extra_bold
                )
            )
            setOnValueChangedListener { _, _, new -> state.hour = new }
            // Updates state during a fling too, not only once the picker settles.
            setOnValueChangeListenerInScrolling { _, _, new -> state.hour = new }
        }
        content.findViewById<NumberPickerView>(R.id.reminderMinute).apply {
            minValue = 0
            maxValue = 0
            displayedValues = (0 until 60).map(number).toTypedArray()
            maxValue = 59
            value = state.minute
            contentDescription = "提醒分钟"
            setContentTextTypeface(
                ResourcesCompat.getFont(
                    context, R.font.analysis_nunito_extra_bold
                )
            )
            setOnValueChangedListener { _, _, new -> state.minute = new }
            setOnValueChangeListenerInScrolling { _, _, new -> state.minute = new }
        }
        content.findViewById<RecyclerView>(R.id.reminderEditorDays).apply {
            // Seven columns put the whole week on one row.
            layoutManager = GridLayoutManager(context, 7)
            adapter = WeekAdapter()
        }
        val nameEdit = if (reminder.isPill) {
            bindEditText(R.id.reminderEditorName, state.title) { state.title = it }
        } else null
        bindEditText(R.id.reminderEditorNote, state.note) { state.note = it }
        val cancel = content.findViewById<TextView>(R.id.reminderEditorCancel)
        val save = content.findViewById<TextView>(R.id.reminderEditorSave)
        save.text = getString(
            if (reminder.id > 0) R.string.aligned_edit2 else R.string.aligned_add2
        )
        cancel.setOnClickListener { dismiss() }
        save.setOnClickListener {
            // Taps are ignored while a save is in flight.
            if (state.saving.value == true) return@setOnClickListener
            // A pill needs a non-blank name; the field shows an error and takes focus, and nothing
            // is saved.
            if (reminder.isPill && state.title.isBlank()) {
                nameEdit?.error = getString(R.string.aligned_pill_name)
                nameEdit?.requestFocus()
                return@setOnClickListener
            }
            if (demoMode) {
                // The demo page does not save real reminders.
                Toast.makeText(context, "演示页面不会保存真实提醒", Toast.LENGTH_SHORT).show()
            } else {
                state.save(replace = false)
            }
        }
        delete.setOnClickListener {
            SimpleAlert(
                context,
                getString(R.string.aligned_delete_remind_sure),
                getString(R.string.confirm),
                getString(R.string.cancel)
            ).apply {
                confirmListener = { if (!demoMode) state.save(replace = true) }
            }.show()
        }

        dialog.setContentView(content)
        // Measures at full screen width with unbounded height to get the content's natural height
        // before the dialog shows.
        content.measure(
            View.MeasureSpec.makeMeasureSpec(
                resources.displayMetrics.widthPixels,
                View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val measuredHeight = content.measuredHeight
        dialog.setOnShowListener {
            // Clearing these flags lets the dialog window take focus, so the keyboard can appear
            // for its fields.
            dialog.window?.clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
            )
            dialog.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            )
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            dialog.behavior.isHideable = true
            val layoutParams = content.layoutParams
            // Caps the height at the screen: content measuring 2600px on a 2400px-tall display
            // gets 2400.
            layoutParams.height = measuredHeight.coerceAtMost(
                resources.displayMetrics.heightPixels
            )
            content.layoutParams = layoutParams
        }

        // Pad the scroll view by the part hidden under the keyboard and keep
        // the focused input visible; dragging is disabled while the keyboard
        // is shown or a save is running.
        var keyboardVisible = false
        val decor = requireNotNull(dialog.window).decorView
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val visibleFrame = Rect()
            decor.getWindowVisibleDisplayFrame(visibleFrame)
            // The IME inset is checked first. The fallback treats more than 100dp below the
            // visible frame as a keyboard: at density 3 on a 2400px screen, a frame bottom of 1500
            // leaves 900 > 300.
            keyboardVisible = ViewCompat.getRootWindowInsets(decor)
                ?.isVisible(WindowInsetsCompat.Type.ime()) == true ||
                resources.displayMetrics.heightPixels - visibleFrame.bottom > dpToPx(100)
            val location = IntArray(2)
            scroll.getLocationOnScreen(location)
            // Padding equals the part of the scroll view below the visible frame: top 1200 plus
            // height 800 minus frame bottom 1500 gives 500.
            val padding = if (keyboardVisible) {
                ((location[1] + scroll.height) - visibleFrame.bottom).coerceAtLeast(0)
            } else 0
            // Comparing first means the layout pass that setPadding triggers finds the padding
            // unchanged and stops there.
            if (scroll.paddingBottom != padding) {
                scroll.setPadding(
                    scroll.paddingLeft,
                    scroll.paddingTop,
                    scroll.paddingRight,
                    padding
                )
                (content.findFocus() as? EditText)?.let { input ->
                    input.post {
                        input.requestRectangleOnScreen(
                            Rect(
                                0,
                                -dpToPx(8),
                                input.width,
                                input.height + dpToPx(8)
                            ),
                            true
                        )
                    }
                }
            }
            if (keyboardVisible) {
                (content.findFocus() as? EditText)?.let { input ->
                    input.post {
                        val inputLocation = IntArray(2)
                        input.getLocationOnScreen(inputLocation)
                        val inputBottom = inputLocation[1] + input.height + dpToPx(8)
                        // Scrolls only by how far the field, plus 8dp, overshoots the visible
                        // frame.
                        if (inputBottom > visibleFrame.bottom) {
                            scroll.scrollBy(0, inputBottom - visibleFrame.bottom)
                        }
                    }
                }
            }
            // Dragging is allowed only with the keyboard hidden and no save running; the saving
            // observer applies the same rule from the other side.
            dialog.behavior.isDraggable =
                !keyboardVisible && state.saving.value != true
        }
        decorView = decor
        globalLayoutListener = layoutListener
        decor.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        state.saving.observe(this, FunctionObserver { saving ->
            isCancelable = !saving
            dialog.behavior.isDraggable = !saving && !keyboardVisible
            save.isEnabled = !saving
            cancel.isEnabled = !saving
            delete.isEnabled = !saving
        })
        state.result.observe(this, FunctionObserver { outcome ->
            if (outcome == null) return@FunctionObserver
            // The result is reset before acting, so a later re-delivery does not dismiss again;
            // the null check above skips that reset.
            state.result.value = null
            if (outcome.isSuccess) {
                // An empty bundle under "reminderChanged" tells the parent that the list changed.
                parentFragmentManager.setFragmentResult("reminderChanged", Bundle())
                dismiss()
            } else {
                Toast.makeText(
                    context,
                    outcome.exceptionOrNull()?.message ?: "保存失败，请重试",
                    Toast.LENGTH_LONG
                ).show()
            }
        })
        return dialog
    }

    /**
     * Truncates: 8dp at density 2.75 gives 22px.
     */
    private fun dpToPx(value: Int): Int =
        (value * resources.displayMetrics.density).toInt()

    override fun onDestroyView() {
        // Without this, the decor view would keep calling a listener that holds the destroyed
        // views.
        globalLayoutListener?.let {
            decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(it)
        }
        decorView = null
        globalLayoutListener = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        if (::state.isInitialized) {
            // A recreated sheet reloads this draft in onCreateDialog, keeping unsaved edits.
            outState.putParcelable("draft", state.buildEntry())
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Read through `theme` when onCreateDialog builds EdgeToEdgeBottomSheet.
     */
    override fun getTheme(): Int = R.style.ReminderSheetTheme
}

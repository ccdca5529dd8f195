/*
 * A bottom sheet that edits the three upper bounds (low, normal, pre-diabetes) of one glucose
 * range entry in GlucoseThresholds. onCreate fills the fields from ranges, restores text, unit and
 * values from a bundle that saveState produced, then attaches watchers that keep canonicalValues
 * in step with the typed text, parsed in the current unit. refreshFields rewrites every field when
 * ranges.unit differs from the editor's unit, and isUpdating stops the watchers from feeding that
 * text back. Save checks each field, requires the bounds to rise, stores canonicalValues and posts
 * GlucoseRangeChangedEvent unless preview() returns true.
 */
package com.calvidex.bloodpressure.main.settings

import org.greenrobot.eventbus.EventBus as EventDispatcher
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.binding.AlertEditRangeBsBinding
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.main.track.GlucoseRangeChangedEvent
import com.calvidex.bloodpressure.main.track.GlucoseUnit
import com.calvidex.cnframework.HBApplication
import com.calvidex.cnframework.R as CnR
import com.calvidex.cnframework.health.GlucoseStateUi
import com.calvidex.cnframework.health.GlucoseStates

class GlucoseRangeEditor(
    context: Context,
    val rangeIndex: Int,
    private val ranges: GlucoseThresholds,
    private val preview: () -> Boolean,
    var savedState: Bundle?,
) : EdgeToEdgeBottomSheet(context,
    R.style.ReminderSheetTheme
) {
    private lateinit var binding: AlertEditRangeBsBinding
    /**
     * One slot per edit field, in the order low, normal, pre-diabetes; a slot holds null when its
     * text does not parse, and saveState stores that null as NaN.
     */
    private var canonicalValues = mutableListOf<Float?>()
    /**
     * The unit the field text is currently written in; refreshFields compares it with ranges.unit
     * to decide whether to re-render.
     */
    private var unit = GlucoseUnit.MMOL_L
    private var isUpdating = false
    var callback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AlertEditRangeBsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setOnShowListener { onDialogShow(it) }

        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)

        binding.titleTextView.text = ranges.getStateName(rangeIndex)
        binding.lowRightEditText.setText(ranges.formatRangeMin(rangeIndex))
        binding.normalLeftTextView.text = ranges.formatRangeMin(rangeIndex)
        binding.normalRightEditText.setText(ranges.formatRangeMid(rangeIndex))
        binding.preDiabetesLeftTextView.text = ranges.formatRangeMid(rangeIndex)
        binding.preDiabetesRightEditText.setText(ranges.formatRangeMax(rangeIndex))
        binding.diabetesRightTextView.text = ranges.formatRangeMax(rangeIndex)

        // The same unitCode test also picks which bounds validateInput accepts.
        if (ranges.unitCode == ranges.defaultStateId){
            binding.lowRightEditText.filters = arrayOf(DecimalInputFilter(2,1))
            binding.normalLeftTextView.filters = arrayOf(DecimalInputFilter(2,1))
            binding.preDiabetesRightEditText.filters = arrayOf(DecimalInputFilter(2,1))
        } else {
            binding.lowRightEditText.filters = arrayOf(DecimalInputFilter(3,1))
            binding.normalLeftTextView.filters = arrayOf(DecimalInputFilter(3,1))
            binding.preDiabetesRightEditText.filters = arrayOf(DecimalInputFilter(3,1))
        }

        binding.saveTextView.setOnClickListener { onSaveClick(it) }

        if (GlucoseStates.isCustom(rangeIndex))
            binding.resetTextView.setText(CnR.string.glucose_delete)
        binding.resetTextView.setOnClickListener { onDeleteClick(it) }

        // Restored text replaces the defaults set above, and a missing entry becomes empty text;
        // this runs before the watchers are attached, so it does not touch canonicalValues.
        savedState?.getStringArray("fields")?.let { fields ->
            arrayOf(
                binding.lowRightEditText,
                binding.normalRightEditText,
                binding.preDiabetesRightEditText,
            ).forEachIndexed { index, editText ->
                (fields.getOrNull(index) ?: "").let { editText.setText(it) }
            }
        }

        unit = savedState?.getString("unit")
            ?.let { GlucoseUnit.valueOf(it) } ?: ranges.unit
        // NaN or infinite entries written by saveState come back as null; without a bundle, the
        // values come from the stored range.
        canonicalValues = savedState?.getFloatArray("canonical")
            ?.map { it.takeIf { !it.isInfinite() && !it.isNaN() } }?.toMutableList()
            ?: ranges.getRangeValues(rangeIndex).map<Number, Float?> { it.toFloat() }.toMutableList()
        // Each watcher writes into the canonicalValues slot with its own index, so the field order
        // must match saveState and refreshFields.
        arrayOf(
            binding.lowRightEditText,
            binding.normalRightEditText,
            binding.preDiabetesRightEditText,
        ).forEachIndexed { index, editText ->
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (!isUpdating) canonicalValues[index] = unit.parse(s?.toString() ?: "")
                }
                override fun afterTextChanged(s: Editable?) {}
            })
        }
        // Once cleared, a later onCreate on this instance starts from ranges instead of the old
        // bundle.
        savedState = null

        // If the restored unit differs from ranges.unit, the fields are re-rendered from
        // canonicalValues in the new unit.
        refreshFields()

    }

    private fun onDialogShow(di: DialogInterface) {
        expandToFullWidth()
    }

    /**
     * Validation stops at the first bad field, and that field's check shows its own toast; the
     * bounds must then rise strictly, so low 3.9 with normal 3.9 is rejected. The values stored
     * are canonicalValues, not the parsed text.
     */
    private fun onSaveClick(view: View) {
        if (!validateInput(binding.lowRightEditText)) return
        if (!validateInput(binding.normalRightEditText)) return
        if (!validateInput(binding.preDiabetesRightEditText)) return
        val lowMax = binding.lowRightEditText.editableText.toString().toFloat()
        val normalMax = binding.normalRightEditText.editableText.toString().toFloat()
        val preMax = binding.preDiabetesRightEditText.editableText.toString().toFloat()

        if (normalMax <= lowMax){
            Toast.makeText(context, "\"正常\"列末尾值应大于\"低\"列末尾值", Toast.LENGTH_SHORT).show()
            return
        }

        if (preMax <= normalMax){
            Toast.makeText(context, "\"前驱糖尿病\"列末尾值应大于\"正常\"列末尾值", Toast.LENGTH_SHORT).show()
            return
        }

        ranges.setRange(rangeIndex, canonicalValues.map { it!! })
        if (!preview()) EventDispatcher.getDefault().post(GlucoseRangeChangedEvent())
        callback?.invoke()
        dismiss()
    }

    /**
     * Custom entries are removed only after confirmation; other entries go through saveRange
     * instead, with the same event and preview rule as save.
     */
    private fun onDeleteClick(view: View) {
        if (GlucoseStates.isCustom(rangeIndex)) {
            GlucoseStateUi.confirmDelete(context) {
                GlucoseStates.delete(rangeIndex)
                callback?.invoke()
                dismiss()
            }
        } else {
            ranges.saveRange(rangeIndex)
            if (!preview()) EventDispatcher.getDefault().post(GlucoseRangeChangedEvent())
            callback?.invoke()
            dismiss()
        }
    }

    /**
     * Inclusive on both ends whichever bound is larger, so isInRange(35f, 1f, 10f) and
     * isInRange(1f, 35f, 10f) are both true.
     */
    private fun isInRange(minimum: Float, maximum: Float, value: Float): Boolean {
        return if (maximum > minimum) value >= minimum && value <= maximum else value >= maximum && value <= minimum
    }

    /**
     * Empty text or a lone "." shows a toast; text that does not parse as a number returns false
     * without one. The bounds are inclusive, so 35.0 passes in the first branch and 35.1 fails.
     */
    private fun validateInput(text: EditText): Boolean {
        val inputValue = text.editableText.toString()

        if (inputValue.isEmpty() || inputValue == ".") {
            Toast.makeText(context, "请输入有效数值", Toast.LENGTH_SHORT).show()
            return false
        }

        val value: Float? = inputValue.toFloatOrNull()
        if (value != null) {
            if (ranges.unitCode == ranges.defaultStateId) {
                if (isInRange(1.0f, 35.0f, value)) {
                    return true
                } else {
                    Toast.makeText(
                        HBApplication.context,
                        "请输入有效数值：1.0f~35.0f mmol/l",
                        Toast.LENGTH_SHORT
                    ).show()
                    return false
                }
            } else if (isInRange(18.0f, 630.0f, value)) {
                return true
            } else {
                Toast.makeText(
                    HBApplication.context,
                    "请输入有效数值：18.0f~630.0f mmol/l",
                    Toast.LENGTH_SHORT
                ).show()
                return false
            }
        }

        return false
    }

    /**
     * The fields, canonical and unit keys are the ones onCreate reads back; binding must already
     * be inflated, so this only works after onCreate.
     */
    fun saveState() = Bundle().apply {
        putInt("selection", rangeIndex)
        putStringArray("fields", arrayOf(
            binding.lowRightEditText,
            binding.normalRightEditText,
            binding.preDiabetesRightEditText,
        ).map { it.text.toString() }.toTypedArray())
        putFloatArray("canonical", canonicalValues.map { it ?: Float.NaN }.toFloatArray())
        putString("unit", unit.name)
    }

    /**
     * Converts the fields only when ranges.unit has changed since the text was written; otherwise
     * the typed text is left as it is.
     */
    fun refreshFields() {
        if (unit == ranges.unit) return
        // Keeps the text watchers from overwriting the canonical values while the fields are rewritten
        isUpdating = true
        unit = ranges.unit

        arrayOf(
            binding.lowRightEditText,
            binding.normalRightEditText,
            binding.preDiabetesRightEditText,
        ).forEachIndexed { index, editText ->
            editText.filters = arrayOf()
            // The filters are cleared first so the old unit's filter cannot reject text formatted
            // for the new unit; the new filter allows 2 for MMOL_L and 3 for any other unit.
            editText.setText(canonicalValues[index]?.let { unit.formatRange(it) } ?: "")
            editText.filters = arrayOf(
                DecimalInputFilter(
                    if (unit == GlucoseUnit.MMOL_L) 2 else 3,
                    1
                )
            )
        }

        // Each left label shows the upper bound of the column before it, so column n's label
        // follows canonicalValues[n-1].
        binding.normalLeftTextView.text = canonicalValues[0]?.let { unit.formatRange(it) }
        binding.preDiabetesLeftTextView.text = canonicalValues[1]?.let { unit.formatRange(it) }
        binding.diabetesRightTextView.text = canonicalValues[2]?.let { unit.formatRange(it) }

        isUpdating = false
    }

}

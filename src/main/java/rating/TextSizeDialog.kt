/*
 * Lets the user set the app's font scale in a bottom sheet, choosing system, normal (1.0), medium
 * (1.25) or big (1.5), with the option that matches the stored scale preselected. onCreate
 * prepares the options and logs whether the system scale differs from 1.0. onConfirmClick stores
 * the checked option's scale through BaseBloodPressureActivity.setFontScale and closes the sheet.
 * With closeOnly set, confirm only closes and nothing is saved.
 */
package rating

import android.content.Context
import android.os.Bundle
import android.view.View

import app.binding.FontSizeAlertBinding

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calvidex.bloodpressure.BaseBloodPressureActivity
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.main.settings.EdgeToEdgeBottomSheet
import com.calvidex.cnframework.HBApplication
import com.calvidex.cnframework.analytics.HBAnalytics

class TextSizeDialog(
    context: Context,
    private val closeOnly: Boolean
) : EdgeToEdgeBottomSheet(context, R.style.ReminderSheetTheme) {
    private lateinit var binding: FontSizeAlertBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FontSizeAlertBinding.inflate(layoutInflater)
        setContentView(binding.root)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // The normal option duplicates the system option when the system font is unscaled
        if (HBApplication.context.resources.configuration.fontScale == 1.0f) {
            binding.normalRadioButton.visibility = View.GONE
            HBAnalytics.logEvent(getContext(), "text_size_setting", "system_font_nochange")
        } else {
            HBAnalytics.logEvent(getContext(), "text_size_setting", "system_font_changed")
        }
        val currentFontScale = BaseBloodPressureActivity.getFontScale()
        // The system option wins ties: with a system scale of 1.25 and a stored 1.25, system is
        // checked, not medium. A stored 1.0 on an unscaled system also lands here, so the hidden
        // normal button is never preselected. A stored value that matches nothing leaves every
        // button unchecked.
        if (currentFontScale == HBApplication.context.resources.configuration.fontScale) {
            binding.systemRadioButton.isChecked = true
        } else if (currentFontScale == 1.0f) {
            binding.normalRadioButton.isChecked = true
        } else if (currentFontScale == 1.25f) {
            binding.mediumRadioButton.isChecked = true
        } else if (currentFontScale == 1.5f) {
            binding.bigRadioButton.isChecked = true
        }

        binding.confirmButton.setOnClickListener { onConfirmClick(it) }

        HBAnalytics.logEvent(context, "text_size_setting", "viewed")
    }

    private fun onConfirmClick(view: View?) {
        if (closeOnly) {
            dismiss()
            return
        }

        // With nothing checked the id is -1, so no branch matches and the sheet closes without
        // changing the scale.
        when (binding.radioGroup.checkedRadioButtonId) {
            R.id.systemRadioButton -> {
                // Stores the value the system scale has at the moment of confirming.
                BaseBloodPressureActivity.setFontScale(HBApplication.context.resources.configuration.fontScale)
                HBAnalytics.logEvent(getContext(), "text_size_setting", "checked_system")
            }
            R.id.normalRadioButton -> {
                BaseBloodPressureActivity.setFontScale(1f)
                HBAnalytics.logEvent(getContext(), "text_size_setting", "checked_normal")
            }
            R.id.mediumRadioButton -> {
                BaseBloodPressureActivity.setFontScale(1.25f)
                HBAnalytics.logEvent(getContext(), "text_size_setting", "checked_medium")
            }
            R.id.bigRadioButton -> {
                BaseBloodPressureActivity.setFontScale(1.5f)
                HBAnalytics.logEvent(getContext(), "text_size_setting", "checked_big")
            }
        }
        dismiss()
    }
}

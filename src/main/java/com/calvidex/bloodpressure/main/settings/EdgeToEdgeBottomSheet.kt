package com.calvidex.bloodpressure.main.settings

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.calvidex.bloodpressure.R
import insets.WindowInsetsHelper as EdgeToEdgeHelper

/**
 * BottomSheetDialog that paints up to the screen edges.
 *
 * The dialog opens in its own window, so this class applies edge-to-edge
 * to that window when it is attached and again whenever it regains focus.
 * In `onStart` it calls [expandToFullWidth] to remove the left/right margins.
 */
open class EdgeToEdgeBottomSheet(context: Context, theme: Int = R.style.ReminderSheetTheme) :
    BottomSheetDialog(context, theme) {


    /**
     * The dialog has its own window, which only exists once attached, so edge-to-edge is applied
     * here rather than in the constructor.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        window?.let { w ->
            EdgeToEdgeHelper.applyTo(w)
        }
    }

    /**
     * Runs after super.onStart so the sheet's root view is already in place when widths are
     * widened.
     */
    override fun onStart() {
        super.onStart()
        expandToFullWidth()
    }

    /**
     * Re-applies edge-to-edge when the dialog window gains focus.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Only on gaining focus; losing focus leaves the window as it is.
        if (hasFocus) {
            window?.let {
                EdgeToEdgeHelper.applyTo(it)
            }
        }
    }
}

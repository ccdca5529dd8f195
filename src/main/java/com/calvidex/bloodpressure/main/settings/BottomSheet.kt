package com.calvidex.bloodpressure.main.settings

import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.calvidex.bloodpressure.R
import insets.WindowInsetsHelper as EdgeToEdgeHelper

/**
 * Called in BottomSheetDialog `onStart`: applies edge-to-edge to the window, and sets the window
 * and the bottom sheet root view width to MATCH_PARENT.
 */
fun BottomSheetDialog.expandToFullWidth() {
    // Applied here as well as in EdgeToEdgeBottomSheet, so plain BottomSheetDialog instances get
    // the same window treatment.
    window?.let { EdgeToEdgeHelper.applyTo(it) }
    // Without this the dialog window keeps its themed width and the side margins remain.
    window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    findViewById<ViewGroup>(com.google.android.material.R.id.design_bottom_sheet)?.let { sheet ->
        sheet.layoutParams = sheet.layoutParams.apply { width = ViewGroup.LayoutParams.MATCH_PARENT }
        sheet.setBackgroundResource(R.drawable.reminder_sheet_background)
        // Clips children to the background's outline so content follows the drawable's shape.
        sheet.clipToOutline = true
        // Guarded because an empty sheet has no child to widen.
        if (sheet.childCount > 0) {
            sheet.getChildAt(0).layoutParams =
                sheet.getChildAt(0).layoutParams.apply { width = ViewGroup.LayoutParams.MATCH_PARENT }
        }
    }
}

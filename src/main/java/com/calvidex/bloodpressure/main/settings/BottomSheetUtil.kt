/*
 * Makes a bottom sheet dialog's middle rows scroll between a fixed top pair and a fixed last row,
 * and keeps the sheet height matched to the visible window. fitToBottomSheet rearranges and
 * measures the views once. A global layout listener on the decor view then calls updateSheetHeight
 * on every layout pass, until the dismiss listener removes it through removeLayoutListener.
 */
package com.calvidex.bloodpressure.main.settings

import android.content.DialogInterface
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetDialog

fun BottomSheetDialog.fitToBottomSheet(container: LinearLayout) {
    val density = context.resources.displayMetrics.density
    // Snapshots the children first, because removing views below shifts the indices getChildAt
    // would see; with five children, indices 2 and 3 move while 0, 1 and 4 stay.
    val originalViews = (0 until container.childCount).map { container.getChildAt(it) }
    val innerColumn = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
    }
    // All children except the first two and the last one move into a scrolling column
    originalViews.drop(2).dropLast(1).forEach { view ->
        val layoutParams = view.layoutParams
        // A view may have only one parent, so it is removed before being added, and it keeps its
        // original layout params.
        container.removeView(view)
        innerColumn.addView(view, layoutParams)
    }
    val scrollView = NestedScrollView(context).apply {
        isFillViewport = false
        clipToPadding = false
        addView(innerColumn)
    }
    // Inserted at index 2 with zero height and weight 1, so the scroll view takes whatever height
    // the fixed rows leave.
    container.addView(
        scrollView,
        2,
        LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            0,
            1f,
        ),
    )
    // An exact screen width with an unspecified height gives the full unscrolled height, which
    // later caps the sheet.
    container.measure(
        View.MeasureSpec.makeMeasureSpec(context.resources.displayMetrics.widthPixels, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
    )
    innerColumn.measure(
        View.MeasureSpec.makeMeasureSpec(context.resources.displayMetrics.widthPixels, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
    )
    val contentHeight = container.measuredHeight
    window?.setLayout(-1, -1)
    container.layoutParams = container.layoutParams.also { it.width = MATCH_PARENT }
    findViewById<View>(R.id.design_bottom_sheet)?.let { sheet ->
        sheet.layoutParams = sheet.layoutParams.also { it.width = MATCH_PARENT }
    }

    val decorView = window!!.decorView
    // Runs on each layout of the window, so the height follows the visible frame as it shrinks or
    // grows.
    val listener = ViewTreeObserver.OnGlobalLayoutListener {
        updateSheetHeight(decorView, density, contentHeight, container, this@fitToBottomSheet)
    }
    decorView.viewTreeObserver.addOnGlobalLayoutListener(listener)
    setOnDismissListener {
        removeLayoutListener(decorView, listener, it)
    }
    window?.setSoftInputMode(
        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE,
    )
    behavior.state = 3
    behavior.skipCollapsed = true
}

private fun updateSheetHeight(
    decorView: View,
    density: Float,
    contentHeight: Int,
    container: LinearLayout,
    dialog: BottomSheetDialog
) {
    val visibleFrame = Rect()
    decorView.getWindowVisibleDisplayFrame(visibleFrame)
    // With density 3 and a 2000 px frame, maxHeight is 1976; the 540 px floor matters only on tiny
    // frames, and the result never exceeds contentHeight.
    val maxHeight = (visibleFrame.height() - 8f * density).toInt()
    val targetHeight = minOf(
        contentHeight,
        maxHeight.coerceAtLeast((180f * density).toInt()),
    )

    if (container.layoutParams.height != targetHeight) {
        container.layoutParams = container.layoutParams.also {
            it.width = MATCH_PARENT
            it.height = targetHeight
        }
    }
    // More than 100 dp hidden below the visible frame is read as an open keyboard, and dragging is
    // then disabled.
    val keyboardHidden = dialog.context.resources.displayMetrics.heightPixels - visibleFrame.bottom < 100f * density
    dialog.behavior.isDraggable = keyboardHidden
    dialog.behavior.peekHeight = targetHeight
    dialog.findViewById<View>(R.id.design_bottom_sheet)?.let { sheet ->
        if (sheet.layoutParams.height != targetHeight) {
            sheet.layoutParams = sheet.layoutParams.also { it.height = targetHeight }
        }
    }
}

private fun removeLayoutListener(
    decorView: View,
    listener: ViewTreeObserver.OnGlobalLayoutListener,
    dialog: DialogInterface
) {
    decorView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
}

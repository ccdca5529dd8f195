package insets

import android.app.Activity
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** A toolbar under the status bar; [left]/[right] also clear the side bars (landscape). */
fun WindowInsetsHelper.applyToolbarInsets(view: View, left: Boolean = false, right: Boolean = false) =
    view.applySystemBarPadding(left = left, right = right)

/** A screen's root above the navigation bar; [sides] also clears the side bars. */
fun WindowInsetsHelper.applyRootInsets(activity: Activity, root: View, sides: Boolean = false) =
    root.applySystemBarPadding(top = false, bottom = true, left = sides, right = sides)

fun applyToolbarInsets(view: View) = view.applyToolbarInsets()

fun applyRootInsets(activity: Activity, root: View) = WindowInsetsHelper.applyRootInsets(activity, root)

/** Pads this view by the system bars on the chosen sides, on top of its own padding. */
fun View.applySystemBarPadding(top: Boolean = true, bottom: Boolean = false, left: Boolean = false, right: Boolean = false) {
    val start = intArrayOf(paddingLeft, paddingTop, paddingRight, paddingBottom)
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(
            start[0] + if (left) bars.left else 0, start[1] + if (top) bars.top else 0,
            start[2] + if (right) bars.right else 0, start[3] + if (bottom) bars.bottom else 0
        )
        insets
    }
    ViewCompat.requestApplyInsets(this)
}

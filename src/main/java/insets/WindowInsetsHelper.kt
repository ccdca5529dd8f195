package insets

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/**
 * The one insets helper: windows drawn edge to edge under transparent system bars, toolbars padded
 * by the status bar and screen roots by the navigation bar.
 */
object WindowInsetsHelper {
    fun applyEdgeToEdge(window: Window) {
        // Content now draws under the bars. Each screen must pad itself through the helpers below.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
    }

    fun applyTo(window: Window) = applyEdgeToEdge(window)

    /** [left]/[right] also clear the side bars (landscape). */
    fun applyToolbarInsets(toolbar: View, left: Boolean = false, right: Boolean = false) =
        toolbar.applySystemBarPadding(left = left, right = right)

    fun applyRootInsets(activity: Activity, root: View) = insets.applyRootInsets(root)
}

/** Pads this view by the system bars on the chosen sides, on top of its own padding. */
fun View.applySystemBarPadding(top: Boolean = true, bottom: Boolean = false, left: Boolean = false, right: Boolean = false) {
    // The padding is captured once, so repeated inset passes don't add up. For example, 8 plus a
    // 24 bar gives 32 each time.
    val start = intArrayOf(paddingLeft, paddingTop, paddingRight, paddingBottom)
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(
            start[0] + if (left) bars.left else 0, start[1] + if (top) bars.top else 0,
            start[2] + if (right) bars.right else 0, start[3] + if (bottom) bars.bottom else 0
        )
        // The insets are returned unconsumed, so child views still receive them.
        insets
    }
    // This requests a pass so the listener runs even when insets were already dispatched.
    ViewCompat.requestApplyInsets(this)
}

/** A toolbar under the status bar. */
fun View.applyToolbarInsets() = applySystemBarPadding()

/** A screen's root: clear of the navigation bar (sides and bottom); its toolbar takes the status bar. */
fun applyRootInsets(root: View) = root.applySystemBarPadding(top = false, bottom = true, left = true, right = true)

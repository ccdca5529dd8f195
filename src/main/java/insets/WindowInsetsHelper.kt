package insets

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/**
 * The one insets helper: windows drawn edge to edge under transparent system bars, and views
 * padded by the bars they lie under.
 */
object WindowInsetsHelper {
    fun applyEdgeToEdge(window: Window) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
    }

    fun applyTo(window: Window) = applyEdgeToEdge(window)

    fun applyToolbarInsets(toolbar: View) = toolbar.applyToolbarInsets()

    fun applyRootInsets(activity: Activity, root: View) = insets.applyRootInsets(root)
}

/** Pads a toolbar's top by the status bar height on top of its own padding. */
fun View.applyToolbarInsets() {
    val top = paddingTop
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        view.updatePadding(top = top + insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
        insets
    }
    ViewCompat.requestApplyInsets(this)
}

/** The toolbar of a screen drawn under the status bar: the same padding as applyToolbarInsets. */
fun View.applySystemBarInsets() = applyToolbarInsets()

/** Pads a screen's root by the navigation bar (sides and bottom); its toolbar takes the status bar. */
fun applyRootInsets(root: View) {
    val left = root.paddingLeft
    val right = root.paddingRight
    val bottom = root.paddingBottom
    ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.updatePadding(left = left + bars.left, right = right + bars.right, bottom = bottom + bars.bottom)
        insets
    }
    ViewCompat.requestApplyInsets(root)
}

/** A root laid out edge to edge (the window already is): kept clear of the navigation bar. */
fun applyEdgeToEdge(root: View) = applyRootInsets(root)

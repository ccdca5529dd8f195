package insets

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/**
 * Pads a view, on top of its own padding, by the system bars it lies under: the status bar on top
 * when [applyTop], the navigation bar below when [applyBottom].
 */
fun View.applyInsets(applyTop: Boolean = true, applyBottom: Boolean = false) {
    val top = paddingTop
    val bottom = paddingBottom
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.updatePadding(
            top = top + if (applyTop) bars.top else 0,
            bottom = bottom + if (applyBottom) bars.bottom else 0
        )
        insets
    }
    ViewCompat.requestApplyInsets(this)
}

/** A screen root drawn edge to edge: kept clear of the navigation bar when [applyBottom]. */
fun applyEdgeToEdge(root: View, applyBottom: Boolean) = root.applyInsets(applyTop = false, applyBottom = applyBottom)

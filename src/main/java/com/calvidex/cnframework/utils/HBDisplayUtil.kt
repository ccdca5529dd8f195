package com.calvidex.cnframework.utils

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.util.TypedValue
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.calvidex.cnframework.HBApplication

/**
 * Screen sizes and unit conversions. A null context falls back to the application context.
 */
object HBDisplayUtil {
    fun dp2Px(context: Context?, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources(context).displayMetrics)

    fun sp2Px(context: Context?, sp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources(context).displayMetrics)

    /** The width in pixels of the display the app draws on. */
    fun screenWidth(context: Context?): Int = resources(context).displayMetrics.widthPixels

    /** The full height of the display in pixels, navigation bar included. */
    fun screenWithNavigationBarHeight(context: Context?): Int {
        val ctx = context ?: HBApplication.context
        val windowManager = ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return windowManager.maximumWindowMetrics.bounds.height()
        }
        val size = Point()
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getRealSize(size)
        return size.y
    }

    fun getColor(colorRes: Int): Int = ContextCompat.getColor(HBApplication.context, colorRes)

    private fun resources(context: Context?) = (context ?: HBApplication.context).resources
}

/*
 * Base activity that gives every subclass the user's stored font scale, a dark-font status bar and
 * edge-to-edge window insets. attachBaseContext wraps the context with the value from
 * getFontScale. setFontScale stores a new scale, posts FontScaleChangedEvent and shows a toast.
 */
package com.calvidex.bloodpressure

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import com.calvidex.cnframework.HBActivity
import com.calvidex.cnframework.HBApplication
import com.calvidex.cnframework.mmkv.HBMMKV
import com.gyf.immersionbar.ImmersionBar
import insets.WindowInsetsHelper as EdgeToEdgeHelper
import org.greenrobot.eventbus.EventBus

/**
 * Activity 基类。负责处理：
 * - 通过 [FontScaleContextWrapper] 应用字体大小
 * - 默认状态栏设置
 */
abstract class BaseBloodPressureActivity : HBActivity() {

    override fun attachBaseContext(newBase: Context) {
        // The wrapped context is built once, here, so an activity's text keeps the scale read at
        // attach time even after setFontScale changes the stored value.
        super.attachBaseContext(FontScaleContextWrapper.wrapWithFontScale(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyImmersiveBar()
        EdgeToEdgeHelper.applyEdgeToEdge(window)
    }

    override fun onResume() {
        super.onResume()
        EdgeToEdgeHelper.applyEdgeToEdge(window)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            EdgeToEdgeHelper.applyEdgeToEdge(window)
        }
    }

    /**
     * 覆盖以设置自定义状态栏。
     */
    open fun applyImmersiveBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
    }

    companion object {
        private const val PREF_FONT_SCALE = "MMKV_FONT_SCALE"

        /**
         * The system configuration's fontScale is passed as the default, for the case where
         * setFontScale has stored nothing yet.
         */
        fun getFontScale(): Float {
            return HBMMKV.getFloat(
                PREF_FONT_SCALE,
                HBApplication.context.resources.configuration.fontScale,
            )
        }

        fun setFontScale(scale: Float) {
            val currentFontScale = getFontScale()
            // An unchanged scale returns early, so no event is posted and no toast appears.
            if (scale == currentFontScale) {
                return
            }
            HBMMKV.putFloat(PREF_FONT_SCALE, scale)
            EventBus.getDefault().post(FontScaleChangedEvent())
            Toast.makeText(
                HBApplication.context,
                "字体大小设置成功~",
                Toast.LENGTH_SHORT,
            ).show()
        }
    }
}

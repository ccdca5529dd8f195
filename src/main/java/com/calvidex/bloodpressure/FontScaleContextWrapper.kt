/*
 * Builds a context whose configuration carries the user's stored font scale and the base context's
 * display density.
 */
package com.calvidex.bloodpressure

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration

/**
 * 应用用户偏好的字体大小的 Context 包装器。 用法：在 attachBaseContext 中传入
 * [FontScaleContextWrapper.wrapWithFontScale] 的结果
 */
class FontScaleContextWrapper(base: Context) : ContextWrapper(base) {
    companion object {
        fun wrapWithFontScale(baseContext: Context): ContextWrapper {
            val resources = baseContext.resources
            val configuration = Configuration()
            // The configuration starts from defaults. Only densityDpi is copied from the base
            // resources, and fontScale comes from getFontScale.
            configuration.setToDefaults()
            configuration.densityDpi = resources.displayMetrics.densityDpi
            configuration.fontScale = BaseBloodPressureActivity.getFontScale()
            return FontScaleContextWrapper(baseContext.createConfigurationContext(configuration))
        }
    }
}

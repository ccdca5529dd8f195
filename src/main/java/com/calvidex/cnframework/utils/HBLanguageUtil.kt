package com.calvidex.cnframework.utils

import android.content.Context
import android.content.res.Configuration
import java.util.Locale
import com.calvidex.cnframework.mmkv.HBMMKV

/**
 * The language the user picked in the app: an empty value follows the system, otherwise it is a
 * language tag such as "zh-CN". HBActivity observes MMKV_LANGUAGE_COUNTRY and recreates itself
 * when it changes.
 */
object HBLanguageUtil {
    const val MMKV_LANGUAGE_COUNTRY = "MMKV_LANGUAGE_COUNTRY"

    /** The base context to attach: the given one, or a copy showing the picked language. */
    fun attachBaseContext(context: Context): Context {
        val tag = HBMMKV.getString(MMKV_LANGUAGE_COUNTRY, "")
        // An empty tag means follow the system, so the context is returned unchanged and no
        // configuration context is made.
        if (tag.isEmpty()) return context
        // Copied so that setLocale changes only the copy, not the configuration object of the
        // given context.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(Locale.forLanguageTag(tag))
        return context.createConfigurationContext(configuration)
    }
}

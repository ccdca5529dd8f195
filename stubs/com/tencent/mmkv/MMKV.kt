// Stand-in for MMKV (com.tencent:mmkv): the served library loads a native .so that the JVM under
// Robolectric can't load. A small key-value store with only the members the app calls, kept on
// this machine in the app's SharedPreferences files (one file per MMKV id).
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64

class MMKV private constructor(private val prefs: SharedPreferences) :
    SharedPreferences by prefs, SharedPreferences.Editor {

    private fun edit(block: SharedPreferences.Editor.() -> Unit): MMKV {
        prefs.edit().apply(block).apply()
        return this
    }

    override fun edit(): SharedPreferences.Editor = this
    override fun putString(key: String, value: String?) = edit { putString(key, value) }
    override fun putStringSet(key: String, values: Set<String>?) = edit { putStringSet(key, values) }
    override fun putInt(key: String, value: Int) = edit { putInt(key, value) }
    override fun putLong(key: String, value: Long) = edit { putLong(key, value) }
    override fun putFloat(key: String, value: Float) = edit { putFloat(key, value) }
    override fun putBoolean(key: String, value: Boolean) = edit { putBoolean(key, value) }
    override fun remove(key: String) = edit { remove(key) }
    override fun clear() = edit { clear() }
    override fun commit() = true
    override fun apply() {}

    fun encode(key: String, value: ByteArray?): Boolean {
        putString(key, value?.let { Base64.encodeToString(it, Base64.NO_WRAP) })
        return true
    }

    fun decodeBytes(key: String, defaultValue: ByteArray?): ByteArray? =
        prefs.getString(key, null)?.let { Base64.decode(it, Base64.NO_WRAP) } ?: defaultValue

    fun removeValueForKey(key: String) {
        remove(key)
    }

    companion object {
        const val SINGLE_PROCESS_MODE = 1
        const val MULTI_PROCESS_MODE = 2
        private var context: Context? = null

        @JvmStatic
        fun initialize(context: Context): String {
            this.context = context.applicationContext ?: context
            return context.filesDir.absolutePath + "/mmkv"
        }

        /**
         * The mode is ignored, so MULTI_PROCESS_MODE gives no sharing between processes here,
         * unlike MMKV.
         */
        @JvmStatic
        fun mmkvWithID(mmapID: String, mode: Int): MMKV {
            val ctx = checkNotNull(context) { "You should Call MMKV.initialize() first." }
            return MMKV(ctx.getSharedPreferences("mmkv_$mmapID", Context.MODE_PRIVATE))
        }
    }
}

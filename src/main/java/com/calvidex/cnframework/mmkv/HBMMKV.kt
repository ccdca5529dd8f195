package com.calvidex.cnframework.mmkv

import android.content.Context
import android.database.ContentObserver
import android.net.Uri

import com.tencent.mmkv.MMKV

/**
 * MMKV 定制接口，基于 MMKV 进行封装，对于用户的存取操作完全一致
 * 外加了通知数据改变，注册 ContentObserver 监测数据改变的功能
 */
@SuppressWarnings("SpellCheckingInspection")
object HBMMKV {
    /**
     * Used by every get, put, remove and clear here, and as the file segment in the notifyChange
     * and registerObserver URIs.
     */
    private const val HBMMKV_FILE_DEFAULT = "hbmmkv_file_default" // 默认文件名

    /**
     * Must run before any other method, since each one opens its file through MMKV.mmkvWithID.
     */
    fun init(context: Context) {
        MMKV.initialize(context)
    }

    // 2 为多进程模式
    fun customized(fileName: String): MMKV {
        // Report changes made through the returned instance with notifyCustomizedChange, using the
        // same fileName.
        return MMKV.mmkvWithID(fileName, 2)
    }

    /**
     * Looked up again on every call rather than held in a field.
     */
    private fun defaultMmkv(): MMKV {
        return MMKV.mmkvWithID(HBMMKV_FILE_DEFAULT, 2)
    }

    //region 以下为写入功能
    fun putInt(key: String, value: Int) {
        defaultMmkv().putInt(key, value)
    }

    fun putBoolean(key: String, value: Boolean) {
        defaultMmkv().putBoolean(key, value)
    }

    fun putString(key: String, value: String) {
        defaultMmkv().putString(key, value)
    }

    fun putBytes(key: String, value: ByteArray) {
        defaultMmkv().encode(key, value)
    }

    fun putLong(key: String, value: Long) {
        defaultMmkv().putLong(key, value)
    }

    fun putFloat(key: String, value: Float) {
        defaultMmkv().putFloat(key, value)
    }

    fun putStringSet(key: String, value: Set<String>) {
        defaultMmkv().putStringSet(key, value)
    }
    //endregion

    //region 以下为读取功能
    fun getInt(key: String, defValue: Int): Int {
        return defaultMmkv().getInt(key, defValue)
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return defaultMmkv().getBoolean(key, defValue)
    }

    fun getString(key: String, defValue: String): String {
        // A null from MMKV becomes an empty string, so the result is never null.
        return defaultMmkv().getString(key, defValue) ?: ""
    }

    fun getBytes(key: String, defValue: ByteArray): ByteArray {
        // Falls back to an empty array when MMKV returns null.
        return defaultMmkv().decodeBytes(key, defValue) ?: ByteArray(0)
    }

    fun getLong(key: String, defValue: Long): Long {
        return defaultMmkv().getLong(key, defValue)
    }

    fun getFloat(key: String, defValue: Float): Float {
        return defaultMmkv().getFloat(key, defValue)
    }

    fun getStringSet(key: String, defValues: Set<String>): Set<String> {
        // Falls back to a new empty mutable set when MMKV returns null.
        return defaultMmkv().getStringSet(key, defValues) ?: mutableSetOf()
    }
    //endregion

    //region 以下为其他功能
    fun contains(key: String) = defaultMmkv().contains(key)

    /**
     * 删除单个 KV
     */
    fun remove(key: String) {
        defaultMmkv().removeValueForKey(key)
    }

    /**
     * 清空默认文件中的所有 KV
     */
    fun clear() {
        // Only the default file is emptied, and no change is notified.
        defaultMmkv().clear()
    }

    /**
     * 通知数据改变
     */
    fun notifyChange(context: Context, key: String) {
        val contentResolver = context.contentResolver
        // For key "token" this is the content URI followed by "/hbmmkv_file_default/token", the
        // same path registerObserver listens on.
        val uri = Uri.parse(HBMMKVProvider.getContentUri(context).toString() + "/" + HBMMKV_FILE_DEFAULT + "/" + key)
        contentResolver.notifyChange(uri, null)
    }

    /**
     * 定制情况下，通知数据改变（fileName）
     */
    fun notifyCustomizedChange(context: Context, fileName: String, key: String) {
        val contentResolver = context.contentResolver
        val uri = Uri.parse(HBMMKVProvider.getContentUri(context).toString() + "/" + fileName + "/" + key)
        contentResolver.notifyChange(uri, null)
    }

    /**
     * 注册观察者，数据改变之后可通过 ContentObserver.onChange() 监听
     */
    fun registerObserver(context: Context, contentObserver: ContentObserver, key: String) {
        // Passing false for descendants ties the observer to this key's URI, not to deeper paths
        // below it.
        context.contentResolver.registerContentObserver(Uri.parse(HBMMKVProvider.getContentUri(context).toString() + "/" + HBMMKV_FILE_DEFAULT + "/" + key), false, contentObserver)
    }

    /**
     * 在定制情况下，可注册观察者，数据改变之后可通过 ContentObserver.onChange() 监听
     */
    fun registerCustomizedObserver(context: Context, contentObserver: ContentObserver, fileName: String, key: String) {
        context.contentResolver.registerContentObserver(Uri.parse(HBMMKVProvider.getContentUri(context).toString() + "/" + fileName + "/" + key), false, contentObserver)
    }

    /**
     * 销毁 ContentObserver 的注册
     */
    fun unregisterObserver(context: Context, contentObserver: ContentObserver) {
        // Drops the observer from every URI it was registered on, default or customized.
        context.contentResolver.unregisterContentObserver(contentObserver)
    }
    //endregion
}

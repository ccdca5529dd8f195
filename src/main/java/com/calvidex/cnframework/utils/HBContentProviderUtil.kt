/*
 * Builds content URIs whose authority is the app package name, a dot and a class name, reads and
 * writes their query parameters, and invokes provider methods through ContentResolver.call with
 * retries. initTimeProcessStart should run at process start, because call measures elapsed time
 * from it. securityEpRecord is shared across all calls, so the elapsed-time calculation runs only
 * once per process.
 */
package com.calvidex.cnframework.utils

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.calvidex.cnframework.HBApplication

object HBContentProviderUtil {

    /**
     * Epoch milliseconds set by initTimeProcessStart, and 0 if that method was never called.
     */
    private var timeProcessStart = 0L
    private var securityEpRecord = false
    private const val FORCE_CALL_MAX_COUNT = 3

    fun <T> getProviderBaseUri(context: Context, classType: Class<T>): Uri {
        val authorities = context.packageName + "." + classType.name
        return Uri.parse("content://$authorities")
    }

    fun <T> getProviderUriForPath(context: Context, classType: Class<T>, vararg pathSegments: String): Uri {
        var builder = getProviderBaseUri(context, classType)
        // Segments are appended in the given order, and with no segments the base URI is returned
        // unchanged.
        for (path in pathSegments) {
            builder = Uri.withAppendedPath(builder, path)
        }
        return builder
    }

    fun appendStringParaToUri(contentUri: Uri, key: String?, value: String?): Uri {
        return contentUri.buildUpon().appendQueryParameter(key, value).build()
    }

    fun getStringParamFromUri(contentUri: Uri, key: String?): String? {
        // The empty string survives only if the lookup throws, while an absent key yields null.
        var value: String? = ""
        try {
            value = contentUri.getQueryParameter(key)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return value
    }

    fun initTimeProcessStart() {
        timeProcessStart = System.currentTimeMillis()
    }

    fun call(uri: Uri, method: String, arg: String?, extras: Bundle?): Bundle? {
        return call(HBApplication.context, uri, method, arg, extras)
    }

    fun call(context: Context, contentProviderClass: Class<*>, method: String, arg: String?,
                  extras: Bundle?): Bundle? {
        return call(context, getProviderBaseUri(context, contentProviderClass), method, arg,
                extras)
    }

    fun call(context: Context, uri: Uri, method: String, arg: String?,
                  extras: Bundle?): Bundle? {
        var result: Bundle? = null
        var isSecurityExceptionHappen = 0
        // The loop makes up to 3 attempts. A null result or a SecurityException sleeps 3 ms and
        // retries, and an IllegalArgumentException stops the loop at once. For example, two null
        // results followed by a Bundle return that Bundle after about 6 ms of sleep.
        for (i in 0 until FORCE_CALL_MAX_COUNT) {
            try {
                result = context.contentResolver.call(uri, method, arg, extras)
            } catch (e: SecurityException) {
                isSecurityExceptionHappen++
            } catch (e: IllegalArgumentException) {
                break
            }

            if (null != result) {
                break
            } else {
                try {
                    Thread.sleep(3)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }

            }
        }

        if (isSecurityExceptionHappen != 0) {
            // The flag makes this block run only for the first SecurityException in the process.
            if (!securityEpRecord) {
                securityEpRecord = true

                // 计算app本次冷启动到发生第一个这种错误的时间
                var time = (System.currentTimeMillis() - timeProcessStart) / 1000
                if (time > 60) {
                    time /= 60
                    if (time > 60) {
                        time /= 60
                        if (time > 24) {
                            time /= 24
                        }
                    }
                }
            }
        }

        // The result is null when every attempt failed or the provider rejected the call.
        return result
    }

}

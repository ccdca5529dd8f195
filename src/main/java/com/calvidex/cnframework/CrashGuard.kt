/*
 * Keeps the main thread alive after selected WebView-related RuntimeExceptions by running the main
 * looper inside a loop that catches throwables. installForMainLooper posts a runnable at the front
 * of the main queue. That runnable calls Looper.loop repeatedly and asks
 * checkIgnorableForMainLooper whether each throwable may be swallowed, rethrowing it otherwise. In
 * both cases removeCrashGuardElement first drops the runnable's own frame from the trace of the
 * throwable and each of its causes.
 */
package com.calvidex.cnframework

import android.os.Handler
import android.os.Looper
import android.util.Log

/**
 * Some exceptions thrown in the application's main thread can be ignored, so use this to prevent them from crashing the
 * app.
 */
object CrashGuard {
    private const val TAG = "CrashGuard"

    private fun checkIgnorableForMainLooper(t: Throwable?): Boolean {
        // 1. nothing to ignore without a throwable
        if (null == t) {
            return false
        }

        // A throwable without a message can never match the substring checks below, so it is
        // treated as not ignorable.
        val stackMessage = t.message ?: return false

        // 2.忽略缺少 Google WebView 包的异常
        if (("RuntimeException" == t::class.java.simpleName
                && stackMessage.contains("Package not found: com.google.android.webview"))) {
            return true
        }

        // 2.忽略缺少华为 WebView 包的异常
        if (("RuntimeException" == t::class.java.simpleName
                && stackMessage.contains("Package not found: com.huawei.webview"))) {
            return true
        }

        // 3.忽略在异步线程中使用WebView的场景
        if (("RuntimeException" == t::class.java.simpleName
                && stackMessage.contains("WebView API being called on incorrect thread"))) {
            return true
        }
        return false
    }

    private fun removeCrashGuardElement(t: Throwable?, runnable: Any) {
        if (t == null) {
            return
        }
        // The cause chain is walked first, and the self-cause check stops a throwable that names
        // itself as its cause.
        if (t.cause != null && t.cause != t) {
            removeCrashGuardElement(t.cause, runnable)
        }
        var list = arrayListOf(*t.stackTrace)
        // Only the first frame belonging to the runnable's anonymous class is removed, and the
        // break also stops iteration right after the list is modified.
        for (stackTraceElement in list) {
            if (runnable.javaClass.name == stackTraceElement.className) {
                list.remove(stackTraceElement)
                Log.d(TAG, "$t removed trace at $stackTraceElement")
                break
            }
        }
        t.stackTrace = list.toTypedArray()
    }

    fun installForMainLooper() {
        Handler(Looper.getMainLooper()).postAtFrontOfQueue(object : Runnable {
            override fun run() {
                // Each ignored throwable leads back into Looper.loop, so the main thread resumes
                // dispatching its remaining messages instead of dying.
                while (true) {
                    try {
                        Looper.loop()
                    } catch (t: Throwable) {
                        if (checkIgnorableForMainLooper(t)) {
                            Log.d(TAG, "Main thread Throwable ignored: $t")
                            try {
                                removeCrashGuardElement(t, this)
                            } catch (ignore: Exception) {
                            }
                            continue
                        }
                        // A non-ignorable throwable leaves the runnable with the guard frame
                        // stripped, reaching the thread's usual crash handling.
                        removeCrashGuardElement(t, this)
                        throw t
                    }
                }
            }
        })
    }
}

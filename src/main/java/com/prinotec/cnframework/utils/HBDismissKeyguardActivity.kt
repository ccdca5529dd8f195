/*
 * Asks the system to dismiss the keyguard and then finishes itself soon after the first draw.
 * Window flags request dismissal, and on Android 8.0 and later
 * KeyguardManager.requestDismissKeyguard is also called. A one-shot pre-draw listener checks
 * whether the keyguard is secure and posts finishRunnable after 1000 ms if it is, or after 0 ms
 * otherwise.
 */
package com.prinotec.cnframework.utils

import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.ViewTreeObserver
import android.view.WindowManager
import com.umeng.umcrash.UMCrash
import com.calvidex.cnframework.HBActivity
import com.calvidex.cnframework.HBApplication

/*
* 请求关闭锁屏，并在首次绘制后结束此 Activity
* */
class HBDismissKeyguardActivity : HBActivity() {

    /**
     * The no-argument Handler binds to the looper of the thread constructing the activity.
     */
    private val handler: Handler = Handler()
    private val finishRunnable: Runnable = Runnable {
        finish()
    }
    private var preDrawListener: ViewTreeObserver.OnPreDrawListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.addFlags(
            WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val keyguardManager: KeyguardManager =
                getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            keyguardManager.requestDismissKeyguard(this, null)
        }

        // Removing itself first makes the listener run once, and returning true lets that draw go
        // ahead.
        preDrawListener = ViewTreeObserver.OnPreDrawListener {
            // We want to finish the activity after the first draw
            window.decorView.viewTreeObserver.removeOnPreDrawListener(preDrawListener)

            var isSecure = false

            try {
                val keyguardManager: KeyguardManager =
                    getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                // isKeyguardSecure is called through reflection. On any exception isSecure stays
                // false and the stack trace is printed. Debug builds rethrow; otherwise the
                // exception goes to UMCrash as a custom log.
                val isKeyguardSecure: Boolean = KeyguardManager::class.java
                    .getDeclaredMethod("isKeyguardSecure").apply {
                        isAccessible = true
                    }.invoke(keyguardManager) as Boolean
                isSecure = isKeyguardSecure
            } catch (e: Exception) {
                e.printStackTrace()
                if (HBApplication.application.debug) {
                    throw e
                }
                UMCrash.generateCustomLog(
                    e,
                    "catch_report_exception"
                )
            }

            /*
            * When we are on a device with an insecure keyguard (None, Swipe),
            * or the check failed, we close immediately.
            * When we're on a device with a secure keyguard (PIN, Pattern),
            * wait a second longer.
            * */
            val closeDelay: Long = when {
                isSecure -> 1000
                else -> 0
            }

            handler.postDelayed(finishRunnable, closeDelay)
            true
        }

        window.decorView.viewTreeObserver.addOnPreDrawListener(preDrawListener)
    }

}

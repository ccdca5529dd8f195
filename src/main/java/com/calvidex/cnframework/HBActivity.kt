/*
 * Base activity that wraps its base context through HBLanguageUtil, tracks at most one shown
 * dialog, and recreates itself when a stored setting changes. onCreate registers a ContentObserver
 * with HBMMKV for the MMKV_LANGUAGE_COUNTRY key. The observer only sets a flag, and onResume
 * consumes it by calling recreate. onDestroy dismisses any tracked dialog and unregisters the
 * observer.
 */
package com.calvidex.cnframework

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.database.ContentObserver
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity

import com.calvidex.cnframework.mmkv.HBMMKV
import com.calvidex.cnframework.utils.HBLanguageUtil

open class HBActivity : AppCompatActivity() {
    private var dialog: Dialog? = null
    private var observer: ContentObserver? = null
    private var isLanguageChanged = false

    public override fun attachBaseContext(context: Context) {
        super.attachBaseContext(HBLanguageUtil.attachBaseContext(context))
    }

    val isDialogShowing: Boolean
        get() = dialog?.isShowing ?: false

    /**
     * Returns false without showing when the activity is finishing or when show throws. Otherwise
     * the previously tracked dialog is dismissed first, so a second call replaces the first. A
     * null argument just clears the current dialog and still returns true.
     */
    fun showDialog(dialog: Dialog?): Boolean {
        try {
            if (isFinishing) {
                return false
            }
            dismissDialog()
            this.dialog = dialog
            dialog?.show()
            return true
        } catch (e: Exception) {
            return false
        }
    }

    private fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissDialog()
        observer?.let { HBMMKV.unregisterObserver(this, it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Handler() binds to the looper of the thread running onCreate, the main thread, so
        // onChange runs there.
        observer = object : ContentObserver(Handler()) {
            override fun onChange(selfChange: Boolean) {
                isLanguageChanged = true
            }
        }
        HBMMKV.registerObserver(this, observer!!, "MMKV_LANGUAGE_COUNTRY")
    }

    override fun onResume() {
        super.onResume()
        // Deferring recreate to onResume means changes received while in the background rebuild
        // the activity once, when it is visible again.
        if (isLanguageChanged) {
            isLanguageChanged = false
            recreate()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (null != intent) {
            // setIntent makes later getIntent calls return this newest intent rather than the one
            // that started the activity.
            setIntent(intent)
        }
    }
}

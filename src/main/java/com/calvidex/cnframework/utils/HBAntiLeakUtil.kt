/*
 * Uses reflection to clear the obj of a Dialog's private cancel, dismiss or show Message, then
 * clears the matching listener on the dialog. Each method returns at once for a null dialog. Any
 * reflection failure, such as a missing field or a null Message failing the cast, is reported
 * through reportException. The listener is still cleared after such a failure.
 */
package com.calvidex.cnframework.utils

import android.app.Dialog
import android.os.Message
import com.calvidex.cnframework.analytics.reportException

object HBAntiLeakUtil {

    fun antiDialogCancelMessageLeak(dialog: Dialog?) {
        if (dialog == null) {
            return
        }
        try {
            // The private field is looked up by name at runtime, so a NoSuchFieldException ends up
            // in the catch below.
            val declaredField = Dialog::class.java.getDeclaredField("mCancelMessage")
            declaredField.isAccessible = true
            (declaredField.get(dialog) as Message).obj = null
        } catch (e: Exception) {
            e.reportException()
        }

        dialog.setOnCancelListener(null)
    }

    fun antiDialogDismissMessageLeak(dialog: Dialog?) {
        if (dialog == null) {
            return
        }
        try {
            val declaredField = Dialog::class.java.getDeclaredField("mDismissMessage")
            declaredField.isAccessible = true
            (declaredField.get(dialog) as Message).obj = null
        } catch (e: Exception) {
            e.reportException()
        }

        dialog.setOnDismissListener(null)

    }

    fun antiDialogShowMessageLeak(dialog: Dialog?) {
        if (dialog == null) {
            return
        }
        try {
            val declaredField = Dialog::class.java.getDeclaredField("mShowMessage")
            declaredField.isAccessible = true
            (declaredField.get(dialog) as Message).obj = null
        } catch (e: Exception) {
            e.reportException()
        }

        dialog.setOnShowListener(null)
    }

}

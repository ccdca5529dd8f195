/*
 * AlertDialog subclass that replaces the window background with an empty BitmapDrawable and
 * disables cancelling on outside touch. Its listener setters clear the obj of the dialog's stored
 * dismiss, cancel or show Message after the caller's callback runs. Each setter reads a private
 * android.app.Dialog field by reflection. If that read or the cast fails, the exception goes to
 * reportException, and the caller's listener has still run. setBindingContentView inflates a
 * layout so that its declared layout params reach setContentView.
 */
package com.calvidex.cnframework

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.calvidex.cnframework.analytics.reportException

open class HBAlertDialog : AlertDialog {
    constructor(context: Context) : super(context)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawable(BitmapDrawable())
        setCanceledOnTouchOutside(false)
    }

    /**
     * Android's Dialog keeps the listener as obj of this Message, so clearing obj drops that
     * reference from the retained Message once the callback has finished.
     */
    @SuppressLint("PrivateApi")
    fun setAntiLeakOnDismissListener(listener: (DialogInterface) -> Unit) {
        setOnDismissListener {
            listener(it)

            try {
                val mDismissMessageField = Dialog::class.java.getDeclaredField("mDismissMessage")
                mDismissMessageField.isAccessible = true

                // If the field holds null, the cast throws, and the catch below reports it.
                val mDismissMessage = mDismissMessageField[it] as Message
                mDismissMessage.obj = null
            } catch (e: Exception) {
                e.reportException()
            }
        }
    }

    @SuppressLint("PrivateApi")
    fun setAntiLeakOnCancelListener(listener: (DialogInterface) -> Unit) {
        // Same pattern as the dismiss variant, applied to the Message behind the cancel listener.
        setOnCancelListener {
            listener(it)

            try {
                val mCancelMessageField = Dialog::class.java.getDeclaredField("mCancelMessage")
                mCancelMessageField.isAccessible = true
                val mCancelMessage = mCancelMessageField[it] as Message
                mCancelMessage.obj = null
            } catch (e: Exception) {
                e.reportException()
            }
        }
    }

    @SuppressLint("PrivateApi")
    fun setAntiLeakOnShowListener(listener: (DialogInterface) -> Unit) {
        // Same pattern again, applied to the Message that delivers the show callback.
        setOnShowListener {
            listener(it)
            try {
                val mShowMessageField = Dialog::class.java.getDeclaredField("mShowMessage")
                mShowMessageField.isAccessible = true
                val mShowMessage = mShowMessageField[it] as Message
                mShowMessage.obj = null
            } catch (e: Exception) {
                e.reportException()
            }
        }
    }
    fun setBindingContentView(layoutResId: Int) :View {
        // Inflating against a throwaway FrameLayout with attachToRoot false makes the root's
        // layout attributes produce view.layoutParams. Passing those to setContentView keeps them;
        // with no parent they would be null.
        val view = LayoutInflater.from(context).inflate(layoutResId, FrameLayout(context), false)
        setContentView(view, view.layoutParams)
        return view
    }
}

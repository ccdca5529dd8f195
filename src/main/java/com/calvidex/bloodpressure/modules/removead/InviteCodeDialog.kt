/*
 * Shows a dialog that asks for an invite code and hands a non-empty entry to the onConfirm
 * callback. The binding is created in onCreate, so the click handlers that read it only work once
 * the dialog has been shown. Each button press logs an analytics event and closes the dialog.
 */
package com.calvidex.bloodpressure.modules.removead

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
import android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
import android.widget.Toast

import app.binding.InputAlertBinding

import com.calvidex.bloodpressure.R
import com.calvidex.cnframework.HBAlertDialog
import com.calvidex.cnframework.analytics.HBAnalytics

class InviteCodeDialog(context: Context, private val onConfirm: (String)-> Unit): HBAlertDialog(context) {
    lateinit var binding: InputAlertBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = InputAlertBinding.bind(setBindingContentView(R.layout.alert_input_invite_code))
        // Clearing these flags lets the window take keyboard focus, which the soft-input request
        // below needs in order to show the keyboard.
        window?.clearFlags(FLAG_ALT_FOCUSABLE_IM or FLAG_NOT_FOCUSABLE)
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        binding.confirmButton.setOnClickListener(this::onConfirmClick)
        binding.closeImageView.setOnClickListener(this::onCloseClick)
        HBAnalytics.logEvent(context, "input_invite_code_alert", "viewed")
    }
    private fun onConfirmClick(view: View) {
        if (binding.inputEditText.text === null) {
            Toast.makeText(context, "邀请码不能为空", Toast.LENGTH_SHORT).show()
        } else {
            val value = binding.inputEditText.text.toString()
            if (value.isEmpty()) {
                Toast.makeText(context, "邀请码不能为空", Toast.LENGTH_SHORT).show()
            } else {
                onConfirm(value)
            }
        }
        // Logged and dismissed even after the empty-code toast, so an empty entry still closes the
        // dialog.
        HBAnalytics.logEvent(context, "input_invite_code_alert", "confirm")
        dismiss()
    }

    private fun onCloseClick(view: View) {
        HBAnalytics.logEvent(context, "input_invite_code_alert", "close")
        dismiss()
    }
}

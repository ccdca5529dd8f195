/*
 * Shows a dialog with a description, a confirm button and an optional cancel button, and fills the
 * views from the constructor arguments when the dialog is created. Callers set the listener
 * properties before any button is tapped. Each tap runs its listener first, then closes the dialog
 * unless dismissEnable is false.
 */
package com.calvidex.cnframework.common

import android.content.Context
import android.os.Bundle
import android.view.View
import com.calvidex.cnframework.HBAlertDialog
import com.calvidex.cnframework.R
import com.calvidex.cnframework.databinding.HbAlertSimpleBinding

class SimpleAlert(context: Context,
    private val descText:String,
    private val confirmButtonText:String,
    private val cancelButtonText:String? = null
)
    : HBAlertDialog(context) {
    private lateinit var binding: HbAlertSimpleBinding
    var confirmListener: (()->(Unit))? = null
    var cancelListener: (()->(Unit))? = null
    var dismissEnable = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HbAlertSimpleBinding.bind(setBindingContentView(R.layout.hb_alert_simple))
        binding.descTextView.text = descText
        binding.confirmButton.text = confirmButtonText
        binding.confirmButton.setOnClickListener {
            confirmListener?.invoke()
            if (dismissEnable) {
                dismiss()
            }
        }
        // A null cancelButtonText hides the cancel button and gives it no click listener, so the
        // dialog offers only confirm.
        cancelButtonText?.let {
            binding.cancelButton.visibility = View.VISIBLE
            binding.cancelButton.text = it
            binding.cancelButton.setOnClickListener {
                cancelListener?.invoke()
                if (dismissEnable) {
                    dismiss()
                }
            }
        }?:run {
            binding.cancelButton.visibility = View.GONE
        }
    }

}

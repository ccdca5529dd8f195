package com.calvidex.bloodpressure.main.track

import android.content.Context
import android.os.Bundle
import android.view.View
import com.calvidex.bloodpressure.R
import com.calvidex.cnframework.HBAlertDialog
import com.calvidex.cnframework.databinding.HbAlertSimpleBinding

/**
 * Praise after a new reading is saved. However it closes, [next] runs after it (the rate prompt
 * or the calendar prompt).
 */
class CongratsAlert(context: Context, private val next: () -> Unit) : HBAlertDialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = HbAlertSimpleBinding.bind(setBindingContentView(com.calvidex.cnframework.R.layout.hb_alert_simple))
        binding.descTextView.setText(R.string.congrats_new_record)
        binding.confirmButton.setText(R.string.confirm)
        // Confirm only dismisses; next runs from the dismiss listener, so back or a tap outside
        // continues the same way.
        binding.confirmButton.setOnClickListener { dismiss() }
        // A single-button alert.
        binding.cancelButton.visibility = View.GONE
        // next runs on every dismiss, once per showing.
        setAntiLeakOnDismissListener { next() }
    }
}

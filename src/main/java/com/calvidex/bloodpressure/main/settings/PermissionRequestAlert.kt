/*
 * A dialog that shows a given title and description over a looping animation and reports the
 * choice through action, passing true for the go-to-settings button and false for close, then
 * dismisses itself. The animation starts in onCreate and is cancelled when the dialog is
 * dismissed.
 */
package com.calvidex.bloodpressure.main.settings

import android.content.Context
import android.os.Bundle
import android.view.View
import app.binding.PermissionRequestBinding
import com.calvidex.cnframework.HBAlertDialog

class PermissionRequestAlert(
    context: Context,
    private val title: String,
    private val desc: String,
    private val action: (Boolean) -> Unit,
) : HBAlertDialog(context) {
    private lateinit var binding: PermissionRequestBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = PermissionRequestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.lottieView.playAnimation()

        binding.titleTextView.text = title
        binding.descTextView.text = desc

        binding.gotoSettingButton.setOnClickListener { onConfirmClick(it) }
        binding.closeImageView.setOnClickListener { onCancelClick(it) }
        // Stopping the animation here covers every way the dialog closes, not only the two
        // buttons.
        setAntiLeakOnDismissListener {
            binding.lottieView.cancelAnimation()
        }
    }

    private fun onConfirmClick(view: View) {
        action(true)
        dismiss()
    }

    private fun onCancelClick(view: View) {
        action(false)
        dismiss()
    }
}

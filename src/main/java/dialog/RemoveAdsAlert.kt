package dialog

import android.content.Context
import android.os.Bundle
import app.binding.ContinueDialogBinding
import com.calvidex.bloodpressure.R
import com.calvidex.cnframework.HBAlertDialog

/**
 * Tells a non-member that pulse measuring comes with the membership: [action] gets true when they
 * choose to upgrade, false when they close the alert.
 */
class RemoveAdsAlert(context: Context, private val action: (Boolean) -> Unit) : HBAlertDialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // alert_remove_ads_back must hold every view that ContinueDialogBinding looks up.
        val binding = ContinueDialogBinding.bind(setBindingContentView(R.layout.alert_remove_ads_back))
        binding.titleTextView.setText(R.string.vip_selling_point_pulse)
        binding.description.setText(R.string.vip_button_text)
        binding.continueButton.setText(R.string.vip_button_upgrade_now)
        // action runs before dismiss. Each button reports once, true for upgrade and false for
        // close.
        binding.continueButton.setOnClickListener { action(true); dismiss() }
        binding.closeImageView.setOnClickListener { action(false); dismiss() }
    }
}

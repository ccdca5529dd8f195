/*
 * Shows a dialog that cannot be cancelled, asking the user to confirm that they decline the
 * policy. Agreeing opens a new HBPolicyAlert, and declining finishes the hosting activity. The
 * caller's agree callback is passed on to that new policy dialog, so it still runs if the user
 * accepts there.
 */
package com.calvidex.cnframework.common

import android.os.Bundle
import com.calvidex.cnframework.HBActivity
import com.calvidex.cnframework.HBAlertDialog
import com.calvidex.cnframework.R
import com.calvidex.cnframework.databinding.HbAlertDisagreePolicyConfirmBinding

class HBConfirmDisagreePolicyAlert(private val activity: HBActivity) : HBAlertDialog(activity) {
    private lateinit var binding: HbAlertDisagreePolicyConfirmBinding
    var agreeListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HbAlertDisagreePolicyConfirmBinding.bind(setBindingContentView(R.layout.hb_alert_disagree_policy_confirm))
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Back presses and outside taps do not dismiss it, so the user has to pick one of the two
        // buttons.
        setCancelable(false)
        val appName = activity.getString(R.string.app_name)
        binding.title.text = activity.getString(R.string.need_agree_terms_of_service_and_privacy_policy_title, appName)

        binding.agreeButton.setOnClickListener { // 显示协议弹框
            val policyAlert = HBPolicyAlert(activity)
            policyAlert.agreeListener = agreeListener
            activity.showDialog(policyAlert)
        }

        binding.disagreeButton.setOnClickListener { // 退出APP
            activity.finish()
        }
    }
}

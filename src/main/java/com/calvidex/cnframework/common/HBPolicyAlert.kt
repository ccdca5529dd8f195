/*
 * Shows the dialog that asks for consent to the terms of service and privacy policy. Each link
 * opens HBWebViewActivity with a localized title and a URL taken from HBApplication.config.
 * Declining opens HBConfirmDisagreePolicyAlert, which can in turn open a fresh HBPolicyAlert, so
 * the two dialogs can alternate while handing the same agreeListener along. Only the agree button
 * here calls HBPolicyHelper and the listener. Every click is logged to HBAnalytics under
 * guide/policy.
 */
package com.calvidex.cnframework.common

import android.os.Bundle
import android.view.View
import com.calvidex.cnframework.HBActivity
import com.calvidex.cnframework.HBAlertDialog
import com.calvidex.cnframework.HBApplication
import com.calvidex.cnframework.R
import com.calvidex.cnframework.analytics.HBAnalytics
import com.calvidex.cnframework.databinding.HbAlertPrivacyPolicyBinding

class HBPolicyAlert(private val activity: HBActivity) : HBAlertDialog(activity) {
    private lateinit var binding: HbAlertPrivacyPolicyBinding
    var agreeListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HbAlertPrivacyPolicyBinding.bind(setBindingContentView(R.layout.hb_alert_privacy_policy))
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setCancelable(false)
        val appName = activity.getString(R.string.app_name)
        binding.explanation.text = activity.getString(R.string.terms_of_service_and_privacy_policy_explanation_desc, appName)

        binding.termsOfServiceTextView.setOnClickListener {
            val intent = SingleTopIntent(context, HBWebViewActivity::class.java)
            intent.putExtra(HBWebViewActivity.EXTRA_KEY_TITLE, context.getString(R.string.terms_of_service))
            intent.putExtra(HBWebViewActivity.EXTRA_KEY_URL, HBApplication.config.termsOfServiceUrl)
            context.startActivity(intent)
            HBAnalytics.logEvent(context,"guide", "policy", "terms_of_service_clicked")
        }

        binding.privacyPolicyTextView.setOnClickListener {
            val intent = SingleTopIntent(context, HBWebViewActivity::class.java)
            intent.putExtra(HBWebViewActivity.EXTRA_KEY_TITLE, context.getString(R.string.privacy_policy))
            intent.putExtra(HBWebViewActivity.EXTRA_KEY_URL, HBApplication.config.privacyPolicyUrl)
            context.startActivity(intent)
            HBAnalytics.logEvent(context, "guide", "policy", "privacy_policy_clicked")
        }

        binding.disagreeButton.setOnClickListener { // 显示二次确认弹框
            val confirmAlert = HBConfirmDisagreePolicyAlert(activity)
            // The listener is handed to the confirm dialog so that accepting from a later policy
            // dialog still reaches the original caller.
            confirmAlert.agreeListener = agreeListener
            activity.showDialog(confirmAlert)
            HBAnalytics.logEvent(context, "guide", "policy", "disagree")
        }

        // The checkbox is hidden, so consent depends on the agree button alone.
        binding.checkbox.visibility = View.GONE
        binding.permittedContent3.setText(R.string.permitted_content3)
        binding.agreeButton.setOnClickListener {
            // The helper is told before the dialog is dismissed and before the listener is called,
            // so the listener runs after the agreed flag has been set.
            HBPolicyHelper.setAgreedPolicy(true)
            dismiss()
            agreeListener?.invoke()
            HBAnalytics.logEvent(context,"guide", "policy", "agree")
        }
    }
}

/*
 * Offers Huawei or WeChat sign-in in an expanded bottom sheet. Each login handler first asks
 * RemoveAdsGate whether to stop. If not, it shows a logging-in toast, dismisses the sheet, starts
 * that provider's login and logs two analytics events. The Huawei flow is launched through the
 * host activity, so its result reaches that activity rather than this dialog.
 */
package rating

import android.os.Bundle
import android.view.View
import android.widget.Toast

import app.binding.HuaweiLoginAlertBinding

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.huawei.hms.support.account.AccountAuthManager
import com.huawei.hms.support.account.request.AccountAuthParams
import com.huawei.hms.support.account.request.AccountAuthParamsHelper
import com.calvidex.bloodpressure.BaseBloodPressureActivity
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.main.settings.EdgeToEdgeBottomSheet
import com.calvidex.bloodpressure.main.settings.RemoveAdsGate
import com.calvidex.cnframework.analytics.HBAnalytics
import com.calvidex.cnframework.weixin.WXManager

class HuaweiLoginDialog(
    val activity: BaseBloodPressureActivity
) : EdgeToEdgeBottomSheet(activity, R.style.ReminderSheetTheme) {
    private lateinit var binding: HuaweiLoginAlertBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HuaweiLoginAlertBinding.inflate(layoutInflater)
        setContentView(binding.root)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Tapping outside the sheet no longer dismisses it.
        setCanceledOnTouchOutside(false)

        binding.closeImageView.setOnClickListener { onCancelClick(it) }
        binding.huaweiLoginTextView.setOnClickListener { onLoginHuaweiClick(it) }
        binding.weixinLoginTextView.setOnClickListener { onLoginWeixinClick(it) }

        HBAnalytics.logEvent(context, "login_alert_viewed")
    }

    private fun onLoginWeixinClick(view: View?) {
        // When the gate returns true, the sheet stays open and no login or event happens.
        if (RemoveAdsGate.canBypass(activity)) {
            return
        }

        Toast.makeText(context, context.resources.getString(R.string.aligned_logging_in), Toast.LENGTH_SHORT).show()
        dismiss()
        WXManager.tryToLogin(context)
        HBAnalytics.logEvent(context, "login_clicked")
        HBAnalytics.logEvent(context, "weixin", "login", "clicked")
    }

    private fun onLoginHuaweiClick(view: View?) {
        if (RemoveAdsGate.canBypass(activity)) {
            return
        }

        Toast.makeText(context, context.resources.getString(R.string.aligned_logging_in), Toast.LENGTH_SHORT).show()
        dismiss()
        
        // Asks for an authorization code on top of the default Huawei ID sign-in parameters.
        val authParam = AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
            .setAuthorizationCode()
            .createParams()
        val service = AccountAuthManager.getService(context, authParam)
        // The activity must handle request code 8888 in its result callback to receive the sign-in
        // outcome.
        activity.startActivityForResult(service.signInIntent, 8888)

        HBAnalytics.logEvent(context, "login_clicked")
        HBAnalytics.logEvent(context, "huawei", "login", "clicked")
    }

    private fun onCancelClick(view: View?) {
        dismiss()
    }
}

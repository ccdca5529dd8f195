/*
 * Shows a Weixin login bottom sheet whose close button dismisses it. On login, RemoveAdsGate is
 * asked first whether the owner activity may bypass; if not, a toast is shown, the sheet is
 * dismissed, WXManager.tryToLogin is called and two events are logged.
 */
package rating

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.main.settings.EdgeToEdgeBottomSheet
import com.calvidex.bloodpressure.main.settings.RemoveAdsGate
import com.calvidex.cnframework.analytics.HBAnalytics
import com.calvidex.cnframework.weixin.WXManager

/**
 * ownerContext is kept so the login click can cast it to Activity; with any other context the
 * bypass check is skipped.
 */
class WeixinLoginDialog(private val ownerContext: Context) :
    EdgeToEdgeBottomSheet(ownerContext) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.aligned_alert_weixin_login)

        // requireNotNull makes a missing view fail when the sheet is created rather than on a
        // click.
        val tvCancel = requireNotNull(findViewById<View>(R.id.closeImageView))
        val tvOk = requireNotNull(findViewById<View>(R.id.loginTextView))

        tvCancel.setOnClickListener(::onCancelClick)

        tvOk.setOnClickListener(::onLoginClick)

        HBAnalytics.logEvent(context, "login_alert_viewed")
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onLoginClick(v: View) {
        val activity: Activity? = ownerContext as? Activity
        // When canBypass returns true the click does nothing: the sheet stays open, with no toast
        // and no login.
        if(activity != null && RemoveAdsGate.canBypass(activity)) {
            return
        }

        Toast.makeText(context, context.resources.getString(R.string.aligned_logging_in), Toast.LENGTH_SHORT).show()

        dismiss()
        WXManager.tryToLogin(context)
        HBAnalytics.logEvent(context, "login_clicked")
        HBAnalytics.logEvent(context, "weixin", "login", "clicked")
    }
}

/*
 * Receives the WeChat payment result and passes it on through callbacks, toasts, EventBus and
 * analytics. Before starting a payment, callers set type, from and the two handlers on the
 * companion object, and onResp reads them when the SDK delivers the response through handleIntent.
 * Both handlers are cleared after every response, so each payment must register them again. The
 * type and from values keep their last settings until they are changed.
 */
package com.calvidex.cnframework.weixin

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.widget.Toast
import org.greenrobot.eventbus.EventBus
import com.calvidex.cnframework.HBActivity
import com.calvidex.cnframework.R
import com.calvidex.cnframework.analytics.HBAnalytics
import com.calvidex.cnframework.user.HBEventPayFailed
import com.calvidex.cnframework.user.PayWay
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

open class HBWXPayEntryActivity : HBActivity(), IWXAPIEventHandler {

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        finish()
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXManager.wxApi.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        WXManager.wxApi.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {

    }

    override fun onResp(resp: BaseResp?) {
        // Responses that are not payment results skip both branches, but they still clear the
        // handlers and finish.
        if (resp != null && resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // The success handler receives the type stored on the companion, which is 0 unless
                // setType was called.
                paySuccessHandler?.invoke(type)
                Toast.makeText(this, getString(R.string.remove_ads_succeed), Toast.LENGTH_SHORT).show()
                HBAnalytics.logEvent(this, "pay_success_from", from)
                HBAnalytics.logEvent(this, "pay", from, "success")
            } else {
                // The error code is shown in the message, for example "errCode:-2", and the
                // failure goes both to the handler and to EventBus subscribers.
                Toast.makeText(this, getString(R.string.weixin_pay_fail, "errCode:${resp.errCode}"), Toast.LENGTH_LONG).show()
                payFailedHandler?.invoke(PayWay.WEIXIN)
                EventBus.getDefault().post(HBEventPayFailed(PayWay.WEIXIN))
                HBAnalytics.logEvent(this, "pay", from, "failed_enter_activity_${resp.errCode}")
            }
        }
        // The handlers live in the companion and would outlive this activity, so they are cleared
        // to keep one payment's callbacks from firing for the next.
        paySuccessHandler = null
        payFailedHandler = null
        finish()
    }

    companion object {
        private var type: Int = 0
        fun getType() : Int = type
        fun setType(value: Int) {
            type = value
        }

        /**
         * Used as the analytics label for the payment source, and it keeps the value "default" if
         * setFrom is never called.
         */
        private var from: String = "default"
        fun getFrom() : String = from
        fun setFrom(value: String) {
            from = value
        }


        private var paySuccessHandler: ((Int) -> Unit)? = null
        fun getPaySuccessHandler(): ((Int) -> Unit)? = paySuccessHandler
        fun setPaySuccessHandler(handler: ((Int) -> Unit)?) {
            paySuccessHandler = handler
        }

        private var payFailedHandler: ((PayWay) -> Unit)? = null
        fun getPayFailedHandler(): ((PayWay) -> Unit)? = payFailedHandler
        fun setPayFailedHandler(handler: ((PayWay) -> Unit)?) {
            payFailedHandler = handler
        }
    }
}

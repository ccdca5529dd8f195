/*
 * Starts an Alipay payment by calling PayTask.payV2 on a new background thread, then posts the
 * result map to a main-looper Handler so that all UI and callback work runs on the main thread. A
 * resultStatus of "9000" counts as success: the success callback gets the productId, a short toast
 * appears and two analytics events are logged with the `from` source. Any other status shows the
 * memo in a long toast, calls the fail callback with ZHIFUBAO, posts HBEventPayFailed on the
 * default EventBus and logs the status.
 */
package com.calvidex.cnframework.alipay

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.alipay.sdk.app.PayTask
import com.calvidex.cnframework.R
import com.calvidex.cnframework.analytics.HBAnalytics
import com.calvidex.cnframework.user.HBEventPayFailed
import com.calvidex.cnframework.user.PayWay
import org.greenrobot.eventbus.EventBus

object AliPayManager {

    /**
     * Bound to the main looper, so Toasts and callbacks posted from the payment thread run on the
     * UI thread.
     */
    private val handler = Handler(
        Looper.getMainLooper()
    )

    fun tryToPay(
        activity: Activity,
        orderInfo: String,
        productId: Int,
        from: String,
        successCallback: ((productId: Int) -> Unit)? = null,
        failCallback: ((payWay: PayWay) -> Unit)? = null
    ) {
        Thread {
            val payTask = PayTask(activity)
            val result = payTask.payV2(orderInfo, true)
            handler.post {
                val resultStatus = result["resultStatus"]
                val tipString = result["memo"]
                if (resultStatus == "9000") {
                    successCallback?.invoke(productId)
                    Toast.makeText(
                        activity,
                        activity.resources.getString(R.string.remove_ads_succeed),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    HBAnalytics.logEvent(activity, "pay_success_from", from)
                    HBAnalytics.logEvent(activity, "pay", from, "success")

                } else {
                    Toast.makeText(
                        activity,
                        activity.resources.getString(R.string.ali_pay_fail, tipString),
                        Toast.LENGTH_LONG
                    ).show()
                    failCallback?.invoke(PayWay.ZHIFUBAO)
                    EventBus.getDefault().post(HBEventPayFailed(PayWay.ZHIFUBAO))
                    // A missing resultStatus is interpolated as "null", which gives the value
                    // "failed_enter_activity_null".
                    HBAnalytics.logEvent(
                        activity,
                        "pay",
                        from,
                        "failed_enter_activity_${resultStatus}"
                    )
                }
                "result:$result"
            }
        }.start()
    }
}

/*
 * Receives WeChat SDK results for login and sharing. onCreate and onNewIntent both pass the
 * incoming intent to WXManager.wxApi.handleIntent, which calls back into onResp on this handler. A
 * login result counts only if its state matches WXManager.wxLoginState, and its auth code then
 * goes to the manager that WXManager.wxLoginType selects. A share result shows a toast, and a
 * successful one also posts an EventBus event. Every path through onResp ends in finish, so the
 * activity never stays on screen.
 */
package com.calvidex.cnframework.weixin

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.widget.Toast
import org.greenrobot.eventbus.EventBus
import com.calvidex.cnframework.HBActivity
import com.calvidex.cnframework.HBApplication
import com.calvidex.cnframework.R
import com.calvidex.cnframework.analytics.HBAnalytics
import com.calvidex.cnframework.user.HBEventWXShareSuccess
import com.calvidex.cnframework.user.HBUserInfoManager
import com.calvidex.cnframework.user.HBUserInfoManager2
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

open class HBWXEntryActivity : HBActivity(), IWXAPIEventHandler {

    /**
     * Any touch closes the screen at once, but the event is still dispatched normally afterwards.
     */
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
        // onNewIntent is needed because a running instance may receive a second result, and that
        // result must go through handleIntent as well.
        WXManager.wxApi.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {

    }

    /**
     * A null resp fails the ERR_OK test and falls into the else branch, where neither type check
     * matches, so it only finishes.
     */
    override fun onResp(resp: BaseResp?) {
        if (resp?.errCode == BaseResp.ErrCode.ERR_OK) {
            if (resp is SendAuth.Resp) {
                // The state check rejects auth results that did not come from the login request
                // WXManager started, and those results are silently dropped.
                if (resp.state == WXManager.wxLoginState) {
                    when (WXManager.wxLoginType) {
                        WXLoginType.USER_INFO_MANAGER -> {
                            HBUserInfoManager.weixinLogin(resp.code)
                        }
                        WXLoginType.HB_USER_INFO_MANAGER2 -> {
                            HBUserInfoManager2.weixinLogin(resp.code)
                        }
                    }
                }
            }
            else if (resp is SendMessageToWX.Resp) {
                val resultCode = resp.transaction
                // Only transactions whose id contains "101" get feedback, so other share results
                // just close the activity.
                if (resultCode.contains("101")) {
                    Toast.makeText(
                        this,
                        HBApplication.context.getString(R.string.weixin_share_success),
                        Toast.LENGTH_SHORT
                    ).show()
                    EventBus.getDefault().post(HBEventWXShareSuccess())
                }
            }
        } else {
            if (resp is SendAuth.Resp) {
                // Failures are reported only for this app's own login state: the user sees a long
                // toast and two analytics events are logged.
                if (resp.state == WXManager.wxLoginState) {
                    Toast.makeText(this, HBApplication.context.getString(R.string.weixin_login_fail), Toast.LENGTH_LONG).show()
                    HBAnalytics.logEvent(this, "weixin", "login", "failed_enter_activity")
                    HBAnalytics.logEvent(HBApplication.context, "login_failed", "failed_enter_activity")
                }
            } else if (resp is SendMessageToWX.Resp) {
                val resultCode = resp.transaction
                if (resultCode.contains("101")) {
                    Toast.makeText(
                        this,
                        HBApplication.context.getString(R.string.weixin_share_fail),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
        // The activity finishes on every outcome, matched or not.
        finish()
    }
}

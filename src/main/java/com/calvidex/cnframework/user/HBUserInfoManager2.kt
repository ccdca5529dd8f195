/*
 * Manages the signed-in user's account and membership: it logs in with Huawei or WeChat
 * credentials, fetches and stores the user profile, queries coupons and prices, starts membership
 * purchases, and logs out or unregisters. Every server call goes through one Retrofit service and
 * reports back asynchronously through callbacks. The userInfo property is the shared state. Each
 * assignment caches the member and permanent-member flags in MMKV and posts
 * HBEventUserInfoChanged, and the membership checks read those cached flags rather than the
 * object. A purchase runs from buyMember to the WeChat or Alipay payment, then to
 * checkPendingMemberTrades and getUserInfo, whose new profile refreshes the flags.
 */
package com.calvidex.cnframework.user

import org.greenrobot.eventbus.EventBus
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.huawei.hms.common.ApiException
import com.huawei.hms.support.account.AccountAuthManager
import com.calvidex.cnframework.HBApplication
import com.calvidex.cnframework.R
import com.calvidex.cnframework.ad.HBAdManagerHolder
import com.calvidex.cnframework.alipay.AliPayManager
import com.calvidex.cnframework.analytics.HBAnalytics
import com.calvidex.cnframework.mmkv.HBMMKV
import com.calvidex.cnframework.request.HBBaseCallback
import com.calvidex.cnframework.request.HBRequestManager
import com.calvidex.cnframework.request.HBResultData
import com.calvidex.cnframework.weixin.PayData
import com.calvidex.cnframework.weixin.WXLoginType
import com.calvidex.cnframework.weixin.WXManager
import org.json.JSONObject

object HBUserInfoManager2 {
    /**
     * Debug-level logging helper used as a receiver on message strings.
     */
    private fun String.log() = android.util.Log.d("HBUserInfoManager2", this)

    /**
     * Created once, on first access of the object, and shared by every request method below.
     */
    private val request = HBRequestManager.getRetrofit().create(UserRequest2::class.java)

    private var testingMembershipOverride : Boolean? = null

    /**
     * Reset to a fresh UserInfo2 by logout and unregister. Replaced by the parsed server profile
     * after a login, a refresh or an already-member purchase reply.
     */
    var userInfo = UserInfo2()
        set(value) {
            field = value
            // Both flags are rewritten on every assignment, so isMemberUser and
            // isPermanentMemberUser follow the latest profile even across restarts. The permanent
            // flag is true only for MEMBER_TYPE_PERMANENT, so a MEMBER_TYPE_TIME_LIMIT profile
            // stores false there.
            HBMMKV.putBoolean(MMKV_IS_MEMBER_USER, HBUserMembership.isMemberType(value.memberType))
            HBMMKV.putBoolean(MMKV_IS_PERMANENT_MEMBER_USER, value.memberType == MEMBER_TYPE_PERMANENT)
            // Posted after both flags are stored, so subscribers that call isMemberUser see the
            // new values.
            EventBus.getDefault().post(HBEventUserInfoChanged())
        }

    /**
     * Shared failure path for both login channels: a long toast, then one event under the channel
     * name and one generic login_failed event. Both events carry the same reason, for example
     * failed_request_1001 for a server code of 1001.
     */
    private fun onLoginFailed(channel: String,tips: String, analyticsString: String) {
        Toast.makeText(HBApplication.context, tips, Toast.LENGTH_LONG).show()
        HBAnalytics.logEvent(HBApplication.context, channel, "login", analyticsString)
        HBAnalytics.logEvent(HBApplication.context, "login_failed", analyticsString)
    }

    fun tryToWeixinLogin(context: Context) {
        WXManager.tryToLogin(context, WXLoginType.HB_USER_INFO_MANAGER2)
    }

    /**
     * 华为帐号登录成功，服务器登录
     */
    fun huaweiLogin(data: Intent, redirectUri: String = "https://prod.example") {
        // The intent is the result returned by the Huawei account sign-in screen. Whether its task
        // succeeded decides if the server is contacted at all.
        val authAccountTask = AccountAuthManager.parseAuthResultFromIntent(data)
        if (authAccountTask.isSuccessful) {
            val authAccount = authAccountTask.result
            "authAccount: $authAccount".log()
            "serverAuthCode: ${authAccount.authorizationCode}".log()
            // Nullable account fields are sent as empty strings, so every parameter is always
            // present. Gender is passed through unchanged.
            request.huaweiLogin(
                    appId = getAppId(),
                    unionId = authAccount.unionId ?: "",
                    openId = authAccount.openId ?: "",
                    nickname = authAccount.displayName ?: "",
                    avatar = authAccount.avatarUriString ?: "",
                    gender = authAccount.gender,
                    authorizationCode = authAccount.authorizationCode ?: "",
                    callbackUrl = redirectUri
            )
                    .enqueue(object : HBBaseCallback(true) {
                        override fun onResponseSucceed(resultData: HBResultData) {
                            // Code 0 means the server accepted the login and data holds the
                            // profile. Any other code is reported as failed_request_<code>.
                            if (resultData.code == 0) {
                                val userInfo = Gson()
                                        .fromJson(resultData.data.toString(), UserInfo2::class.java)
                                // The profile is assigned before HBEventLogin is posted, so login
                                // subscribers already see the new userInfo and cached membership
                                // flags.
                                this@HBUserInfoManager2.userInfo = userInfo
                                EventBus.getDefault().post(HBEventLogin())

                                Toast.makeText(HBApplication.context, HBApplication.context.getString(R.string.huawei_login_success), Toast.LENGTH_SHORT).show()
                                HBAnalytics.logEvent(HBApplication.context, "huawei", "login", "success")
                                HBAnalytics.logEvent(HBApplication.context, "login_success")
                            } else {
                                val tips = HBApplication.context.getString(R.string.huawei_login_fail)
                                onLoginFailed("huawei",tips, "failed_request_${resultData.code}")
                            }
                        }

                        // Reached when no usable response arrives. It is logged as plain
                        // failed_request, with no code.
                        override fun onResponseFailed() {
                            val tips = HBApplication.context.getString(R.string.huawei_login_fail)
                            onLoginFailed("huawei",tips, "failed_request")
                        }
                    })
        } else {
            // Local sign-in failure: only a toast and a log line, with no analytics events and no
            // server request.
            Toast.makeText(HBApplication.context, HBApplication.context.getString(R.string.huawei_login_fail), Toast.LENGTH_LONG).show()
            "login in failed:${(authAccountTask.exception as ApiException).statusCode}".log()
        }

    }

    /**
     * 微信登录成功，服务器登录
     */
    fun weixinLogin(wxCode: String) {
        // Exchanges the WeChat authorization code for a profile. Success and failure handling
        // mirror huaweiLogin, under the weixin channel name.
        request.weixinLogin(getAppId(), wxCode)
                .enqueue(object : HBBaseCallback(true) {
                    override fun onResponseSucceed(resultData: HBResultData) {
                        if (resultData.code == 0) {
                            val userInfo = Gson()
                                    .fromJson(resultData.data.toString(), UserInfo2::class.java)
                            this@HBUserInfoManager2.userInfo = userInfo
                            EventBus.getDefault().post(HBEventLogin())

                            Toast.makeText(HBApplication.context, HBApplication.context.getString(R.string.weixin_login_success), Toast.LENGTH_SHORT).show()
                            HBAnalytics.logEvent(HBApplication.context, "weixin", "login", "success")
                            HBAnalytics.logEvent(HBApplication.context, "login_success")
                        } else {
                            val tips = HBApplication.context.getString(R.string.weixin_login_fail)
                            onLoginFailed("weixin",tips, "failed_request_${resultData.code}")
                        }
                    }

                    override fun onResponseFailed() {
                        val tips = HBApplication.context.getString(R.string.weixin_login_fail)
                        onLoginFailed("weixin",tips, "failed_request")
                    }
                })
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo() {
        // An empty cookie means there is no session, so no request is made and userInfo keeps its
        // current value.
        if (HBRequestManager.cookie.isEmpty()) {
            return
        }
        request.getUserInfo(getAppId())
                .enqueue(object : HBBaseCallback() {
                    override fun onResponseSucceed(resultData: HBResultData) {
                        // Non-zero codes and failed requests are ignored silently. Only a
                        // successful reply replaces userInfo, which refreshes the cached flags and
                        // posts the change event.
                        if (resultData.code == 0) {
                            val userInfo = Gson()
                                    .fromJson(resultData.data.toString(), UserInfo2::class.java)
                            this@HBUserInfoManager2.userInfo = userInfo
                        }
                    }
                })
    }

    /**
     * A non-null result takes precedence over the cached MMKV flags in both isMemberUser and
     * isPermanentMemberUser. A null result lets the cached flags decide.
     */
    fun getMembershipOverride() : Boolean? {
        return HBUserMembership.resolveOverride(
                channelVipEnabled = isChannelMemberUser(),
                debugOverride = getDebugMembershipOverride()
        )
    }

    fun getDebugMembershipOverride() : Boolean? {
        return null
    }

    fun setDebugMembershipOverride(isMember : Boolean?) {}

    fun toggleDebugMembershipOverride(): Boolean {
        return isMemberUser()
    }

    fun isChannelMemberUser(): Boolean {
        return HBAdManagerHolder.vipEnable()
    }

    fun isNormalUser(): Boolean {
        return !isMemberUser()
    }

    fun isMemberUser(): Boolean {
        // Example: an override of true makes this method and isPermanentMemberUser both return
        // true, even when the cached flags are false. With a null override, the cached flag is
        // returned, and it defaults to false if it was never written.
        return getMembershipOverride() ?: HBMMKV.getBoolean(MMKV_IS_MEMBER_USER, false)
    }

    fun isPermanentMemberUser(): Boolean {
        return getMembershipOverride() ?: HBMMKV.getBoolean(MMKV_IS_PERMANENT_MEMBER_USER, false)
    }

    fun isLogin(): Boolean {
        // Both conditions are required. A cookie without a profile id, or a profile id after the
        // cookie is cleared, counts as logged out.
        return HBRequestManager.cookie.isNotEmpty() && userInfo.id != 0
    }

    /**
     * The listener, if given, receives null on a failed request or a non-zero code.
     */
    fun markMemberCouponPopup(type: Int, listener: ((MemberCouponInfo2?) -> Unit)? = null) {
        request.markMemberCouponPopup(
                appId = getAppId(),
                couponId = type
        )
                .enqueue(object : HBBaseCallback() {
                    override fun onResponseFailed() {
                        listener?.invoke(null)
                    }

                    override fun onResponseSucceed(resultData: HBResultData) {
                        if (resultData.code == 0) {
                            val data = resultData.data as JSONObject
                            // A missing coupon key falls back to the JSON text {}, so the listener
                            // then gets an object with default fields rather than null. On
                            // success, data is cast to JSONObject before the key is read.
                            val popupMemberCoupon = Gson().fromJson(data.optString("coupon", "{}"), MemberCouponInfo2::class.java)
                            listener?.invoke(popupMemberCoupon)
                        } else {
                            listener?.invoke(null)
                        }
                    }
                })
    }

    fun getPopupMemberCoupon(listener: ((PopupMemberCouponInfo2?) -> Unit)) {
        request.getPopupMemberCoupon(getAppId())
                .enqueue(object : HBBaseCallback() {
                    override fun onResponseFailed() {
                        listener.invoke(null)
                    }

                    override fun onResponseSucceed(resultData: HBResultData) {
                        if (resultData.code == 0) {
                            // Declared nullable because Gson's fromJson can return null. The
                            // listener receives whatever is parsed.
                            val popupMemberCoupon: PopupMemberCouponInfo2? = Gson().fromJson(resultData.data.toString(), PopupMemberCouponInfo2::class.java)
                            listener.invoke(popupMemberCoupon)
                        } else {
                            listener.invoke(null)
                        }
                    }
                })
    }

    /**
     * The listener is called only on success. On failure the user sees a toast, an analytics event
     * is logged, and the caller gets no callback.
     */
    fun getMemberPrice(listener: ((List<MemberPriceInfo2>) -> Unit)) {
        request.getMemberPrice(getAppId()).enqueue(object : HBBaseCallback() {
            override fun onResponseFailed() {
                Toast.makeText(HBApplication.context, "会员价格获取失败", Toast.LENGTH_LONG).show()
                HBAnalytics.logEvent(HBApplication.context, "get_member_price_failed", "failed_request")
            }

            override fun onResponseSucceed(resultData: HBResultData) {
                if (resultData.code == 0) {
                    // The TypeToken keeps the List element type that erasure would otherwise lose,
                    // so Gson builds MemberPriceInfo2 objects rather than maps.
                    val priceInfo: List<MemberPriceInfo2> = Gson().fromJson(resultData.data.toString(), object : TypeToken<List<MemberPriceInfo2>>() {}.type)
                    listener.invoke(priceInfo)
                } else {
                    Toast.makeText(HBApplication.context, "会员价格获取失败", Toast.LENGTH_LONG).show()
                    HBAnalytics.logEvent(HBApplication.context, "get_member_price_failed", "failed_request_${resultData.code}")
                }
            }
        })
    }

    fun buyMember(activity: Activity, from: String, type: Int, payWay: Int) {
        // Permanent members cannot buy again, so the method returns with no request, toast or
        // analytics event.
        if (isPermanentMemberUser()) {
            return
        }
        val call = request.buyMember(getAppId(), type, payWay)
        // The bound isPermanentMemberUser reference is passed to HBMemberPurchaseCallback. Server
        // replies reach this object through onPurchaseResponse.
        call.enqueue(object : HBMemberPurchaseCallback(::isPermanentMemberUser) {

            override fun onResponseFailed() {
                Toast.makeText(activity, HBApplication.context.getString(R.string.buy_member_fail), Toast.LENGTH_LONG).show()
                HBAnalytics.logEvent(activity, "pay", from, "request_failed")
            }

            override fun onPurchaseResponse(resultData: HBResultData) {
                when (resultData.code) {
                    0 -> {
                        // Code 0 carries payment data. The WeChat channel gets a parsed PayData,
                        // and any other payWay passes the raw data text to Alipay. Both route
                        // their results to onPaySuccess or onPayFailed.
                        if (payWay == PayWay.WEIXIN.channel) {
                            val payData = Gson().fromJson(resultData.data.toString(), PayData::class.java)
                            WXManager.tryToPay(activity, payData, type, from, { onPaySuccess(it) }) { onPayFailed(it) }
                        } else {
                            AliPayManager.tryToPay(activity, resultData.data.toString(), type, from, { onPaySuccess(it) }) { onPayFailed(it) }
                        }
                        // Logged once the payment has been started, not when it completes.
                        HBAnalytics.logEvent(activity, "pay", from, "request_success")
                    }
                    // The reply carries the current profile, which is stored so the cached flags
                    // catch up. No toast is shown in this case.
                    1002 -> {
                        val userInfo = Gson().fromJson(resultData.data.toString(), UserInfo2::class.java)
                        this@HBUserInfoManager2.userInfo = userInfo

                        HBAnalytics.logEvent(activity, "pay", from, "request_failed_already_member")
                    }
                    else -> {
                        Toast.makeText(activity, HBApplication.context.getString(R.string.buy_member_fail), Toast.LENGTH_LONG).show()

                        HBAnalytics.logEvent(activity, "pay", from, "request_failed_${resultData.code}")
                    }
                }
            }
        })
    }

    /**
     * 微信或者阿里支付成功
     */
    fun onPaySuccess(tradeType: Int) {
        // An id of 0 means no profile is loaded, so there is nothing to check against the server.
        if (userInfo.id == 0) {
            return
        }
        checkPendingMemberTrades()
    }


    /**
     * 微信或者阿里支付失败，查询是否充值成功
     */
    fun onPayFailed(payWay: PayWay) {
        if (userInfo.id == 0) {
            return
        }
        // Success and failure both end in the same server check, so membership is settled by the
        // server's record rather than by the payment SDK's result.
        checkPendingMemberTrades()
    }

    fun checkPendingMemberTrades() {
        // Requires both a cookie and a profile id. The payment callbacks check only the id, so
        // this guard also stops the call when the cookie is empty.
        if (!isLogin()) {
            return
        }
        val call = request.checkPendingMemberTrades(getAppId())
        call.enqueue(object : HBBaseCallback() {
            override fun onResponseSucceed(resultData: HBResultData) {
                if (resultData.code == 0) {
                    // On success the profile is fetched again. Assigning that reply to userInfo
                    // updates the membership flags.
                    getUserInfo()
                } else {
                    HBAnalytics.logEvent(HBApplication.context, "check_pending_member_trades_failed", "failed_request_${resultData.code}")
                }
            }

            override fun onResponseFailed() {
                HBAnalytics.logEvent(HBApplication.context, "check_pending_member_trades_failed", "failed_request")
            }
        })
    }

    /**
     * Local state is cleared right after the request is queued, without waiting for the reply. The
     * user is therefore logged out locally even if the server call fails, and the toast appears
     * only on a code 0 reply.
     */
    fun logout() {
        request.logout(getAppId()).enqueue(object : HBBaseCallback() {
            override fun onResponseSucceed(resultData: HBResultData) {
                if (resultData.code == 0) {
                    Toast.makeText(HBApplication.context, HBApplication.context.getString(R.string.logout_success), Toast.LENGTH_SHORT).show()
                }
            }
        })
        // The reset runs through the userInfo setter, which rewrites the cached flags from the
        // fresh profile and posts a change event before HBEventLogout.
        userInfo = UserInfo2()
        HBRequestManager.setCookie("")
        EventBus.getDefault().post(HBEventLogout())
    }

    /**
     * Same local teardown as logout, with its own request and success toast.
     */
    fun unregister() {
        request.unregister(getAppId()).enqueue(object : HBBaseCallback() {
            override fun onResponseSucceed(resultData: HBResultData) {
                if (resultData.code == 0) {
                    Toast.makeText(HBApplication.context, HBApplication.context.getString(R.string.unregister_success), Toast.LENGTH_SHORT).show()
                }
            }
        })
        userInfo = UserInfo2()
        HBRequestManager.setCookie("")
        EventBus.getDefault().post(HBEventLogout())
    }

    /**
     * Example: if the configured appId is empty, the package name is sent instead. Any non-empty
     * appId is sent unchanged.
     */
    private fun getAppId(): String {
        val configAppId = HBApplication.config.appId
        return if (configAppId.isNotEmpty()) configAppId else HBApplication.context.packageName
    }

    /**
     * Cached flags are read back with a false default, so renaming a key makes users read as
     * non-members until the next profile assignment, unless an override applies.
     */
    const val MMKV_IS_MEMBER_USER = "MMKV_IS_MEMBER_USER_V2"
    const val MMKV_IS_PERMANENT_MEMBER_USER = "MMKV_IS_PERMANENT_MEMBER_USER_V2"

    /**
     * Values of UserInfo2.memberType. Only MEMBER_TYPE_PERMANENT is compared directly in this
     * object.
     */
    const val MEMBER_TYPE_NOT = 0
    const val MEMBER_TYPE_PERMANENT = 1
    const val MEMBER_TYPE_TIME_LIMIT = 2

    const val TRADE_TYPE_PERMANENT = 0
    const val TRADE_TYPE_1MONTH = 1
    const val TRADE_TYPE_3MONTH = 2
    const val TRADE_TYPE_1YEAR = 3
}

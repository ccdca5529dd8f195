/*
 * Keeps the signed-in user's profile and membership state in one process-wide object, and sends
 * account, login and purchase calls to the server through a Retrofit-created UserRequest.
 * Responses that carry a profile are parsed into the userInfo setter, which saves the membership
 * flags to MMKV and posts HBEventUserInfoChanged. Membership readers such as isMemberUser read
 * those saved flags, not the in-memory object. A user counts as logged in only when there is both
 * a non-empty cookie and a non-zero user id; logout and unregister reset both locally without
 * waiting for the server. A purchase goes from buyMember to a WeChat or Alipay payment, then to
 * onPaySuccess or onPayFailed, which ask the server to settle pending trades before reloading the
 * profile.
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
import com.calvidex.cnframework.weixin.WXManager
import org.json.JSONObject

object HBUserInfoManager {
    /**
     * These are the values of UserInfo.memberType. Only MEMBER_TYPE_PERMANENT is compared directly
     * here; general membership is decided by HBUserMembership.isMemberType.
     */
    const val MEMBER_TYPE_NOT = 0
    const val MEMBER_TYPE_PERMANENT = 1
    const val MEMBER_TYPE_TIME_LIMIT = 2

    /**
     * These are the MMKV keys that the userInfo setter writes and that isMemberUser and
     * isPermanentMemberUser read back, so membership answers are available before any profile is
     * loaded in this run.
     */
    const val MMKV_IS_MEMBER_USER = "MMKV_IS_MEMBER_USER"
    const val MMKV_IS_PERMANENT_MEMBER_USER = "MMKV_IS_PERMANENT_MEMBER_USER"

    private var testingMembershipOverride: Boolean? = null

    /**
     * A Kotlin property initializer assigns the backing field directly and does not run this
     * setter. At startup the MMKV flags therefore keep whatever an earlier run stored, until the
     * first real assignment.
     */
    var userInfo: UserInfo = UserInfo()
        set(value) {
            field = value
            // Both flags are rewritten on every assignment. For example, a profile with memberType
            // 1 sets the permanent flag to true, and the UserInfo() reset in logout rewrites both
            // flags from the default memberType.
            HBMMKV.putBoolean(MMKV_IS_MEMBER_USER, HBUserMembership.isMemberType(value.memberType))
            HBMMKV.putBoolean(MMKV_IS_PERMANENT_MEMBER_USER, value.memberType == MEMBER_TYPE_PERMANENT)
            // This is posted on every assignment, including the resets in logout and unregister,
            // so it goes out before those methods post HBEventLogout.
            EventBus.getDefault().post(HBEventUserInfoChanged())
        }

    /**
     * Both conditions are required. fetchUserInfo checks only the cookie, so a cookie with a
     * profile still at id 0 counts as logged out here.
     */
    fun isLogin(): Boolean {
        return HBRequestManager.cookie.isNotEmpty() && (userInfo.id != 0)
    }

    /**
     * A non-null membershipOverride takes precedence over the stored flag. Otherwise the flag
     * written by the userInfo setter is returned, or false if it was never written.
     */
    fun isMemberUser(): Boolean {
        return membershipOverride ?: HBMMKV.getBoolean(MMKV_IS_MEMBER_USER, false)
    }

    fun isNormalUser(): Boolean {
        return !isMemberUser()
    }

    /**
     * This uses the same override as isMemberUser, so while an override is non-null both checks
     * return that same value.
     */
    fun isPermanentMemberUser(): Boolean {
        return membershipOverride ?: HBMMKV.getBoolean(MMKV_IS_PERMANENT_MEMBER_USER, false)
    }

    fun isChannelMemberUser(): Boolean {
        return HBAdManagerHolder.vipEnable()
    }

    /**
     * Recomputed on every read from the ad channel's VIP switch and debugMembershipOverride.
     * HBUserMembership.resolveOverride merges the two, and a null result lets the MMKV flags
     * decide.
     */
    val membershipOverride: Boolean?
        get() = HBUserMembership.resolveOverride(isChannelMemberUser(), debugMembershipOverride)

    var debugMembershipOverride: Boolean?
        get() = null
        set(isMember) {}

    fun toggleDebugMembershipOverride(): Boolean {
        return isMemberUser()
    }

    /**
     * The server call is enqueued first, and the local reset runs right after it without waiting
     * for a reply, so the user is logged out locally even if the request fails. The callback only
     * shows a toast on code 0.
     */
    fun unregister() {
        request.unregister().enqueue(object : HBBaseCallback() {
            override fun onResponseSucceed(resultData: HBResultData) {
                if (resultData.code == 0) {
                    Toast.makeText(HBApplication.context, HBApplication.context.getString(R.string.unregister_success), Toast.LENGTH_SHORT).show()
                }
            }
        })

        // The order matters to subscribers. Resetting userInfo rewrites the flags and posts the
        // change event, emptying the cookie makes isLogin false, and HBEventLogout comes last.
        userInfo = UserInfo()
        HBRequestManager.setCookie("")
        EventBus.getDefault().post(HBEventLogout())
    }

    /**
     * Follows the same sequence as unregister; only the endpoint and the success message differ.
     */
    fun logout() {
        request.logout().enqueue(object : HBBaseCallback() {
            override fun onResponseSucceed(resultData: HBResultData) {
                if (resultData.code == 0) {
                    Toast.makeText(HBApplication.context, HBApplication.context.getString(R.string.logout_success), Toast.LENGTH_SHORT).show()
                }
            }
        })

        userInfo = UserInfo()
        HBRequestManager.setCookie("")
        EventBus.getDefault().post(HBEventLogout())
    }

    // ------------------------------------------------ 微信登录 ------------------------------------------------
    fun tryToWeixinLogin(context: Context) {
        WXManager.tryToLogin(context)
    }

    /**
     * Does nothing when logged out. On code 0 it reloads the profile through fetchUserInfo; any
     * failure only logs an analytics event, and nothing is returned to the caller.
     */
    fun checkPendingMemberTrades() {
        if (!isLogin()) {
            return
        }

        request.checkPendingMemberTrades().enqueue(object : HBBaseCallback(isLogin = false) {
            override fun onResponseFailed() {
                HBAnalytics.logEvent(
                    context = HBApplication.context,
                    eventId = "check_pending_member_trades_failed",
                    eventValue = "failed_request",
                )
            }

            override fun onResponseSucceed(resultData: HBResultData) {
                if (resultData.code == 0) {
                    fetchUserInfo()
                } else {
                    HBAnalytics.logEvent(
                        context = HBApplication.context,
                        eventId = "check_pending_member_trades_failed",
                        eventValue = "failed_request_${resultData.code}",
                    )
                }
            }
        })
    }

    /**
     * Exchanges a WeChat authorization code for a session. On failure it shows a toast and logs
     * both a channel-specific event and a generic login_failed event.
     */
    fun weixinLogin(wxCode: String) {
        request.weixinLogin(wxCode).enqueue(object : HBBaseCallback(isLogin = true) {
            override fun onResponseFailed() {
                Toast.makeText(HBApplication.context, HBApplication.context.getString(R.string.weixin_login_fail), Toast.LENGTH_LONG).show()
                HBAnalytics.logEvent(HBApplication.context, "weixin", "login", "failed_request")
                HBAnalytics.logEvent(HBApplication.context, "login_failed", "failed_request")
            }

            override fun onResponseSucceed(resultData: HBResultData) {
                val data = resultData.data as JSONObject
                if (resultData.code == 0) {
                    userInfo = Gson().fromJson(data.toString(), UserInfo::class.java)
                    // Posted after the assignment, so HBEventLogin handlers already see the new
                    // userInfo and the saved flags.
                    EventBus.getDefault().post(HBEventLogin())
                    Toast.makeText(HBApplication.context, HBApplication.context.getString(R.string.weixin_login_success), Toast.LENGTH_SHORT).show()
                    HBAnalytics.logEvent(HBApplication.context, "weixin", "login", "success")
                    HBAnalytics.logEvent(HBApplication.context, "login_success")
                } else {
                    Toast.makeText(HBApplication.context, HBApplication.context.getString(R.string.weixin_login_fail), Toast.LENGTH_LONG).show()
                    HBAnalytics.logEvent(HBApplication.context, "weixin", "login", "failed_request_${resultData.code}")
                    HBAnalytics.logEvent(HBApplication.context, "login_failed", "failed_request_${resultData.code}")
                }
            }
        })
    }

    // ------------------------------------------------ 华为登录 ------------------------------------------------
    fun huaweiLogin(data: Intent) {
        // Parses the Huawei sign-in result from the returned intent. If the task is not
        // successful, the user gets a toast but no analytics event is logged.
        val authAccountTask = AccountAuthManager.parseAuthResultFromIntent(data)
        if (authAccountTask.isSuccessful) {
            // The sign-in is successful, and the user's ID information and authorization code are obtained.
            val authAccount = authAccountTask.result

            // Sends the union id, display name, avatar URI, gender and authorization code to the
            // server. The reply is handled the same way as in weixinLogin.
            request.huaweiLogin(authAccount.unionId, authAccount.displayName, authAccount.avatarUriString, authAccount.gender, authAccount.authorizationCode)
                .enqueue(object : HBBaseCallback(isLogin = true) {
                    override fun onResponseFailed() {
                        Toast.makeText(HBApplication.context, HBApplication.context.getString(R.string.huawei_login_fail), Toast.LENGTH_LONG).show()
                        HBAnalytics.logEvent(HBApplication.context, "huawei", "login", "failed_request")
                        HBAnalytics.logEvent(HBApplication.context, "login_failed", "failed_request")
                    }

                    override fun onResponseSucceed(resultData: HBResultData) {
                        val data = resultData.data as JSONObject
                        if (resultData.code == 0) {
                            userInfo = Gson().fromJson(data.toString(), UserInfo::class.java)
                            EventBus.getDefault().post(HBEventLogin())
                            Toast.makeText(HBApplication.context, HBApplication.context.getString(R.string.huawei_login_success), Toast.LENGTH_SHORT).show()
                            HBAnalytics.logEvent(HBApplication.context, "huawei", "login", "success")
                            HBAnalytics.logEvent(HBApplication.context, "login_success")
                        } else {
                            Toast.makeText(HBApplication.context, HBApplication.context.getString(R.string.huawei_login_fail), Toast.LENGTH_LONG).show()
                            HBAnalytics.logEvent(HBApplication.context, "huawei", "login", "failed_request_${resultData.code}")
                            HBAnalytics.logEvent(HBApplication.context, "login_failed", "failed_request_${resultData.code}")
                        }
                    }
                })
        } else {
            Toast.makeText(HBApplication.context, HBApplication.context.getString(R.string.huawei_login_fail), Toast.LENGTH_LONG).show()
        }
    }

    // ------------------------------------------------ 会员相关 ------------------------------------------------
    fun buyMember(activity: Activity, from: String, tradeType: Int, payway: Int, extra: String? = null) {
        // Returns silently while isPermanentMemberUser is true, whether from the stored flag or an
        // active override, so no request or analytics event is made.
        if (HBUserInfoManager.isPermanentMemberUser()) {
            return
        }

        val call = request.buyMember(tradeType, payway, extra)
        // isPermanentMemberUser is passed as a function reference rather than a value, so any call
        // the callback makes reads the state at that moment. Server outcomes arrive in
        // onPurchaseResponse.
        call.enqueue(object : HBMemberPurchaseCallback(HBUserInfoManager::isPermanentMemberUser) {
            override fun onResponseFailed() {
                Toast.makeText(activity, HBApplication.context.getString(R.string.buy_member_fail), Toast.LENGTH_LONG).show()
                HBAnalytics.logEvent(activity, "pay", from, "request_failed")
            }

            override fun onPurchaseResponse(resultData: HBResultData) {
                val data = resultData.data
                when (resultData.code) {
                    0 -> {
                        // Only the WeChat channel gets parsed PayData. Any other payway value goes
                        // to AliPayManager with the raw response data as a string.
                        if (payway == PayWay.WEIXIN.channel) {
                            val payData = Gson().fromJson(data.toString(), PayData::class.java)
                            // Both payment managers receive onPaySuccess and onPayFailed as
                            // references that they can call with the payment outcome.
                            WXManager.tryToPay(activity, payData!!, tradeType, from, ::onPaySuccess, ::onPayFailed)
                        } else {
                            val aliPayData = data.toString()
                            AliPayManager.tryToPay(activity, aliPayData, tradeType, from, ::onPaySuccess, ::onPayFailed)
                        }

                        // Logged once the payment flow has been started, before its outcome is
                        // known.
                        HBAnalytics.logEvent(activity, "pay", from, "request_success")
                    }
                    // Code 1002 carries a full profile instead of payment data. Assigning it
                    // updates the saved flags and posts the change event, and no toast is shown.
                    1002 -> {
                        // 用户已经是高级会员，返回来了用户信息，刷新一下用户信息界面好了
                        userInfo = Gson().fromJson(data.toString(), UserInfo::class.java)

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
     * Guards on the user id only, not the cookie. It asks the server to settle pending trades
     * first, then reloads the profile so the new membership is picked up.
     */
    fun onPaySuccess(tradeType: Int) {
        if (userInfo.id == 0) return

        request.checkPendingMemberTrades().enqueue(object : HBBaseCallback(isLogin = false) {
            override fun onResponseFailed() {
                HBAnalytics.logEvent(
                    context = HBApplication.context,
                    eventId = "check_pending_member_trades_failed",
                    eventValue = "failed_request",
                )
            }

            override fun onResponseSucceed(resultData: HBResultData) {
                if (resultData.code != 0) {
                    HBAnalytics.logEvent(
                        context = HBApplication.context,
                        eventId = "check_pending_member_trades_failed",
                        eventValue = "failed_request_${resultData.code}",
                    )
                    return
                }
                // Reached only after code 0, so a failed settlement never leads to the
                // purchase-succeeded event.
                refreshUserInfoAfterPurchase(tradeType)
            }
        })
    }

    /**
     * Unlike fetchUserInfo, this posts HBEventMemberPurchaseSucceeded with the trade type, but
     * only when the reloaded memberType counts as a membership. Failed requests and non-zero codes
     * change nothing.
     */
    private fun refreshUserInfoAfterPurchase(tradeType: Int) {
        request.getUserInfo().enqueue(object : HBBaseCallback(isLogin = false) {
            override fun onResponseSucceed(resultData: HBResultData) {
                if (resultData.code == 0) {
                    userInfo = Gson().fromJson(resultData.data.toString(), UserInfo::class.java)
                    if (HBUserMembership.isMemberType(userInfo.memberType)) {
                        EventBus.getDefault().post(HBEventMemberPurchaseSucceeded(tradeType))
                    }
                }
            }
        })
    }

    /**
     * After a failed payment it still settles pending trades through checkPendingMemberTrades.
     * That path reloads the profile but never posts the purchase-succeeded event.
     */
    fun onPayFailed(payWay: PayWay) {
        if (userInfo.id == 0) return

        checkPendingMemberTrades()
    }

    /**
     * The listener is invoked only on code 0. On a failed request or any other code the user sees
     * a toast and the listener is never called, so callers must not wait on it.
     */
    fun getMemberPrice(compaignId: String? = null, listener: (List<MemberPriceInfo>?) -> Unit) {
        request.getMemberPrice(compaignId).enqueue(object : HBBaseCallback(isLogin = false) {
            override fun onResponseFailed() {
                Toast.makeText(HBApplication.context, "会员价格获取失败", Toast.LENGTH_LONG).show()
                HBAnalytics.logEvent(HBApplication.context, "get_member_price_failed", "failed_request")
            }

            override fun onResponseSucceed(resultData: HBResultData) {
                val data = resultData.data
                if (resultData.code == 0) {
                    val json = data.toString()
                    // TypeToken keeps the generic List<MemberPriceInfo> type, which Gson cannot
                    // recover from a plain class literal because of type erasure.
                    val memberPriceInfo: List<MemberPriceInfo> = Gson().fromJson<List<MemberPriceInfo>>(json, object : TypeToken<List<MemberPriceInfo>>() {}.type)
                    listener.invoke(memberPriceInfo)
                } else {
                    Toast.makeText(HBApplication.context, "会员价格获取失败", Toast.LENGTH_LONG).show()
                    HBAnalytics.logEvent(HBApplication.context, "get_member_price_failed", "failed_request_${resultData.code}")
                }
            }
        })
    }

    /**
     * Hands the raw JSONObject to the listener only on code 0. Otherwise there is a toast and an
     * analytics event, and no callback.
     */
    fun getCommissionInfo(listener: (JSONObject?) -> Unit) {
        request.getCommissionInfo().enqueue(object : HBBaseCallback(isLogin = false) {
            override fun onResponseFailed() {
                Toast.makeText(HBApplication.context, "佣金信息获取失败", Toast.LENGTH_LONG).show()
                HBAnalytics.logEvent(HBApplication.context, "get_commission_failed", "failed_request")
            }

            override fun onResponseSucceed(resultData: HBResultData) {
                val data = resultData.data
                if (resultData.code == 0) {
                    listener.invoke(data as JSONObject)
                } else {
                    Toast.makeText(HBApplication.context, "佣金信息获取失败", Toast.LENGTH_LONG).show()
                    HBAnalytics.logEvent(HBApplication.context, "get_commission_failed", "failed_request_${resultData.code}")
                }
            }
        })
    }

    /**
     * Requires only a non-empty cookie, not a user id. Failed requests and non-zero codes leave
     * userInfo and the saved flags unchanged.
     */
    fun fetchUserInfo() {
        if (HBRequestManager.cookie.isEmpty()) return

        request.getUserInfo().enqueue(object : HBBaseCallback(isLogin = false) {
            override fun onResponseSucceed(resultData: HBResultData) {
                val data = resultData.data
                if (resultData.code == 0) {
                    userInfo = Gson().fromJson(data.toString(), UserInfo::class.java)
                }
            }
        })
    }

    /**
     * The listener is called on both paths. A failed request becomes code -1 with a localized
     * message, and server responses pass their code and msg through unchanged, including non-zero
     * codes.
     */
    fun sendSMSCode(type: Int, phoneNumber: String, listener: (Int?, String?) -> Unit) {
        request.sendSMSCode(type, phoneNumber).enqueue(object : HBBaseCallback(isLogin = false) {
            override fun onResponseFailed() {
                listener.invoke(-1, HBApplication.context.getString(R.string.send_failed))
            }

            override fun onResponseSucceed(resultData: HBResultData) {
                listener.invoke(resultData.code, resultData.msg)
            }
        })
    }

    /**
     * Follows the same contract as sendSMSCode, using -1 and the verify failure message for a
     * failed request.
     */
    fun verifySMSCode(type: Int, phoneNumber: String, smsCode: String, listener: (Int?, String?) -> Unit) {
        request.verifySMSCode(type, phoneNumber, smsCode).enqueue(object : HBBaseCallback(isLogin = false) {
            override fun onResponseFailed() {
                listener.invoke(-1, HBApplication.context.getString(R.string.verify_failed))
            }

            override fun onResponseSucceed(resultData: HBResultData) {
                listener.invoke(resultData.code, resultData.msg)
            }
        })
    }

    /**
     * The listener always gets an answer: a parsed RecordSTSToken on code 0, and null on any other
     * code or a failed request.
     */
    fun fetchRecordSTSToke(listener: (RecordSTSToken?) -> Unit) {
        request.fetchRecordSTSToke().enqueue(object : HBBaseCallback(isLogin = false) {
            override fun onResponseFailed() {
                listener.invoke(null)
            }

            override fun onResponseSucceed(resultData: HBResultData) {
                val data = resultData.data
                if (resultData.code == 0) {
                    listener.invoke(Gson().fromJson(data.toString(), RecordSTSToken::class.java))
                } else {
                    listener.invoke(null)
                }
            }
        })
    }

    // OSS相关参数
    const val LUCKORANGE_OSS_BUCKET_NAME = "luckorange1024"
    const val OSS_END_POINT = "https://oss-cn-beijing.aliyuncs.com"

    const val CALVIDEX_OSS_BUCKET_NAME = "calvidex1024"

    // 购买类型
    const val TRADE_TYPE_PERMANENT = 0 // 永久
    const val TRADE_TYPE_1MONTH = 1 // 包月
    const val TRADE_TYPE_3MONTH = 2 // 包季
    const val TRADE_TYPE_1YEAR = 3 // 包年

    // 购买金额
    const val TRADE_FEE_PERMANENT = 128 // 永久
    const val TRADE_FEE_1MONTH = 18 // 包月
    const val TRADE_FEE_3MONTH = 36 // 包季
    const val TRADE_FEE_1YEAR = 98 // 包年

    /**
     * Created from HBRequestManager's shared Retrofit instance when the object is first
     * initialized. Every server call above goes through this one proxy.
     */
    private val request: com.calvidex.cnframework.user.UserRequest = HBRequestManager.getRetrofit().create(com.calvidex.cnframework.user.UserRequest::class.java)

    const val SMS_CODE_VERIFY_TYPE_BIND = 1
    const val SMS_CODE_VERIFY_TYPE_LOGIN = 2
}

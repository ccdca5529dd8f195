/*
 * Wraps the WeChat Open SDK for login, web-page sharing, customer-service chat and payment. Every
 * call goes through wxApi, which builds a new IWXAPI from the configured app id each time it is
 * read. Login and payment register the app and check that WeChat is installed before sending. If
 * it is not installed, they show a toast and log an analytics event instead. Sharing first loads a
 * thumbnail image with Glide. It sends the request only once the bitmap is ready, after shrinking
 * it with bitmapToByteArray.
 */
package com.calvidex.cnframework.weixin

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.Toast
import com.bumptech.glide.Glide
import com.calvidex.cnframework.HBApplication
import com.calvidex.cnframework.R
import com.calvidex.cnframework.analytics.HBAnalytics
import com.calvidex.cnframework.analytics.reportException
import com.calvidex.cnframework.user.PayWay
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

object WXManager {
    /**
     * Set by tryToLogin before each login request; defaults to USER_INFO_MANAGER.
     */
    var wxLoginType = WXLoginType.USER_INFO_MANAGER

    private const val WX_LOGIN_STATE_PREFIX = "wx_login_state"

    private const val WX_REQUEST_SCOPE_USERINFO = "snsapi_userinfo"

    /**
     * Holds the state value of the latest login request; it stays empty until tryToLogin sends
     * one.
     */
    var wxLoginState = ""

    /**
     * Values accepted as share's shareType: 100 selects a chat session and 101 the timeline. Any
     * other value leaves scene unset.
     */
    const val WX_SHARE_TYPE_SESSION = 100

    const val WX_SHARE_TYPE_TIMELINE = 101

    val wxApi: IWXAPI
        get() = WXAPIFactory.createWXAPI(HBApplication.context, HBApplication.config.wxAppId)
    /**
     * True only when the installed WeChat reports an API support level at or above the fixed
     * threshold; openCustomerServiceChat does nothing otherwise.
     */
    val isCustomerServiceChatEnable: Boolean
        get() = wxApi.wxAppSupportAPI >= 0x2800073A

    fun tryToLogin(
        context: Context,
        loginType: WXLoginType = WXLoginType.USER_INFO_MANAGER
    ) {
        wxLoginType = loginType

        val api = wxApi
        api.registerApp(HBApplication.config.wxAppId)
        if (wxApi.isWXAppInstalled) {
            // Built from the prefix and the current time in milliseconds, so at 123456 ms it is
            // "wx_login_state_123456". Each call replaces the previous value.
            wxLoginState = "${WX_LOGIN_STATE_PREFIX}_${System.currentTimeMillis()}"

            val req = SendAuth.Req()
            req.scope = WX_REQUEST_SCOPE_USERINFO
            req.state = wxLoginState
            wxApi.sendReq(req)
        } else {
            Toast.makeText(
                context,
                context.getString(R.string.you_device_not_install_weixin),
                Toast.LENGTH_LONG
            ).show()
            HBAnalytics.logEvent(context, "weixin", "login", "failed_no_weixin")
            HBAnalytics.logEvent(HBApplication.context, "login_failed", "failed_no_weixin")
        }
    }

    /**
     * Returns an empty array if compressing throws. The stream is closed either way. The bitmap is
     * scaled to a 150 x 150 thumbnail, as a full-size image would exceed the SDK's 64 KB thumbnail
     * limit; JPEG at quality 100 keeps the full thumbnail quality.
     */
    private fun bitmapToByteArray(bitmap: Bitmap): ByteArray {
        val baos = ByteArrayOutputStream()
        var result = ByteArray(0)
        try {
            Bitmap.createScaledBitmap(bitmap, 150, 150, true).compress(Bitmap.CompressFormat.JPEG, 100, baos)
            result = baos.toByteArray()
        } catch (ex: Exception) {
            ex.reportException()
        } finally {
            baos.close()
        }
        return result
    }

    fun openCustomerServiceChat(wxCustomerServiceUrl: String = HBApplication.config.wxCustomerServiceUrl) {
        // Returns silently when the check fails, so callers get no toast or event.
        if (!isCustomerServiceChatEnable)
            return
        val req = WXOpenCustomerServiceChat.Req()
        req.corpId = HBApplication.config.wxCorpId
        req.url = wxCustomerServiceUrl
        wxApi.sendReq(req)
    }

    fun share(
        context: Context,
        shareType: Int,
        url: String,
        title: String,
        description: String,
        imageUrl: String
    ) {
        val webPage = WXWebpageObject()
        webPage.webpageUrl = url
        val msg = WXMediaMessage(webPage)
        msg.title = title
        msg.description = description

        // Glide loads the image asynchronously. The message is completed and sent only in
        // onResourceReady, so no share request goes out unless the bitmap is delivered.
        Glide.with(context)
            .asBitmap()
            .load(imageUrl)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    msg.thumbData =
                        bitmapToByteArray(resource)

                    val req = SendMessageToWX.Req()
                    // The transaction tag joins share type and time: type 100 at 123456 ms gives
                    // "100webpage123456".
                    req.transaction = "${shareType}webpage${System.currentTimeMillis()}"
                    req.message = msg
                    when (shareType) {
                        WX_SHARE_TYPE_SESSION -> {
                            req.scene = SendMessageToWX.Req.WXSceneSession
                        }

                        WX_SHARE_TYPE_TIMELINE -> {
                            req.scene = SendMessageToWX.Req.WXSceneTimeline
                        }
                    }
                    wxApi.sendReq(req)
                }

                // Nothing from the bitmap is kept beyond the bytes already copied into thumbData,
                // so there is nothing to release here.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    fun tryToPay(
        context: Context,
        payData: PayData,
        type: Int,
        from: String,
        paySuccessHandler: ((Int) -> Unit)? = null,
        payFailedHandler: ((PayWay) -> Unit)? = null
    ) {

        val api = wxApi
        api.registerApp(HBApplication.config.wxAppId)

        if (wxApi.isWXAppInstalled) {
            // The source, type and result handlers are stored on HBWXPayEntryActivity before the
            // request is sent, so they are in place when a payment result arrives.
            HBWXPayEntryActivity.setFrom(from)
            HBWXPayEntryActivity.setType(type)
            HBWXPayEntryActivity.setPaySuccessHandler(paySuccessHandler)
            HBWXPayEntryActivity.setPayFailedHandler(payFailedHandler)

            val req = PayReq()
            req.appId = payData.appId
            req.partnerId = payData.partnerId
            req.prepayId = payData.prepayId
            req.packageValue = payData.packageValue
            req.nonceStr = payData.nonceStr
            // PayReq's timeStamp field is a String, so payData.timeStamp is converted with
            // toString().
            req.timeStamp = payData.timeStamp.toString()
            req.sign = payData.sign

            wxApi.sendReq(req)
        } else {
            Toast.makeText(
                context,
                context.getString(R.string.you_device_not_install_weixin),
                Toast.LENGTH_LONG
            ).show()
            HBAnalytics.logEvent(context, "pay", from, "failed_no_weixin")
        }
    }


}

/*
 * Robolectric tests that drive the app's account and membership screens against a local app server
 * started before each test. They cover WeChat sign-in, the paywall and payment, phone binding, the
 * gate on locked settings, invite discounts and commissions. Each test starts from a blank
 * UserInfo, an empty cookie and WeChat registered as installed. WeChat's replies are fed in by
 * building the app's wxapi activities with intents made by fromWeChat. Every activity opened
 * through open is torn down after the test, before the server stops, and server state such as
 * trades, SMS codes and users is read back through AppServer by user id.
 */
package com.calvidex.bloodpressure.account

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.startMain
import com.calvidex.bloodpressure.startAppServer
import com.calvidex.bloodpressure.waitFor
import com.calvidex.bloodpressure.main.settings.BindPhoneActivity
import com.calvidex.bloodpressure.main.settings.RemoveAdsGate
import com.calvidex.bloodpressure.main.settings.UserInfoActivity
import com.calvidex.bloodpressure.modules.recommend.RecommenderActivity
import com.calvidex.bloodpressure.modules.removead.RemoveAdsActivity2
import com.calvidex.bloodpressure.wxapi.WXEntryActivity
import com.calvidex.bloodpressure.wxapi.WXPayEntryActivity
import com.calvidex.cnframework.HBApplication
import com.calvidex.cnframework.request.HBRequestManager
import com.calvidex.cnframework.user.HBUserInfoManager
import com.calvidex.cnframework.user.UserInfo
import com.calvidex.cnframework.weixin.HBWXPayEntryActivity
import com.calvidex.cnframework.weixin.WXManager
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import android.animation.ValueAnimator
import java.net.InetAddress
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import server.AppServer

/** Account and membership against the server stand-in on base_config.json's 127.0.0.1:8089. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * Reassigned in startServer before each test and again at the end of the commission test,
     * which frees its port for a MockWebServer; stopServer stops whichever instance is current.
     */
    private lateinit var server: AppServer
    /**
     * Holds every controller built by open so stopServer can take each one down; activities built
     * directly with Robolectric.buildActivity, such as the wxapi entry activities, are not added.
     */
    private val screens = mutableListOf<ActivityController<*>>()
    /**
     * A getter rather than a stored value, so it resolves the application of the test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        // The server must be up before anything sends a request; the reset user info and empty
        // cookie after it keep one test's sign-in from carrying into the next, since
        // HBUserInfoManager and HBRequestManager hold shared state.
        server = startAppServer()
        HBUserInfoManager.userInfo = UserInfo()
        HBRequestManager.setCookie("")
        // Registered before any screen opens, so WeChat calls made by the screens find the
        // package.
        installWeChat()
        // Animations off, as a phone can set them: the paywall's pulse restarts forever otherwise.
        ValueAnimator.setDurationScale(0f)
    }

    @After
    fun stopServer() {
        // Each activity goes through pause, stop and destroy in that order before the server is
        // stopped.
        screens.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    /**
     * Builds the activity, records it for teardown and runs it through setup to the resumed state;
     * the default intent only names the class, and callers pass a captured intent when its extras
     * matter.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent(app, cls)): T =
        Robolectric.buildActivity(cls, intent).also { screens += it }.setup().get()

    /** WeChat as the SDK finds it on a phone: the package, signed with WeChat's certificate. */
    private fun installWeChat() {
        val info = PackageInfo().apply {
            packageName = "com.tencent.mm"
            applicationInfo = ApplicationInfo().apply {
                packageName = "com.tencent.mm"
                // Where WeChat takes pay requests, as its own manifest tells the SDK.
                metaData = Bundle().apply { putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.base.stub.WXPayEntryActivity") }
            }
            // The signature carries WECHAT_CERT, the certificate the SDK checks the installed
            // package against.
            signatures = arrayOf(Signature(WECHAT_CERT))
        }
        // Robolectric's package manager then reports the package to the app as installed.
        shadowOf(app.packageManager).installPackage(info)
    }

    /** The intent WeChat sends back into the app's wxapi activity with [resp]. */
    private fun fromWeChat(cls: Class<out Activity>, resp: BaseResp): Intent {
        // The content string, SDK version and package name below are also the inputs of the
        // checksum, so they must match the extras sent alongside it.
        val content = "weixin://sendresp?appid="
        val sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT
        // resp.toBundle writes the reply's own fields, such as an auth code and state or a pay
        // errCode, into the extras the entry activity reads.
        return Intent(app, cls).putExtras(Bundle().also { resp.toBundle(it) })
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", sdk)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, sdk, "com.tencent.mm"))
    }

    /**
     * Sends the code straight to the WeChat login, without the screens, and blocks until the user
     * info shows a sign-in; on a fresh server the first code signed in becomes user 1, which the
     * tests rely on.
     */
    private fun signIn(code: String) {
        HBUserInfoManager.weixinLogin(code)
        waitFor { HBUserInfoManager.isLogin() }
    }

    @Test
    fun weChatLoginWithAHandedInCodeSignsInAndLogoutClearsIt() {
        // Opened signed out, so the name label shows the signed-out text.
        val paywall = open(RemoveAdsActivity2::class.java)
        val name = paywall.findViewById<TextView>(R.id.userNameTextView)
        assertEquals("未登录", name.text.toString())
        // Purchase while signed out: the huawei channel's login sheet, then its WeChat choice.
        waitFor { paywall.findViewById<View>(R.id.purchaseButtonLayout).hasOnClickListeners() }
        paywall.findViewById<View>(R.id.purchaseButtonLayout).performClick()
        // The login sheet is the newest dialog; the reply built below carries
        // WXManager.wxLoginState as its state.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.weixinLoginTextView).performClick()

        val resp = SendAuth.Resp().apply { code = "wx-code-1"; state = WXManager.wxLoginState }
        // WeChat's answer arrives by building WXEntryActivity with the crafted intent; the sign-in
        // then finishes asynchronously, hence the wait.
        Robolectric.buildActivity(WXEntryActivity::class.java, fromWeChat(WXEntryActivity::class.java, resp)).setup()
        waitFor { HBUserInfoManager.isLogin() }
        assertEquals("微信用户1", HBUserInfoManager.userInfo.nickName)
        // Nickname and invite code of user 1 come from the server's records; the invite test
        // reuses BP0001.
        assertEquals("BP0001", HBUserInfoManager.userInfo.inviteCode)
        assertFalse(HBUserInfoManager.isMemberUser())
        // The paywall opened before sign-in updates its label without being reopened.
        assertEquals("微信用户1", name.text.toString())

        // The account screen Settings opens shows the user; its logout clears it and closes.
        val account = open(UserInfoActivity::class.java)
        assertEquals("微信用户1", account.findViewById<TextView>(R.id.userNameTextView).text.toString())
        assertEquals(app.getString(R.string.aligned_go_to_bind), account.findViewById<TextView>(R.id.phoneNumberTextView).text.toString())
        account.findViewById<View>(R.id.logoutLayout).performClick()
        assertFalse(HBUserInfoManager.isLogin())
        assertEquals("", HBUserInfoManager.userInfo.nickName)
        // Logout takes effect on the shared user info at once, but the screen finishes only after
        // the main looper runs its queued work, hence the idle before isFinishing.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(account.isFinishing)
        // The paywall, still open beneath, is back to the signed-out label.
        assertEquals("未登录", name.text.toString())
    }

    @Test
    fun paywallListsTheServersPricesAndAPurchaseLeavesTheUserANonMember() {
        signIn("wx-code-2")
        // From the app's start: Settings, then its membership card.
        val main = startMain()
        main.findViewById<View>(R.id.navigation_settings).performClick()
        // Idling lets the settings tab come up before its membership card is clicked.
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.iapCardLayout).performClick()
        // The card's click only records a start; the paywall is built from that recorded intent so
        // any extras it set are kept.
        val paywall = open(RemoveAdsActivity2::class.java, shadowOf(main).nextStartedActivity)
        val prices = paywall.findViewById<RecyclerView>(R.id.memberPriceRecyclerView)
        // The server's four plans; waiting on the count makes sure the list is filled before a
        // card is read.
        waitFor { prices.adapter?.itemCount == 4 }
        // The first card: one month at 18 yuan, 18 / 30 days = 0.6 a day.
        val first = prices.getChildAt(0)
        assertEquals("一个月", first.findViewById<TextView>(R.id.vipDurationTextView).text.toString())
        assertEquals("￥18", first.findViewById<TextView>(R.id.priceTextView).text.toString())
        assertEquals("￥0.6/天", first.findViewById<TextView>(R.id.dayPriceTextView).text.toString())

        paywall.findViewById<View>(R.id.purchaseButtonLayout).performClick()
        // Signed in, the purchase button shows a confirm dialog, and confirming places the order
        // with the server.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirmTextView).performClick()
        // The order is answered and the SDK, its fields checked, hands it to WeChat's entry activity.
        waitFor { HBWXPayEntryActivity.getPaySuccessHandler() != null }
        // trades(1) are user 1's orders; single fails if the click made none or more than one.
        val trade = server.trades(1).single()
        val toWeChat = shadowOf(app).nextStartedActivity
        assertEquals("com.tencent.mm", toWeChat.component!!.packageName)
        // WeChat receives the server's trade id as the prepay id, tying the request to that order.
        assertEquals(trade.id, toWeChat.getStringExtra("_wxapi_payreq_prepayid"))
        assertEquals(HBApplication.config.wxAppId, toWeChat.getStringExtra("_wxapi_payreq_appid"))
        assertEquals(1, trade.tradeType)
        assertEquals(18, trade.fee)
        // Not paid yet, since nothing has told the server of a payment.
        assertFalse(trade.paid)

        // WeChat reports success, yet the server has no payment: the pending-trade check keeps the
        // user a non-member.
        val before = HBUserInfoManager.userInfo
        val pay = PayResp().apply { errCode = BaseResp.ErrCode.ERR_OK }
        Robolectric.buildActivity(WXPayEntryActivity::class.java, fromWeChat(WXPayEntryActivity::class.java, pay)).setup()
        waitFor { HBUserInfoManager.userInfo !== before }
        assertEquals(0, HBUserInfoManager.userInfo.memberType)
        assertFalse(HBUserInfoManager.isMemberUser())

        // Only the test's own call marks the trade paid; the next check makes a 30-day member.
        assertEquals(1, server.markTradesPaid(1))
        HBUserInfoManager.checkPendingMemberTrades()
        waitFor { HBUserInfoManager.isMemberUser() }
        assertEquals(2, HBUserInfoManager.userInfo.memberType)
        // Milliseconds to days; the expiry was set a moment before, so the gap comes out just
        // under 30.
        val days = (HBUserInfoManager.userInfo.memberExpiredDate - System.currentTimeMillis()) / 86_400_000.0
        assertTrue(days > 29.99 && days <= 30)
    }

    @Test
    fun onlyAMemberPassesTheGate() {
        // Opened without extras, this host gives no bypass.
        val settings = open(BindPhoneActivity::class.java)
        assertFalse(RemoveAdsGate.canBypass(settings))
        // Refused while signed out and not a member, so the gate starts the paywall with the
        // feature key as its from extra.
        assertFalse(RemoveAdsGate.checkAccess(settings, false, "setting_unlock_export_file"))
        val paywall = shadowOf(settings).nextStartedActivity
        assertEquals(RemoveAdsActivity2::class.java.name, paywall.component!!.className)
        assertEquals("setting_unlock_export_file", paywall.getStringExtra("from"))

        // Membership set by the test's own call; cloud data also wants the sign-in.
        HBUserInfoManager.userInfo = UserInfo(memberType = HBUserInfoManager.MEMBER_TYPE_TIME_LIMIT)
        // With membership, a feature not needing sign-in passes.
        assertTrue(RemoveAdsGate.checkAccess(settings, false, "setting_unlock_export_file"))
        // The true argument also asks for sign-in; refused with a dialog instead of the paywall,
        // so no activity starts.
        assertFalse(RemoveAdsGate.checkAccess(settings, true, "setting_unlock_backup"))
        assertNull(shadowOf(settings).nextStartedActivity)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        HBUserInfoManager.userInfo = UserInfo()
        // A settings_preview extra on the host makes canBypass true, yet checkAccess still refuses
        // a non-member.
        val preview = open(BindPhoneActivity::class.java,
            Intent(app, BindPhoneActivity::class.java).putExtra("settings_preview", true))
        assertTrue(RemoveAdsGate.canBypass(preview))
        assertFalse(RemoveAdsGate.checkAccess(preview, false, "setting_unlock_import_file"))
    }

    @Test
    fun aWrongSmsCodeIsRefusedAndTheSentOneBindsThePhone() {
        signIn("wx-code-3")
        val screen = open(BindPhoneActivity::class.java)
        val phone = screen.findViewById<TextView>(R.id.inputPhoneEditText)
        val code = screen.findViewById<TextView>(R.id.inputSMSCodeEditText)
        phone.text = "13800138000"
        screen.findViewById<View>(R.id.getSMSCodeTextView).performClick()
        // The toast confirms the server took the send; only then is a code stored to read back.
        waitFor { ShadowToast.getTextOfLatestToast() == "验证码已发送" }
        // Reads the code the server made for user 1 and that phone, as a texted code would reach
        // the user.
        val sent = server.sentSmsCode(1, "13800138000")!!
        assertEquals(6, sent.length)

        // Picks a six-digit value sure to differ from the sent one, e.g. a sent 000000 gets
        // 111111.
        code.text = if (sent == "000000") "111111" else "000000"
        screen.findViewById<View>(R.id.confirmTextView).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertFalse(screen.isFinishing)
        // The wrong code leaves the screen open and the server's phone field empty.
        assertEquals("", server.user(1).phoneNumber)

        code.text = sent
        screen.findViewById<View>(R.id.confirmTextView).performClick()
        // Success updates the local user info, then shows the toast and closes the screen.
        waitFor { HBUserInfoManager.userInfo.phoneNumber == "13800138000" }
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast())
        assertTrue(screen.isFinishing)
        assertEquals("13800138000", server.user(1).phoneNumber)
    }

    @Test
    fun anInviteCodeDiscountsThePlansAndEarnsTheInviterHalfOfWhatWasPaid() {
        signIn("wx-inviter") // user 1, invite code BP0001
        // Logged out so the next sign-in starts from a signed-out state.
        HBUserInfoManager.logout()
        signIn("wx-friend") // user 2
        val paywall = open(RemoveAdsActivity2::class.java)
        val prices = paywall.findViewById<RecyclerView>(R.id.memberPriceRecyclerView)
        waitFor { prices.adapter?.itemCount == 4 }
        paywall.findViewById<View>(R.id.inputInviteCodeTextView).performClick()
        // The invite code entry is the newest dialog.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.inputEditText).text = "BP0001"
        dialog.findViewById<View>(R.id.confirmButton).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "恭喜获得会员折扣，快去购买会员吧~" }
        // One month at 80%: 18 * 0.8 = 14.4, charged as 14.
        val unit = app.getString(R.string.vip_price_unit)
        // The price text is the unit resource plus the discounted amount, so the expected text is
        // built from the same resource.
        waitFor { prices.getChildAt(0)?.findViewById<TextView>(R.id.priceTextView)?.text.toString() == unit + "14" }

        paywall.findViewById<View>(R.id.purchaseButtonLayout).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirmTextView).performClick()
        // The trade belongs to user 2, the buyer, not the inviter.
        waitFor { server.trades(2).isNotEmpty() }
        assertEquals(14, server.trades(2).single().fee)
        assertEquals(1, server.markTradesPaid(2))

        HBUserInfoManager.logout()
        // The commission is read by signing back in as the inviter.
        signIn("wx-inviter")
        val referral = open(RecommenderActivity::class.java)
        // Half of the 14 paid.
        waitFor { referral.findViewById<TextView>(R.id.commissionBalanceTextView).text.toString() == "7.00" }
        assertEquals("BP0001", referral.findViewById<TextView>(R.id.inviteCodeTextView).text.toString())
    }

    @Test
    fun aCommissionReplyWithoutItsListShowsTheBalanceAndNoFailure() {
        // Stopped so port 8089, the base URL in the config, is free for a server with one scripted
        // reply.
        server.stop()
        try {
            MockWebServer().use { reply ->
                reply.enqueue(MockResponse().setBody("{\"code\":0,\"data\":{\"commission_balance\":3.5}}"))
                reply.start(InetAddress.getByName("127.0.0.1"), 8089)
                val referral = open(RecommenderActivity::class.java)
                // The balance shows two decimals, 3.5 as 3.50.
                waitFor { referral.findViewById<TextView>(R.id.commissionBalanceTextView).text.toString() == "3.50" }
                // No toast at all means the missing list raised no error message.
                assertNull(ShadowToast.getTextOfLatestToast())
            }
        } finally {
            // Restarted in finally so stopServer has a running server even if an assertion failed;
            // use has already closed the scripted server, freeing the port.
            server = startAppServer()
        }
    }

    private companion object {
        /** WeChat's public signing certificate, which the WeChat SDK checks the installed app against. */
        const val WECHAT_CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499"
    }
}

/*
 * Shows a membership purchase screen with a selling-point strip, a list of price plans and a
 * pulsing purchase button, and reflects the user's current membership state. onCreate builds the
 * static content, requests the price list (or binds fixed sample prices when RemoveAdsGate allows
 * bypass) and calls refreshMembershipUi, which EventBus user-info events call again later. Tapping
 * purchase goes through startPurchase: users who are not logged in get a login dialog, and the
 * login event then opens the pay-way sheet. Confirming in that sheet calls
 * HBUserInfoManager.buyMember with the tradeType at selectedIndex, the chosen payWay channel and
 * any inviteCode. priceList and selectedIndex are shared by the activity and PriceAdapter, and
 * bindPriceList resets them together.
 */
package com.calvidex.bloodpressure.modules.removead

import org.greenrobot.eventbus.EventBus
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.format.DateUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.binding.ContinueDialogBinding
import app.binding.PayWayBinding
import app.binding.RemoveAds2Binding
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.Glide
import com.calvidex.bloodpressure.BaseBloodPressureActivity
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.main.settings.EdgeToEdgeBottomSheet
import com.calvidex.bloodpressure.main.settings.RemoveAdsGate
import com.calvidex.bloodpressure.main.track.data.BPRecordHelper
import com.calvidex.cnframework.HBAlertDialog
import com.calvidex.cnframework.HBApplication
import com.calvidex.cnframework.analytics.HBAnalytics
import com.calvidex.cnframework.common.HBWebViewActivity
import com.calvidex.cnframework.common.OnItemClickListener
import com.calvidex.cnframework.common.SingleTopIntent
import com.calvidex.cnframework.user.HBEventLogin
import com.calvidex.cnframework.user.HBEventUserInfoChanged
import com.calvidex.cnframework.user.HBUserInfoManager
import com.calvidex.cnframework.user.MemberPriceInfo
import com.calvidex.cnframework.user.PayWay
import com.calvidex.cnframework.utils.HBDisplayUtil
import com.calvidex.cnframework.utils.HBMathUtil
import java.util.Calendar
import java.util.HashMap
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rating.HuaweiLoginDialog
import rating.WeixinLoginDialog

class RemoveAdsActivity2 : BaseBloodPressureActivity() {
    private lateinit var binding: RemoveAds2Binding
    /**
     * Filled once in onCreate with six entries and read by SellingPointAdapter by position.
     */
    private val sellingPoints: MutableList<SellingPoint> = ArrayList<SellingPoint>()
    /**
     * Shared with PriceAdapter and the pay methods, and replaced wholesale by the price callbacks
     * before bindPriceList runs.
     */
    private val priceList: MutableList<MemberPriceInfo> = ArrayList<MemberPriceInfo>()
    /**
     * Index into priceList of the highlighted plan; bindPriceList resets it to 0 and item clicks
     * move it, and payWithWeixin and payWithZhifubao read it.
     */
    private var selectedIndex = 0
    /**
     * Set only after the price request for an entered code returns, then sent with every later
     * buyMember call.
     */
    private var inviteCode: String? = null
    /**
     * Kept as a field so onDestroy can stop the endlessly restarting entry animation.
     */
    private var animatorSet: AnimatorSet = AnimatorSet()
    /**
     * Remembered between openings of the pay-way sheet, so the sheet preselects the last choice.
     */
    var payWay: PayWay = PayWay.WEIXIN

    private fun refreshMembershipUi() {
        // Re-shows these two views first because a previous call may have hidden them for a
        // member, and this method runs again after every user-info change.
        binding.memberPriceRecyclerView.visibility = View.VISIBLE
        binding.purchaseButtonBgLayout.visibility = View.VISIBLE

        val userInfoManager = HBUserInfoManager
        if (userInfoManager.isLogin()) {
            // Corner radius is 7.1% of screen width, so for example 1080 px gives a 76 px radius
            // for the avatar.
            val transformation = RoundedCorners((HBDisplayUtil.screenWidth(this) * 0.071f).toInt())
            val options = RequestOptions.bitmapTransform(transformation)
            Glide.with(this).load(userInfoManager.userInfo.headImgUrl).apply(options).placeholder(R.drawable.ic_vip_user_logo).diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.userImageView)
            binding.userNameTextView.setText(userInfoManager.userInfo.nickName)
        } else {
            binding.userImageView?.setImageResource(R.drawable.ic_vip_user_logo)
            binding.userNameTextView.setText("未登录")
        }

        // A non-null override decides the screen on its own: true hides every purchase control,
        // false keeps them, and the normal membership checks below are skipped.
        val membershipOverride = userInfoManager.membershipOverride
        if (membershipOverride != null) {
            binding.userIdentityTextView.setText(if (membershipOverride) R.string.vip_registered else R.string.vip_unregistered)
            binding.dateTextView.setText(
                when {
                    userInfoManager.isChannelMemberUser() -> com.calvidex.cnframework.R.string.hb_membership_all_features_enabled
                    membershipOverride -> R.string.aligned_debug_membership_active
                    else -> R.string.aligned_debug_membership_inactive
                }
            )
            binding.memberPriceRecyclerView.visibility = if (membershipOverride) View.GONE else View.VISIBLE
            binding.purchaseButtonBgLayout.visibility = if (membershipOverride) View.GONE else View.VISIBLE
            binding.inputInviteCodeTextView.visibility = if (membershipOverride) View.GONE else View.VISIBLE
            binding.purchaseTextView.setText(R.string.vip_button_upgrade_now)
            return
        }

        // Non-members see today's date; Calendar.MONTH is zero-based, so March 5 yields month 2 +
        // 1 and prints as 2024/3/5-style text.
        if (userInfoManager.isNormalUser()) {
            val calendar = Calendar.getInstance()
            binding.dateTextView.setText("${calendar.get(Calendar.YEAR)}/${calendar.get(Calendar.MONTH) + 1}/${calendar.get(Calendar.DAY_OF_MONTH)}")
            binding.userIdentityTextView.setText(resources.getString(R.string.vip_unregistered))
            binding.purchaseTextView.setText(resources.getString(R.string.vip_button_upgrade_now))
        } else {
            binding.userIdentityTextView.setText(resources.getString(R.string.vip_registered))
            // Permanent members have nothing left to buy, so the price list, purchase button and
            // invite entry are all hidden.
            if (userInfoManager.isPermanentMemberUser()) {
                binding.dateTextView.setText(
                    if (userInfoManager.isChannelMemberUser()) {
                        getString(com.calvidex.cnframework.R.string.hb_membership_all_features_enabled)
                    } else {
                        "终身会员"
                    }
                )
                binding.memberPriceRecyclerView.visibility = View.GONE
                binding.purchaseButtonBgLayout.visibility = View.GONE
                binding.inputInviteCodeTextView.visibility = View.GONE
            } else {
                val calendar = Calendar.getInstance()
                // memberExpiredDate is read as epoch milliseconds and shown as a year/month/day
                // expiry with the same +1 month shift.
                calendar.setTimeInMillis(userInfoManager.userInfo.memberExpiredDate)
                binding.dateTextView.setText("截止:" + calendar.get(Calendar.YEAR) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DAY_OF_MONTH))
                binding.purchaseTextView.setText(resources.getString(R.string.vip_button_upgrade_now))
            }
        }
    }

    override fun applyImmersiveBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RemoveAds2Binding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        // Registered before any request is made so login and user-info events can reach the
        // onEvent handlers; onDestroy unregisters it.
        EventBus.getDefault().register(this)

        val launchIntent = getIntent()
        if (launchIntent != null) {
            val fromExtra = launchIntent.getStringExtra("from")
            // Stored in the companion field, so the value is shared by all instances and is reused
            // as the source tag in later analytics and in buyMember.
            from = fromExtra ?: ""
            HBAnalytics.logEvent(this, "pay", from, "viewed")
            HBAnalytics.logEvent(this, "pay_enter_from", from)
            HBAnalytics.logEvent(this, "pay", "from", from)
        }
        binding.backArrowImageView.setOnClickListener { v -> this.onBackClick(v) }
        sellingPoints.add(
            SellingPoint(
                getString(R.string.vip_selling_point_remove_ads),
                R.drawable.ic_sell_point_remove_ad2
            )
        )
        sellingPoints.add(
            SellingPoint(
                getString(R.string.vip_selling_point_unlock_knowledge),
                R.drawable.ic_sell_point_unlock_knowledge
            )
        )
        sellingPoints.add(
            SellingPoint(
                getString(R.string.vip_selling_point_analysis),
                R.drawable.ic_sell_point_analysis
            )
        )
        sellingPoints.add(
            SellingPoint(
                getString(R.string.vip_selling_point_backup),
                R.drawable.ic_sell_point_backup
            )
        )
        sellingPoints.add(
            SellingPoint(
                getString(R.string.vip_selling_point_pulse),
                R.drawable.ic_sell_point_pulse
            )
        )
        sellingPoints.add(
            SellingPoint(
                getString(R.string.vip_selling_point_more),
                R.drawable.ic_sell_point_more
            )
        )
        // The selling points are added above, before the adapter is attached, so it sees all six
        // on its first layout.
        binding.sellingPointRecyclerView.setAdapter(SellingPointAdapter())
        binding.vipDescTextView.setVisibility(View.GONE)
        binding.memberPrivacyTextView.setVisibility(View.VISIBLE)
        binding.memberPrivacyTextView.setOnClickListener { v -> this.onTermsClick(v) }
        binding.inputInviteCodeTextView.setOnClickListener { v -> this.onInviteClick(v) }
        // The pulse runs only outside bypass mode, and on API 26+ only when system animator scale
        // is not disabled; areAnimatorsEnabled does not exist below that level.
        if (!RemoveAdsGate.canBypass(this) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || ValueAnimator.areAnimatorsEnabled())) {
            startEntryAnimation()
        }

        if (!RemoveAdsGate.canBypass(this)) {
            val userInfoManager = HBUserInfoManager
            // The callback may arrive after the user has left, so it only touches views while the
            // activity is neither finishing nor destroyed.
            userInfoManager.getMemberPrice { memberPrice ->
                if (!isFinishing && !isDestroyed) {
                    priceList.clear()
                    // A null response becomes an empty list, and bindPriceList then returns
                    // without binding anything.
                    priceList.addAll(memberPrice.orEmpty())
                    bindPriceList()
                }
            }
        }
        refreshMembershipUi()

        // Fixed sample prices are shown instead of the server price list
        if (RemoveAdsGate.canBypass(this)) {
            // Four sample plans use tradeType 0 for lifetime with a dayCount of 0; PriceAdapter
            // checks tradeType 0 before dividing by dayCount.
            priceList.addAll(listOf(
                MemberPriceInfo("一个月", "", 18, 18, 1, 1.0, 30),
                MemberPriceInfo("三个月", "", 36, 36, 2, 1.0, 90),
                MemberPriceInfo("一年", "", 98, 98, 3, 1.0, 365),
                MemberPriceInfo("终身", "", 128, 128, 0, 1.0, 0)
            ))
            bindPriceList()
            // Runs after refreshMembershipUi, so this label overwrites whatever date text that
            // call set.
            binding.dateTextView.setText("设计演示 · 模拟价格")
        }

        // Reports the user's record-count bucket and days since install, once per screen creation.
        val hashMap = HashMap<String, String>()
        hashMap.put("record_count", getRecordCountRange())
        hashMap.put("use_day", getUseDay())
        HBAnalytics.logEvent(this, "pay", hashMap)
    }

    fun getUseDay(): String {
        val packageInfo = HBApplication.context.getPackageManager().getPackageInfo(
            HBApplication.context.getPackageName(), 0
        )
        // Integer division by a day truncates, so 36 hours since first install reports "1".
        return ((System.currentTimeMillis() - packageInfo.firstInstallTime) / DateUtils.DAY_IN_MILLIS).toString()
    }

    fun getRecordCountRange(): String {
        // Integer division buckets by tens: 23 records gives 2 and returns "20_30", and 0 records
        // returns "0_10".
        val recordCount = BPRecordHelper.getRecords().size / 10
        return "" + (recordCount * 10) + "_" + ((recordCount + 1) * 10)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Listeners are removed before cancel because cancel also reports the animation's end, and
        // the end listener would otherwise start the set again.
        animatorSet.removeAllListeners()
        animatorSet.cancel()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Entry point for buying, also called by the back alert's continue button; it stops for
     * permanent members and in bypass mode.
     */
    fun startPurchase() {
        if (HBUserInfoManager.isPermanentMemberUser()) {
            return
        }
        if (RemoveAdsGate.canBypass(this)) {
            return
        }

        val userInfoManager = HBUserInfoManager
        if (!userInfoManager.isLogin()) {
            // The login dialog depends on the distribution channel; a finished login reaches
            // onEvent(HBEventLogin), which opens the pay-way sheet.
            if (HBApplication.channelId == "huawei") {
                showDialog(HuaweiLoginDialog(this))
            } else {
                showDialog(WeixinLoginDialog(this))
            }
            HBAnalytics.logEvent(this, "pay", from, "request_login")
            return
        }
        showPayWaySheet()
    }

    /**
     * The on-screen back arrow closes at once in bypass mode or for members; other users get a
     * retention alert first.
     */
    private fun onBackClick(view: View) {
        if (RemoveAdsGate.canBypass(this)) {
            finish()
            return
        }
        if (HBUserInfoManager.isMemberUser()) {
            finish()
        } else {
            showBackAlert()
        }
    }

    /**
     * Called for every new price list; it rebuilds the adapter and layout and resets the selection
     * to the first plan.
     */
    private fun bindPriceList() {
        if (priceList.isEmpty()) {
            return
        }
        // Resetting to 0 keeps selectedIndex within range when a shorter list replaces a longer
        // one.
        selectedIndex = 0
        val memberPriceInfo = priceList.get(0)
        binding.priceTextView.setText(memberPriceInfo.tradePrice.toString())
        binding.originPriceTextView.setText(memberPriceInfo.originPrice.toString())
        binding.originPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
        // Up to three plans share one row as equal grid columns; four or more scroll horizontally,
        // as the four sample plans do.
        val layoutManager = if (priceList.size <= 3) {
            GridLayoutManager(this, priceList.size, GridLayoutManager.VERTICAL, false)
        } else {
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        }
        binding.memberPriceRecyclerView.setLayoutManager(layoutManager)
        val priceAdapter = PriceAdapter()
        priceAdapter.setItemClickListener(object : OnItemClickListener {
            override fun onClick(view: View, position: Int) {
                selectedIndex = position
                // Rebinds all rows so the old and the new selection both change color.
                binding.memberPriceRecyclerView.getAdapter()?.notifyDataSetChanged()
                val memberPriceInfo = priceList.get(selectedIndex)
                binding.priceTextView.setText(memberPriceInfo.tradePrice.toString())
                binding.originPriceTextView.setText("￥" + memberPriceInfo.originPrice)
                binding.originPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
            }
        })
        binding.memberPriceRecyclerView.setAdapter(priceAdapter)
        // Zero change duration and no change animations make rows recolor at once on
        // notifyDataSetChanged, without a cross-fade.
        binding.memberPriceRecyclerView.getItemAnimator()?.setChangeDuration(0L)
        (binding.memberPriceRecyclerView.getItemAnimator() as SimpleItemAnimator).setSupportsChangeAnimations(false)
        // The purchase button gets its listener only here, so it responds only after a non-empty
        // price list has been bound.
        binding.purchaseButtonLayout.setOnClickListener { view -> onPurchaseClick(view) }
    }

    private fun showBackAlert() {
        showDialog(RemoveAdsBackAlert(this))
    }

    private fun showPayWaySheet() {
        if (HBUserInfoManager.isPermanentMemberUser()) {
            return
        }
        // Logged before the sheet is built, each time the sheet is requested for a non-permanent
        // member.
        HBAnalytics.logEvent(this, "pay", from, "show_payway")
        val bottomSheetDialog = EdgeToEdgeBottomSheet(this)
        val inflate = PayWayBinding.inflate(layoutInflater)
        bottomSheetDialog.setContentView(inflate.getRoot())
        bottomSheetDialog.show()

        val window = bottomSheetDialog.getWindow()
        if (window != null) {
            // Clears the Material bottom-sheet container background so only the inflated layout's
            // own background is visible.
            val viewById = window.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            viewById?.setBackgroundResource(android.R.color.transparent)
        }

        // Sets the initial radio and confirm-button state from payWay; the select handlers below
        // repeat these same three assignments.
        when (payWay) {
            PayWay.WEIXIN -> {
                inflate.weixinCheckImageView.setImageResource(R.drawable.ic_radio_button_green)
                inflate.zhifubaoCheckImageView.setImageResource(R.drawable.ic_radio_button_gray)
                inflate.confirmTextView.setBackgroundResource(R.drawable.shape_arc_rect_weixin_green)
            }

            PayWay.ZHIFUBAO -> {
                inflate.weixinCheckImageView.setImageResource(R.drawable.ic_radio_button_gray)
                inflate.zhifubaoCheckImageView.setImageResource(R.drawable.ic_radio_button_blue)
                inflate.confirmTextView.setBackgroundResource(R.drawable.shape_arc_rect_zhifubao_blue)
            }

            else -> {}
        }

        inflate.cancelTextView.setOnClickListener { view -> onSheetCancelClick(bottomSheetDialog, view) }
        inflate.weixinPayLayout.setOnClickListener { view -> onWeixinSelected(inflate, view) }
        inflate.zhifubaoPayLayout.setOnClickListener { view -> onZhifubaoSelected(inflate, view) }
        inflate.confirmTextView.setOnClickListener { view -> onPayConfirmClick(bottomSheetDialog, view) }
    }

    private fun startEntryAnimation() {
        // Three phases share one set and are sequenced by start delays: shrink to 0.93 over 0–270
        // ms, grow to 1.06 over 270–510 ms, and settle to 1.0 over 510–700 ms.
        val ofFloat = ValueAnimator.ofFloat(1.0f, 0.93f)
        ofFloat.setDuration(270L)
        ofFloat.addUpdateListener { animation -> onScaleStep1Update(animation) }

        val ofFloat2 = ValueAnimator.ofFloat(0.93f, 1.06f)
        ofFloat2.setDuration(240L)
        ofFloat2.setStartDelay(270L)
        ofFloat2.addUpdateListener { animation -> onScaleStep2Update(animation) }

        val ofFloat3 = ValueAnimator.ofFloat(1.06f, 1.0f)
        ofFloat3.setDuration(190L)
        ofFloat3.setStartDelay(510L)
        ofFloat3.addUpdateListener { animation -> onScaleStep3Update(animation) }

        // Restart on end so the purchase button keeps pulsing
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animatorSet.start()
            }
        })
        // The 600 ms delay applies on every restart, so each cycle is a 600 ms pause and then the
        // 700 ms pulse.
        animatorSet.setStartDelay(600L)
        animatorSet.playTogether(ofFloat, ofFloat2, ofFloat3)
        animatorSet.start()
    }

    /**
     * Every finish, including the back alert's leave button, uses the same bottom transition that
     * start() applies on entry.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.bottom_enter, R.anim.bottom_exit)
    }

    private fun payWithWeixin() {
        if (HBUserInfoManager.isPermanentMemberUser()) {
            return
        }
        // Takes the plan at selectedIndex, which bindPriceList keeps within priceList's bounds.
        val tradeType = priceList[selectedIndex].tradeType
        HBUserInfoManager.buyMember(this, from, tradeType, PayWay.WEIXIN.channel, inviteCode)
        HBAnalytics.logEvent(this, "pay", from, "payway_clicked_weixin")
    }

    private fun payWithZhifubao() {
        if (HBUserInfoManager.isPermanentMemberUser()) {
            return
        }
        val tradeType = priceList[selectedIndex].tradeType
        HBUserInfoManager.buyMember(this, from, tradeType, PayWay.ZHIFUBAO.channel, inviteCode)
        HBAnalytics.logEvent(this, "pay", from, "payway_clicked_zhifubao")
    }

    /**
     * Delivered on the main thread, so views can be updated here directly after any user-info
     * change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(memberChangeEvent: HBEventUserInfoChanged) {
        refreshMembershipUi()
    }

    /**
     * Follows a login started by startPurchase, so the user goes straight on to choosing how to
     * pay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(loginEvent: HBEventLogin) {
        if (HBUserInfoManager.isPermanentMemberUser()) {
            return
        }
        showPayWaySheet()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Results with request code 8888 that carry data are handed to
        // HBUserInfoManager.huaweiLogin.
        if (requestCode == 8888 && intent != null) {
            HBUserInfoManager.huaweiLogin(intent)
        }
    }

    /**
     * System back checks only membership state, not the bypass gate that onBackClick checks.
     */
    override fun onBackPressed() {
        if (HBUserInfoManager.isMemberUser()) {
            super.onBackPressed()
        } else {
            showBackAlert()
        }
    }

    private fun onInviteClick(view: View) {
        if (RemoveAdsGate.canBypass(this)) {
            return
        }
        // The entered code is sent with a new price request; on reply the code is kept and the
        // list is replaced.
        showDialog(InviteCodeDialog(this) { inviteCode1 ->
            HBUserInfoManager.getMemberPrice(inviteCode1) { memberPrice ->
                inviteCode = inviteCode1
                priceList.clear()
                priceList.addAll(memberPrice.orEmpty())
                // A discount below 1.0 on any plan means the code changed prices, so a toast
                // announces it before the list is rebound.
                if (priceList.any { it.discount < 1.0 })
                    Toast.makeText(this, "恭喜获得会员折扣，快去购买会员吧~", Toast.LENGTH_SHORT).show();
                bindPriceList()
            }
        })
    }

    private fun onPurchaseClick(view: View) {
        if (HBUserInfoManager.isPermanentMemberUser()) {
            return
        }
        startPurchase()
        HBAnalytics.logEvent(this, "pay", from, "purchase_button_clicked")
    }

    private fun onScaleStep1Update(valueAnimator: ValueAnimator) {
        // Each step writes the same value to X and Y so the button scales evenly around its pivot.
        binding.purchaseTextView.setScaleX(valueAnimator.getAnimatedValue() as Float)
        binding.purchaseTextView.setScaleY(valueAnimator.getAnimatedValue() as Float)
    }

    private fun onScaleStep2Update(valueAnimator: ValueAnimator) {
        binding.purchaseTextView.setScaleX(valueAnimator.getAnimatedValue() as Float)
        binding.purchaseTextView.setScaleY(valueAnimator.getAnimatedValue() as Float)
    }

    private fun onScaleStep3Update(valueAnimator: ValueAnimator) {
        binding.purchaseTextView.setScaleX(valueAnimator.getAnimatedValue() as Float)
        binding.purchaseTextView.setScaleY(valueAnimator.getAnimatedValue() as Float)
    }

    private fun onTermsClick(view: View) {
        // Opens the terms-of-service page in the shared web view activity, passing its title and
        // URL as extras.
        val intentTerms = SingleTopIntent(this, HBWebViewActivity::class.java)
        intentTerms.putExtra("EXTRA_KEY_TITLE", getString(com.calvidex.cnframework.R.string.terms_of_service))
        intentTerms.putExtra("EXTRA_KEY_URL", HBApplication.config.termsOfServiceUrl)
        startActivity(intentTerms)
    }

    /**
     * Updates payWay at once, so the choice is kept even if the sheet is then cancelled.
     */
    private fun onWeixinSelected(payWayBinding: PayWayBinding, view: View) {
        payWay = PayWay.WEIXIN
        payWayBinding.weixinCheckImageView.setImageResource(R.drawable.ic_radio_button_green)
        payWayBinding.zhifubaoCheckImageView.setImageResource(R.drawable.ic_radio_button_gray)
        payWayBinding.confirmTextView.setBackgroundResource(R.drawable.shape_arc_rect_weixin_green)
    }

    private fun onZhifubaoSelected(payWayBinding: PayWayBinding, view: View) {
        payWay = PayWay.ZHIFUBAO
        payWayBinding.weixinCheckImageView.setImageResource(R.drawable.ic_radio_button_gray)
        payWayBinding.zhifubaoCheckImageView.setImageResource(R.drawable.ic_radio_button_blue)
        payWayBinding.confirmTextView.setBackgroundResource(R.drawable.shape_arc_rect_zhifubao_blue)
    }

    /**
     * Dismisses first, then starts payment for the current payWay; other PayWay values do nothing.
     */
    private fun onPayConfirmClick(bottomSheetDialog: EdgeToEdgeBottomSheet, view: View) {
        bottomSheetDialog.dismiss()
        when (payWay) {
            PayWay.WEIXIN -> payWithWeixin()
            PayWay.ZHIFUBAO -> payWithZhifubao()
            else -> {}
        }
    }

    private fun onSheetCancelClick(bottomSheetDialog: EdgeToEdgeBottomSheet, view: View) {
        bottomSheetDialog.dismiss()
    }

    class SellingPoint(val title: String, val iconRes: Int)

    /**
     * Inner class, so it reads the activity's priceList and selectedIndex directly instead of
     * holding its own copy.
     */
    inner class PriceAdapter : RecyclerView.Adapter<PriceAdapter.PriceViewHolder>() {
        private var itemClickListener: OnItemClickListener? = null

        /**
         * Builds the unit prefix followed by the price and shrinks only the unit to 14 sp; since
         * the text begins with the unit, unitIndex is 0.
         */
        private fun buildPriceText(priceText: String): SpannableString {
            val unitText = getString(R.string.vip_price_unit)
            val fullText = unitText + priceText
            val spannable = SpannableString(fullText)
            val unitIndex = fullText.indexOf(unitText)
            if (unitIndex >= 0) {
                val unitTextSize = HBDisplayUtil.sp2Px(this@RemoveAdsActivity2, 14f).toInt()
                spannable.setSpan(
                    AbsoluteSizeSpan(unitTextSize),
                    unitIndex,
                    unitIndex + unitText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            return spannable
        }

        fun bindPriceItem(
            holder: PriceViewHolder,
            position: Int
        ) {
            val p = priceList[position]
            holder.durationView.setText(p.desc)
            holder.priceView.setText(buildPriceText(p.tradePrice.toString()))

            holder.originPriceView.setText("原价 ￥" + p.originPrice)
            holder.originPriceView.getPaint()
                .setFlags(Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)

            // Lifetime plans use tradeType 0 and show a fixed word instead of a per-day price, so
            // their dayCount is never used as a divisor.
            if (p.tradeType == 0)
                holder.dayPriceView.setText("永久")
            else {
                // Per-day price is rounded to one decimal: the sample yearly plan, 98 over 365
                // days, gives about 0.3.
                val dayPrice = HBMathUtil.roundToOneDecimal(p.tradePrice.toFloat() / p.dayCount)
                holder.dayPriceView.setText("￥" + dayPrice + "/天")
            }

            // INVISIBLE rather than GONE keeps the banner's space, so labelled and unlabelled
            // cards stay the same height.
            if (p.label.length == 0)
                holder.bannerView.setVisibility(View.INVISIBLE)
            else {
                holder.bannerView.setText(p.label)
                holder.bannerView.setVisibility(View.VISIBLE)
            }

            // Selected cards get white text on the selected background; the others get gray text
            // and the unselected background.
            val selected = position == selectedIndex
            if (selected) {
                holder.priceView.setTextColor(Color.WHITE)
                holder.originPriceView.setTextColor(Color.WHITE)
                holder.dayPriceView.setTextColor(Color.WHITE)
                holder.selectedBgLayout.setBackgroundResource(R.drawable.bg_vip_price_selected)
            } else {
                holder.priceView.setTextColor(resources.getColor(com.calvidex.cnframework.R.color.vip_text_color))
                holder.originPriceView.setTextColor(Color.parseColor("#999999"))
                holder.dayPriceView.setTextColor(Color.parseColor("#999999"))
                holder.selectedBgLayout.setBackgroundResource(R.drawable.bg_vip_price_unselected)
            }
        }

        override fun getItemCount(): Int {
            return priceList.size
        }

        override fun onBindViewHolder(holder: PriceViewHolder, position: Int) {
            bindPriceItem(holder, position)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            type: Int
        ): PriceViewHolder {
            val inflater = LayoutInflater.from(this@RemoveAdsActivity2)
            val view = inflater.inflate(R.layout.item_vip_price2,parent,false)
            return PriceViewHolder(view)
        }

        fun setItemClickListener(listener: OnItemClickListener) {
            itemClickListener = listener
        }

        /**
         * Listens on the inner content view rather than the whole item view.
         */
        inner class PriceViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
            val durationView: TextView
            val priceView: TextView
            val originPriceView: TextView
            val dayPriceView: TextView
            val selectedBgLayout: ViewGroup
            val bannerView: TextView

            init {
                durationView = view.findViewById<View>(R.id.vipDurationTextView) as TextView
                priceView = view.findViewById<View>(R.id.priceTextView) as TextView
                originPriceView = view.findViewById<View>(R.id.originPriceTextView) as TextView
                dayPriceView = view.findViewById<View>(R.id.dayPriceTextView) as TextView
                selectedBgLayout = view.findViewById<View>(R.id.selectedBgLayout) as ViewGroup
                bannerView = view.findViewById<View>(R.id.bannerTextView) as TextView
                view.findViewById<View>(R.id.contentView).setOnClickListener(this)
            }

            override fun onClick(view: View) {
                // -1 is RecyclerView's no-position value, so clicks on a holder that is being
                // removed or rebound are ignored.
                if (bindingAdapterPosition != -1) {
                    val listener = itemClickListener
                    listener?.onClick(itemView, bindingAdapterPosition)
                    HBAnalytics.logEvent(this@RemoveAdsActivity2, "pay", "vip_select_" + bindingAdapterPosition)
                }
            }
        }
    }

    /**
     * Retention dialog from the back actions: leaving finishes the activity, and continuing goes
     * back to startPurchase.
     */
    inner class RemoveAdsBackAlert(context: Context) : HBAlertDialog(context) {
        private fun onLeaveClick(activity: RemoveAdsActivity2, view: View) {
            dismiss()
            activity.finish()
            HBAnalytics.logEvent(activity, "remove_ads_back_alert", "leave")
        }

        private fun onContinueClick(activity: RemoveAdsActivity2, view: View) {
            dismiss()
            activity.startPurchase()
            HBAnalytics.logEvent(activity, "remove_ads_back_alert", "continue")
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val root = ContinueDialogBinding.bind(setBindingContentView(R.layout.alert_remove_ads_back))
            val activity = this@RemoveAdsActivity2

            root.closeImageView.setOnClickListener { v -> this.onLeaveClick(activity, v) }

            root.continueButton.setOnClickListener { v -> this.onContinueClick(activity, v) }

            // Stops the dialog's Lottie animation whenever the dialog is dismissed.
            setAntiLeakOnDismissListener {
                root.lottieView.cancelAnimation()
            }
        }
    }

    inner class SellingPointAdapter : RecyclerView.Adapter<SellingPointAdapter.SellingPointViewHolder>() {
        inner class SellingPointViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            /**
             * Views are looked up once per holder and reused on every rebind.
             */
            val textView: TextView = view.findViewById<View>(R.id.textView) as TextView
            val iconView: ImageView = view.findViewById<View>(R.id.imageView) as ImageView
        }

        fun bindSellingPoint(
            holder: SellingPointViewHolder,
            position: Int) {
            holder.textView.setText(sellingPoints.get(position).title)
            holder.iconView.setImageResource(sellingPoints.get(position).iconRes)
        }

        override fun getItemCount(): Int {
            return sellingPoints.size
        }

        override fun onBindViewHolder(holder: SellingPointViewHolder, position: Int) {
            bindSellingPoint(holder, position)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            type: Int
        ): SellingPointViewHolder {
            val itemLayout = LayoutInflater.from(this@RemoveAdsActivity2).inflate(R.layout.item_vip_selling_point2,parent,false)
            val layoutParams = itemLayout.getLayoutParams()
            // Each item is a fixed 1/4.5 of screen width, so four and a half items fit across;
            // 1080 px gives 240 px items.
            layoutParams.width = (HBDisplayUtil.screenWidth(this@RemoveAdsActivity2) / 4.5f).toInt()
            itemLayout.setLayoutParams(layoutParams)
            return SellingPointViewHolder(itemLayout)
        }
    }

    companion object {
        /**
         * Shared by all instances; onCreate overwrites it from the launch intent's extra.
         */
        var from: String = ""

        /**
         * Launches the screen with the entry source as the "from" extra and the same bottom
         * transition that finish uses.
         */
        fun start(activity: BaseBloodPressureActivity, from: String) {
            activity.startActivity(
                SingleTopIntent(
                    activity, RemoveAdsActivity2::class.java
                ).putExtra("from", from)
            )
            activity.overridePendingTransition(R.anim.bottom_enter, R.anim.bottom_exit)
        }
    }
}

/*
 * Shows a membership purchase screen with a horizontal row of selling points, a list of price
 * plans, a looping pulse-and-sweep animation on the purchase button, and the user's current
 * membership status. A purchase starts at the button or at the back alert's continue action and
 * goes through checkLoginAndPurchase. That method shows a login dialog when the user is logged
 * out, otherwise the pay-way bottom sheet, whose confirm button buys the plan at selectedIndex
 * through the channel held in payWay. EventBus events keep the screen in step with the account: a
 * login event reopens the pay-way sheet and a user-info event redraws the status area. onCreate
 * registers with EventBus and starts the endless animator, and onDestroy must undo both.
 * fromSource sits in the companion object, so every instance shares it and it keeps its value
 * after the screen closes.
 */
package com.calvidex.bloodpressure.modules.removead

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import app.binding.ContinueDialogBinding
import app.binding.PayWayBinding
import app.binding.RemoveAdsBinding

import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornersTransform

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.gyf.immersionbar.ImmersionBar
import com.calvidex.bloodpressure.BaseBloodPressureActivity
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.main.settings.EdgeToEdgeBottomSheet
import com.calvidex.bloodpressure.main.track.data.BPRecordHelper
import com.calvidex.cnframework.HBAlertDialog
import com.calvidex.cnframework.HBApplication
import com.calvidex.cnframework.analytics.HBAnalytics
import com.calvidex.cnframework.common.OnItemClickListener
import com.calvidex.cnframework.user.HBEventLogin
import com.calvidex.cnframework.user.HBEventUserInfoChanged
import com.calvidex.cnframework.user.HBUserInfoManager
import com.calvidex.cnframework.user.PayWay
import com.calvidex.cnframework.utils.HBDisplayUtil
import com.calvidex.cnframework.utils.HBMathUtil

import rating.HuaweiLoginDialog
import rating.WeixinLoginDialog

import java.util.Calendar

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Purchase state lives here only as long as the activity: the highlighted plan is selectedIndex
 * and the payment channel is payWay.
 */
class RemoveAdsActivity : BaseBloodPressureActivity() {

    /**
     * Assigned first thing in onCreate; the animator callbacks, both adapters and refreshUserInfo
     * all reach the views through it, so none of them may run earlier.
     */
    private lateinit var binding: RemoveAdsBinding

    /**
     * Filled once in onCreate and never changed afterwards; SellingPointAdapter reads it by
     * position, so list order is display order.
     */
    private val sellingPoints: MutableList<SellingPoint> = ArrayList()
    /**
     * Rebuilt by setupPriceList; the buy methods index it with selectedIndex, so the two must stay
     * consistent.
     */
    private val vipPrices: MutableList<VipPriceData> = ArrayList()
    /**
     * Starts at 0, so the first plan in vipPrices is preselected; only the price list's click
     * listener changes it.
     */
    private var selectedIndex = 0
    /**
     * One set is reused for every loop: its end listener restarts it, so it runs until onDestroy
     * detaches the listener and cancels it.
     */
    private var animatorSet = AnimatorSet()
    /**
     * Survives closing the sheet, so reopening it shows the last choice instead of resetting to
     * WEIXIN.
     */
    private var payWay = PayWay.WEIXIN

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 使用View Binding启动布局文件
        binding = RemoveAdsBinding.inflate(layoutInflater)

        // 通过binding.root来设置内容视图
        setContentView(binding.root)

        // Must happen before any login can complete, because the HBEventLogin handler is what
        // moves a freshly logged-in user on to the pay-way sheet.
        EventBus.getDefault().register(this)

        if (intent != null) {
            // Overwrites the shared companion value; a missing extra leaves an empty source, which
            // is still logged and later passed to buyMember.
            fromSource = intent.getStringExtra("from") ?: ""
            HBAnalytics.logEvent(this, "pay", fromSource, "viewed")
            HBAnalytics.logEvent(this, "pay_enter_from", fromSource)
            HBAnalytics.logEvent(this, "pay", "from", fromSource)
        }

        // Routes the on-screen arrow through the same member check as the system back key in
        // onBackPressed.
        binding.backArrowImageView.setOnClickListener(this::onBackButtonClick)

        // 添加卖点信息
        sellingPoints.add(
            SellingPoint(
                getString(R.string.vip_selling_point_remove_ads),
                R.drawable.ic_vip_remove_ads
            )
        )
        sellingPoints.add(
            SellingPoint(
                getString(R.string.vip_selling_point_unlock_knowledge),
                R.drawable.ic_vip_unlock_knowledge
            )
        )
        sellingPoints.add(
            SellingPoint(
                getString(R.string.vip_selling_point_analysis),
                R.drawable.ic_vip_analysis_bp
            )
        )
        sellingPoints.add(
            SellingPoint(
                getString(R.string.vip_selling_point_backup),
                R.drawable.ic_vip_backup
            )
        )
        // Five selling points in total; each item is a 4.5th of the screen width, so the fifth is
        // only half visible and hints that the row scrolls.
        sellingPoints.add(SellingPoint(getString(R.string.vip_selling_point_more), R.drawable.ic_vip_more))

        // 设置卖点adapter
        binding.sellingPointRecyclerView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // The adapter reads sellingPoints directly, which is why the list is filled before this
        // line.
        binding.sellingPointRecyclerView.adapter = SellingPointAdapter()

        // 开启入场动画
        startEntranceAnimation()

        // 设置价格adapter
        setupPriceList()

        // Runs after setupPriceList because it may hide the price list and purchase button that
        // setupPriceList has just configured.
        refreshUserInfo()

        val array: HashMap<String, String> = HashMap()
        // Buckets the record count and reports it with the install age in one event, e.g. 23
        // records and a 5-day-old install give {record_count=20_30, use_day=5}.
        val recordCount = recordCountRange
        array["record_count"] = recordCount
        val installDays = installDays
        array["use_day"] = installDays
        HBAnalytics.logEvent(this, "pay", array)
    }

    /**
     * Any member leaves at once; everyone else first sees the retention alert.
     */
    private fun onBackButtonClick(view: View) {
        if (HBUserInfoManager.isMemberUser()) {
            finish()
        } else {
            showBackAlert()
        }
    }

    /**
     * Whole days since first install, truncated: 36 hours is 129,600,000 ms, divided by 86,400,000
     * gives "1".
     */
    private val installDays: String
        private get() {
            val context = HBApplication.context
            val packageInfo = context.packageManager.getPackageInfo(
                context.packageName, 0
            )
            val firstInstallTime = packageInfo.firstInstallTime
            val currentTimeMillis = System.currentTimeMillis()
            val msMillis = currentTimeMillis - firstInstallTime
            val days = msMillis / (24 * 60 * 60 * 1000)
            return days.toString()
        }

    /**
     * Ten-wide bucket with inclusive lower bound: 0 records give "0_10", 23 give "20_30", and
     * exactly 30 give "30_40".
     */
    private val recordCountRange: String
        private get() {
            val records = BPRecordHelper.getRecords()
            val count = records.size
            val start = count / 10

            return "${start * 10}_${(start+1)*10}"
        }

    override fun applyImmersiveBar() {
        // statusBarDarkFont(false) keeps status bar icons and text light.
        ImmersionBar.with(this).statusBarDarkFont(false).init()
    }

    private fun onPurchaseButtonClick(view: View) {
        // Permanent members have nothing left to buy, so the click is dropped without an analytics
        // event.
        if (HBUserInfoManager.isPermanentMemberUser()) {
            return
        }
        checkLoginAndPurchase()

        HBAnalytics.logEvent(this, "pay", fromSource, "purchase_button_clicked")
    }

    /**
     * The guard is repeated because this method is also reached from the back alert's continue
     * button, not only from the purchase button.
     */
    private fun checkLoginAndPurchase() {
        if (HBUserInfoManager.isPermanentMemberUser()) {
            return
        }

        // 登录后才能购买
        if (!HBUserInfoManager.isLogin()) {
            // The login dialog depends on the distribution channel; either way, completion is
            // picked up by the HBEventLogin handler below.
            if (HBApplication.channelId == "huawei") {
                val d = HuaweiLoginDialog(this)
                showDialog(d)
            } else {
                val dialog = WeixinLoginDialog(this)
                showDialog(dialog)
            }
            HBAnalytics.logEvent(this, "pay", fromSource, "request_login")
        } else {
            showPayWayDialog()
        }
    }

    private fun showBackAlert() {
        // The alert is an inner class, so its buttons can call finish and checkLoginAndPurchase on
        // this activity.
        showDialog(RemoveAdsBackAlert(this))
    }

    /**
     * A new sheet and a new PayWayBinding are built on every call; inside this method the local
     * binding shadows the activity's RemoveAdsBinding.
     */
    private fun showPayWayDialog() {
        if (HBUserInfoManager.isPermanentMemberUser()) {
            return
        }
        HBAnalytics.logEvent(this, "pay", fromSource, "show_payway")
        val dialog = EdgeToEdgeBottomSheet(this)
        //加载布局
        val binding = PayWayBinding.inflate(this.layoutInflater)
        dialog.setContentView(binding.root)
        dialog.show()

        val bottomSheet =
            dialog.window?.findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet)
        // Looks up the Material bottom-sheet container after show; if it isn't found, the sheet
        // simply keeps its default background.
        if (bottomSheet != null) {
            // Clearing the container background lets only the inflated layout's own shape show.
            bottomSheet.setBackgroundResource(android.R.color.transparent)
        }

        // 填充支付方式
        // 默认选中微信
        when (payWay) {
            // Initial radio state mirrors payWay and uses the same drawables as selectWeixinPayWay
            // and selectZhifubaoPayWay, so all three places must change together.
            PayWay.WEIXIN -> {
                binding.weixinCheckImageView.setImageResource(R.drawable.ic_radio_button_green)
                binding.zhifubaoCheckImageView.setImageResource(R.drawable.ic_radio_button_gray)
                binding.confirmTextView.setBackgroundResource(R.drawable.shape_arc_rect_weixin_green)
            }

            PayWay.ZHIFUBAO -> {
                binding.weixinCheckImageView.setImageResource(R.drawable.ic_radio_button_gray)
                binding.zhifubaoCheckImageView.setImageResource(R.drawable.ic_radio_button_blue)
                binding.confirmTextView.setBackgroundResource(R.drawable.shape_arc_rect_zhifubao_blue)
            }

            else -> {}
        }
        // The handlers capture this sheet and its binding, so each sheet instance only ever
        // updates its own views.
        binding.cancelTextView.setOnClickListener { view ->
            onPayWayDialogCancel(
                dialog,
                view
            )
        }
        binding.weixinPayLayout.setOnClickListener { view ->
            selectWeixinPayWay(
                binding,
                view
            )
        }
        binding.zhifubaoPayLayout.setOnClickListener { view ->
            selectZhifubaoPayWay(
                binding,
                view
            )
        }
        binding.confirmTextView.setOnClickListener { view -> onPayWayConfirm(dialog, view) }
    }

    /**
     * Reads payWay at confirm time, so the last radio row tapped decides the channel.
     */
    private fun onPayWayConfirm(dialog: EdgeToEdgeBottomSheet, view: View?) {
        // The sheet is dismissed before buying, so it doesn't stay open behind the payment flow.
        dialog.dismiss()

        when (payWay) {
            PayWay.WEIXIN -> buyMemberWithWeixin()
            PayWay.ZHIFUBAO -> buyMemberWithZhifubao()
            else -> {}
        }
    }

    private fun onPayWayDialogCancel(dialog: EdgeToEdgeBottomSheet, view: View?) {
        dialog.dismiss()
    }

    /**
     * Only records the choice and repaints; nothing is bought until the confirm button is pressed.
     */
    private fun selectWeixinPayWay(binding: PayWayBinding, view: View?) {
        payWay = PayWay.WEIXIN
        binding.weixinCheckImageView.setImageResource(R.drawable.ic_radio_button_green)
        binding.zhifubaoCheckImageView.setImageResource(R.drawable.ic_radio_button_gray)
        binding.confirmTextView.setBackgroundResource(R.drawable.shape_arc_rect_weixin_green)
    }

    private fun selectZhifubaoPayWay(binding: PayWayBinding, view: View?) {
        payWay = PayWay.ZHIFUBAO
        binding.weixinCheckImageView.setImageResource(R.drawable.ic_radio_button_gray)
        binding.zhifubaoCheckImageView.setImageResource(R.drawable.ic_radio_button_blue)
        binding.confirmTextView.setBackgroundResource(R.drawable.shape_arc_rect_zhifubao_blue)
    }

    /**
     * One loop is a 600 ms pause followed by 700 ms of motion: the button scales 1→0.93 (0–270
     * ms), 0.93→1.03 (270–510 ms), 1.03→1 (510–700 ms), while the light sweep crosses over the
     * full 700 ms.
     */
    private fun startEntranceAnimation() {
        val duration0 = 270L
        val duration1 = 240L
        val duration2 = 190L

        val valueAnimator0 = ValueAnimator.ofFloat(1f, 0.93f)
        valueAnimator0.duration = duration0
        valueAnimator0.addUpdateListener { animation: ValueAnimator -> scaleBadgeStart(animation) }
        val valueAnimator1 = ValueAnimator.ofFloat(0.93f, 1.03f)
        valueAnimator1.duration = duration1
        // Child start delays chain the three scale steps inside playTogether, so each step begins
        // exactly when the previous one ends.
        valueAnimator1.startDelay = duration0
        valueAnimator1.addUpdateListener { animation: ValueAnimator ->
            scaleBadgeOvershoot(
                animation
            )
        }
        val valueAnimator2 = ValueAnimator.ofFloat(1.03f, 1f)
        valueAnimator2.duration = duration2
        valueAnimator2.startDelay = duration0 + duration1
        valueAnimator2.addUpdateListener { animation: ValueAnimator? ->
            scaleBadgeSettle(
                animation
            )
        }
        // The sweep starts 100 dp left of the screen edge and stops at 98% of the screen width.
        val fromX = -HBDisplayUtil.dp2Px(this, 100f).toFloat()
        val toX = HBDisplayUtil.screenWidth(this) * 0.98f
        val valueAnimator3 = ValueAnimator.ofFloat(fromX, toX)
        valueAnimator3.duration = 700
        valueAnimator3.addUpdateListener { animation: ValueAnimator -> updateSlideTranslation(animation) }

        // Restarting from onAnimationEnd makes the set loop forever, and the 600 ms start delay is
        // replayed before every pass.
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Add a repeat listener to keep the animation looping
                animatorSet.start()
            }
        })
        animatorSet.setStartDelay(600)
        animatorSet.playTogether(valueAnimator0, valueAnimator1, valueAnimator2, valueAnimator3)
        animatorSet.start()
        // Parks the sweep image off-screen so it isn't visible at rest during the first 600 ms
        // delay.
        binding.lightSweepImageView.setTranslationX(fromX)
    }

    /**
     * All three scale callbacks apply the animated value to X and Y alike, so the button scales
     * uniformly about its pivot.
     */
    private fun scaleBadgeStart(animation: ValueAnimator) {
        binding.purchaseButtonLayout.setScaleX(animation.getAnimatedValue() as Float)
        binding.purchaseButtonLayout.setScaleY(animation.getAnimatedValue() as Float)
    }

    private fun scaleBadgeOvershoot(animation: ValueAnimator) {
        binding.purchaseButtonLayout.setScaleX(animation.getAnimatedValue() as Float)
        binding.purchaseButtonLayout.setScaleY(animation.getAnimatedValue() as Float)
    }

    private fun scaleBadgeSettle(animation: ValueAnimator?) {
        binding.purchaseButtonLayout.setScaleX(animation!!.getAnimatedValue() as Float)
        binding.purchaseButtonLayout.setScaleY(animation.getAnimatedValue() as Float)
    }

    /**
     * Buys the plan under selectedIndex, e.g. index 1 in the list from setupPriceList gives
     * memberType 3, the "1年" plan, sent with the WEIXIN channel.
     */
    private fun buyMemberWithWeixin() {
        if (HBUserInfoManager.isPermanentMemberUser()) {
            return
        }
        val memberType: Int = vipPrices[selectedIndex].memberType
        HBUserInfoManager.buyMember(this, fromSource, memberType, PayWay.WEIXIN.channel)

        /** 记录选择微信支付 */
        HBAnalytics.logEvent(this, "pay", fromSource, "payway_clicked_weixin")
    }

    /**
     * Same as buyMemberWithWeixin except for the channel and the analytics label.
     */
    private fun buyMemberWithZhifubao() {
        if (HBUserInfoManager.isPermanentMemberUser()) {
            return
        }
        val memberType: Int = vipPrices[selectedIndex].memberType
        HBUserInfoManager.buyMember(this, fromSource, memberType, PayWay.ZHIFUBAO.channel)

        /** 记录选择支付宝支付 */
        HBAnalytics.logEvent(this, "pay", fromSource, "payway_clicked_zhifubao")
    }

    private fun updateSlideTranslation(animation: ValueAnimator) {
        binding.lightSweepImageView.setTranslationX(animation.getAnimatedValue() as Float)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HBEventUserInfoChanged) {
        refreshUserInfo()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HBEventLogin) {
        if (HBUserInfoManager.isPermanentMemberUser()) {
            return
        }
        showPayWayDialog()
    }

    /**
     * Builds four fixed plans; arguments are memberType, originPrice, discountPrice, dayCount,
     * durationDesc and shineDesc.
     */
    fun setupPriceList() {
        vipPrices.clear()
        // dayCount Int.MAX_VALUE marks the lifetime plan; bindItem shows "永久" instead of a per-day
        // price for it.
        vipPrices.add(VipPriceData(0, 300, 128, Int.MAX_VALUE, "终身会员", "热门推荐"))
        vipPrices.add(VipPriceData(3, 240, 98, 365, "1年", "限时优惠"))
        vipPrices.add(VipPriceData(2, 60, 36, 90, "3个月", "限时优惠"))
        // An empty shineDesc makes bindItem hide the discount badge for this plan.
        vipPrices.add(VipPriceData(1, 20, 18, 30, "1个月", ""))
        var layoutManager: RecyclerView.LayoutManager
        // Up to three plans fit as grid columns; with the four plans above, the horizontally
        // scrolling list is always the one chosen.
        if (vipPrices.size <= 3) {
            layoutManager = GridLayoutManager(this, vipPrices.size, GridLayoutManager.VERTICAL, false)
        } else {
            layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        }
        binding.memberPriceRecyclerView.layoutManager = layoutManager
        val priceAdapter = PriceAdapter()
        priceAdapter.setListener(object : OnItemClickListener {
            // Rebinding every item moves the highlight to the tapped plan; the description text is
            // set again on each tap.
            override fun onClick(view: View, position: Int) {
                selectedIndex = position
                binding.memberPriceRecyclerView.getAdapter()?.notifyDataSetChanged()

                binding.vipDescTextView.setText(R.string.vip_service_desc3)
            }
        })
        binding.memberPriceRecyclerView.setAdapter(priceAdapter)
        val layoutParams = binding.memberPriceRecyclerView.getLayoutParams() as ConstraintLayout.LayoutParams
        var hMargin: Int
        // Wider screens get more side margin: at 1080 px wide, a ratio under 1.7 gives 67 px per
        // side, otherwise 43 px.
        if (aspectRatio < 1.7f) {
            hMargin = (HBDisplayUtil.screenWidth(this) * 0.125f / 2).toInt()
        } else {
            hMargin = (HBDisplayUtil.screenWidth(this) * 0.08f / 2).toInt()
        }
        layoutParams.setMarginStart(hMargin)
        layoutParams.setMarginEnd(hMargin)
        binding.memberPriceRecyclerView.setLayoutParams(layoutParams)
        // Change animations are turned off so notifyDataSetChanged swaps the highlight without a
        // cross-fade flash; the cast holds for RecyclerView's default item animator.
        binding.memberPriceRecyclerView.getItemAnimator()?.setChangeDuration(0)
        (binding.memberPriceRecyclerView.getItemAnimator() as SimpleItemAnimator).setSupportsChangeAnimations(false)

        // The purchase listener is attached here, so buying is impossible until setupPriceList has
        // run.
        binding.purchaseButtonLayout.setOnClickListener { view -> onPurchaseButtonClick(view) }
    }

    /**
     * Height including the navigation bar divided by width, e.g. 2340 / 1080 ≈ 2.17; values under
     * 1.7 take the wider-screen branches.
     */
    val aspectRatio: Float
        get() = HBDisplayUtil.screenWithNavigationBarHeight(this) / HBDisplayUtil.screenWidth(this).toFloat()

    private fun refreshUserInfo() {
        // Visibility is reset first so a later refresh can show the list and button again after a
        // permanent-member refresh hid them.
        binding.memberPriceRecyclerView.setVisibility(View.VISIBLE)
        binding.purchaseButtonLayout.setVisibility(View.VISIBLE)
        if (HBUserInfoManager.isLogin()) {
            // Corner radius is 7.1% of the screen width, e.g. 76 px on a 1080 px screen.
            val transformation = RoundedCornersTransform(
                (HBDisplayUtil.screenWidth(this) * 0.071f).toInt()
            )
            val request = Glide.with(
                this
            ).load(HBUserInfoManager.userInfo.headImgUrl).apply(RequestOptions.bitmapTransform(transformation)).placeholder(R.drawable.ic_user_logo).diskCacheStrategy(DiskCacheStrategy.ALL)
            request.into(binding.userImageView)
            binding.userNameTextView.setText(HBUserInfoManager.userInfo.nickName)
        } else {
            binding.userImageView?.setImageResource(R.drawable.ic_user_logo)
            binding.userNameTextView.setText("健康生活每一天")
        }
        // Non-members see today's date; Calendar months are zero-based, hence the +1.
        if (HBUserInfoManager.isNormalUser()) {
            val calendar = Calendar.getInstance()
            binding.dateTextView.setText(
                StringBuilder().append(calendar[Calendar.YEAR]).append("/").append(
                    calendar[Calendar.MONTH] + 1
                ).append("/").append(calendar[Calendar.DAY_OF_MONTH]).toString()
            )
            binding.userIdentityTextView.setText(resources.getString(R.string.vip_unregistered))
            binding.purchaseTextView.setText(resources.getString(R.string.vip_button_text))
        } else {
            binding.userIdentityTextView.setText(resources.getString(R.string.vip_registered))
            // Permanent members get no price list or purchase button; channel members see a
            // framework string instead of "终身会员".
            if (HBUserInfoManager.isPermanentMemberUser()) {
                binding.dateTextView.setText(
                    if (HBUserInfoManager.isChannelMemberUser()) getString(com.calvidex.cnframework.R.string.hb_membership_all_features_enabled) else "终身会员"
                )
                binding.memberPriceRecyclerView.setVisibility(View.GONE)
                binding.purchaseButtonLayout.setVisibility(View.GONE)
            } else {
                val calendar = Calendar.getInstance()
                // Expiry is read as epoch milliseconds and shown as year/month/day.
                calendar.setTimeInMillis(HBUserInfoManager.userInfo.memberExpiredDate)
                binding.dateTextView.setText("截止:" + calendar[Calendar.YEAR] + "/" + (calendar[Calendar.MONTH] + 1) + "/" + calendar[Calendar.DAY_OF_MONTH])

                binding.purchaseTextView.setText(resources.getString(R.string.vip_upgrade_button_text))
            }
        }
    }

    override fun onBackPressed() {
        // Mirrors onBackButtonClick so both back paths apply the same retention rule.
        if (HBUserInfoManager.isMemberUser()) {
            super.onBackPressed()
        } else {
            showBackAlert()
        }
    }

    override fun finish() {
        // The bottom transition applies to every finish path, including the back alert's leave
        // button.
        super.finish()
        overridePendingTransition(R.anim.bottom_enter, R.anim.bottom_exit)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results with request code 8888 and non-null data are passed to huaweiLogin; all
        // others are ignored.
        if (requestCode == 8888 && data != null) {
            HBUserInfoManager.huaweiLogin(data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Listeners are removed before cancel because cancel fires onAnimationEnd, which would
        // otherwise start the set again.
        animatorSet.removeAllListeners()
        animatorSet.cancel()
        // Unregistering stops EventBus from calling handlers on this finished activity.
        EventBus.getDefault().unregister(this)
    }

    /**
     * 返回提醒
     */
    inner class RemoveAdsBackAlert(context: Context) : HBAlertDialog(context) {
        /**
         * The dialog is dismissed before the activity finishes, so it isn't left attached to a
         * closing window.
         */
        private fun onLeaveClick(activity: RemoveAdsActivity, view: View) {
            dismiss()
            activity.finish()

            HBAnalytics.logEvent(activity, "remove_ads_back_alert", "leave")
        }

        /**
         * Hands control back to the normal purchase path, which may show a login dialog or the
         * pay-way sheet.
         */
        private fun onContinueClick(activity: RemoveAdsActivity, view: View) {
            dismiss()
            activity.checkLoginAndPurchase()

            HBAnalytics.logEvent(activity, "remove_ads_back_alert", "continue")
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The alert's content view is inflated by setBindingContentView and then wrapped by
            // the binding class.
            val binding = ContinueDialogBinding.bind(setBindingContentView(R.layout.alert_remove_ads_back))
            binding.closeImageView.setOnClickListener { view: View -> onLeaveClick(this@RemoveAdsActivity, view) }
            binding.continueButton.setOnClickListener { view: View -> onContinueClick(this@RemoveAdsActivity, view) }
            // Stops the Lottie animation when the alert is dismissed, whichever button closed it.
            setAntiLeakOnDismissListener { binding.lottieView.cancelAnimation() }
        }
    }

    inner class SellingPointAdapter :
        RecyclerView.Adapter<SellingPointAdapter.SellingPointViewHolder>() {
        /**
         * Each item is a 4.5th of the screen width, e.g. 240 px on a 1080 px screen.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SellingPointViewHolder {
            val view: View = LayoutInflater.from(this@RemoveAdsActivity)
                .inflate(R.layout.item_vip_selling_point, parent, false)
            //设置宽度，使一屏超过四个
            val lp = view.layoutParams
            lp.width = ((HBDisplayUtil.screenWidth(this@RemoveAdsActivity) / 4.5f).toInt())
            view.setLayoutParams(lp)
            return SellingPointViewHolder(view)
        }

        override fun getItemCount(): Int {
            return sellingPoints.size
        }

        override fun onBindViewHolder(holder: SellingPointViewHolder, position: Int) {
            bindItem(holder, position)
        }

        /**
         * Title and icon come from the same SellingPoint, so they always match.
         */
        private fun bindItem(holder: SellingPointViewHolder, position: Int) {
            holder.titleView.setText(sellingPoints[position].title)
            holder.iconView.setImageResource(sellingPoints[position].iconRes)
        }

        inner class SellingPointViewHolder(itemView: View) : RecyclerView.ViewHolder(
            itemView
        ) {
            val titleView: TextView
            val iconView: ImageView

            init {
                titleView = itemView.findViewById(R.id.textView)
                iconView = itemView.findViewById(R.id.imageView)
            }
        }
    }

    /**
     * A display-only pair: the label text and a drawable resource id.
     */
    inner class SellingPoint(val title: String, val iconRes: Int)

    inner class PriceAdapter : RecyclerView.Adapter<PriceAdapter.PriceViewHolder>() {
        private var listener: OnItemClickListener? = null

        /**
         * Items are sized to fit three per screen: 324 px each at 1080 px wide with a ratio under
         * 1.7, otherwise 331 px.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PriceViewHolder {
            val view: View = LayoutInflater.from(this@RemoveAdsActivity)
                .inflate(R.layout.item_vip_price, parent, false)
            //设置宽度，使一屏三个
            val width = if (aspectRatio < 1.7f) {
                (HBDisplayUtil.screenWidth(this@RemoveAdsActivity) * 0.9f / 3).toInt()
            } else {
                (HBDisplayUtil.screenWidth(this@RemoveAdsActivity) * 0.92f / 3).toInt()
            }
            view.setLayoutParams(ConstraintLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT))

            return PriceViewHolder(view)
        }

        override fun getItemCount(): Int {
            return vipPrices.size
        }

        override fun onBindViewHolder(holder: PriceViewHolder, position: Int) {
            bindItem(holder, position)
        }

        /**
         * The unit string is prepended and only that span is set to 20 sp, so the digits keep the
         * layout's text size; the local pricStr shadows the parameter.
         */
        private fun formatPrice(pricStr: String): SpannableString {
            val vipPriceUnit = getString(R.string.vip_price_unit)
            val pricStr = vipPriceUnit + pricStr
            val span = SpannableString(pricStr)
            val startIndex = pricStr.indexOf(vipPriceUnit)
            if (startIndex >= 0) {
                val endIndex = startIndex + vipPriceUnit.length
                span.setSpan(
                    AbsoluteSizeSpan(HBDisplayUtil.sp2Px(this@RemoveAdsActivity, 20.0f).toInt()),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            return span
        }

        private fun bindItem(holder: PriceViewHolder, position: Int) {
            val data = vipPrices[position]
            holder.durationText.setText(data.durationDesc)
            holder.priceText.setText(formatPrice(data.discountPrice.toString()))
            holder.originPriceText.setText("原价 ￥" + data.originPrice)
            // setFlags replaces all paint flags, leaving exactly strike-through and anti-aliasing;
            // it is reapplied on every bind.
            holder.originPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
            if (data.dayCount == Int.MAX_VALUE) {
                holder.dayPriceText.setText("永久")
            } else {
                // Discount price per day before rounding, e.g. the one-year plan gives 98 / 365 ≈
                // 0.268, which roundToOneDecimal turns into the shown figure.
                val dayAverage = HBMathUtil.roundToOneDecimal(data.discountPrice.toFloat() / data.dayCount)
                holder.dayPriceText.setText("￥$dayAverage/天")
            }

            // INVISIBLE keeps the badge's space so cards stay aligned; recycled holders must have
            // their animation stopped or started each time.
            if (data.shineDesc.length == 0) {
                holder.discountLayout.setVisibility(View.INVISIBLE)

                holder.lottieView.cancelAnimation()
            } else {
                holder.discountTextView.setText(data.shineDesc)
                holder.discountLayout.setVisibility(View.VISIBLE)

                holder.lottieView.playAnimation()
            }

            // Only the selected card gets the tinted text and the selected background; every other
            // card is reset, since holders are reused.
            if (position == selectedIndex) {
                holder.originPriceText.setTextColor(Color.parseColor("#B33EABAF"))
                holder.dayPriceText.setTextColor(Color.parseColor("#B33EABAF"))

                holder.selectedBgLayout.setBackgroundResource(R.drawable.ic_vip_selected_price_bg)
            } else {
                holder.originPriceText.setTextColor(Color.parseColor("#FFAAAAAA"))
                holder.dayPriceText.setTextColor(Color.parseColor("#FFAAAAAA"))

                holder.selectedBgLayout.setBackgroundResource(R.drawable.ic_vip_unselected_price_bg)
            }
        }

        /**
         * Only one listener is kept, and each call replaces the previous one.
         */
        fun setListener(listener: OnItemClickListener?) {
            this.listener = listener
        }

        inner class PriceViewHolder(itemView: View) : RecyclerView.ViewHolder(
            itemView
        ), View.OnClickListener {
            val durationText: TextView
            val priceText: TextView
            val originPriceText: TextView
            val dayPriceText: TextView
            val discountLayout: ViewGroup
            val selectedBgLayout: ViewGroup
            val lottieView: LottieAnimationView
            val discountTextView: TextView

            init {
                durationText = itemView.findViewById(R.id.vipDurationTextView)
                priceText = itemView.findViewById(R.id.priceTextView)
                originPriceText = itemView.findViewById(R.id.originPriceTextView)
                dayPriceText = itemView.findViewById(R.id.dayPriceTextView)
                discountLayout = itemView.findViewById(R.id.discountLayout)
                selectedBgLayout = itemView.findViewById(R.id.selectedBgLayout)
                lottieView = itemView.findViewById(R.id.lottieAnimationView)
                discountTextView = itemView.findViewById(R.id.discountTextView)
                val contentView = itemView.findViewById<View>(R.id.contentView)
                // Only the inner contentView takes taps, not the whole item view.
                contentView.setOnClickListener(this)
            }

            override fun onClick(v: View) {
                // NO_POSITION is skipped, so taps during a data change are dropped; a valid tap
                // logs e.g. "vip_select_2".
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    listener?.onClick(itemView, bindingAdapterPosition)
                    HBAnalytics.logEvent(
                        this@RemoveAdsActivity,
                        "pay",
                        "vip_select_" + bindingAdapterPosition
                    )
                }
            }
        }
    }

    @Keep
    inner class VipPriceData(
        val memberType: Int,
        val originPrice: Int,
        val discountPrice: Int,
        val dayCount: Int,
        val durationDesc: String,
        val shineDesc: String
    )

    companion object {
        /**
         * A static value shared by all instances; it is passed into every pay analytics event and
         * into buyMember, and each onCreate with an intent overwrites it.
         */
        var fromSource: String = ""
    }
}

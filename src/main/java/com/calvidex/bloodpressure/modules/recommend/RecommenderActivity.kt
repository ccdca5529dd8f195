/*
 * Shows the signed-in user's referral screen: invite code, commission balance, withdrawable
 * amount, rules, and buttons for sharing, copying, viewing records and reaching customer service.
 * onCreate inflates the binding and wires the toolbar and buttons to the click handlers. It then
 * calls HBUserInfoManager.getCommissionInfo, whose JSON overwrites the text views and refills
 * commissionList. onRecordClick forwards that list, so it holds whatever the last callback parsed,
 * or nothing if no callback has run yet. binding is lateinit, so onCreate must assign it before
 * bindToolbar or any handler runs.
 */
package com.calvidex.bloodpressure.modules.recommend

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.binding.RecommenderBinding
import app.binding.ToolbarEditBinding
import com.google.gson.Gson
import com.calvidex.bloodpressure.BaseBloodPressureActivity
import com.calvidex.bloodpressure.R
import com.calvidex.cnframework.common.SimpleAlert
import com.calvidex.cnframework.common.SingleTopIntent
import com.calvidex.cnframework.user.CommissionInfo
import com.calvidex.cnframework.user.HBUserInfoManager
import com.calvidex.cnframework.utils.HBClipboardUtil
import com.calvidex.cnframework.weixin.WXManager
import org.json.JSONObject

class RecommenderActivity : BaseBloodPressureActivity() {

    /**
     * Filled only by the commission-info callback and handed to the record screen by
     * onRecordClick.
     */
    private val commissionList = ArrayList<CommissionInfo>()

    /**
     * Binds the toolbar again on each call, looking up R.id.toolbar under binding.root, so it only
     * works after binding is assigned in onCreate.
     */
    private fun bindToolbar(): ToolbarEditBinding {
        return ToolbarEditBinding.bind(binding.root.findViewById(R.id.toolbar))
    }

    fun onBackClick(v: View?) {
        finish()
    }

    fun onGuideClick(v: View?) {
        val intent = SingleTopIntent(this, RecommenderGuideActivity::class.java)
        startActivity(intent)
    }

    /**
     * Opens the WeChat customer-service chat only after the user confirms, and only when WXManager
     * reports it enabled; otherwise it shows a toast with an email contact instead.
     */
    fun onCustomerServiceClick(v: View?) {
        if (WXManager.isCustomerServiceChatEnable) {
            val alert = SimpleAlert(this, "启动微信，通过微信联系我们", "同意", "取消")
            alert.confirmListener = {
                WXManager.openCustomerServiceChat("https://work.weixin.qq.com/kfid/YOUR_KF_ID")
            }
            showDialog(alert)
        } else {
            Toast.makeText(
                this, "无法打开微信客服，您可通过以下邮箱联系我们：service@mail.example", Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * putParcelableArrayListExtra needs Parcelable elements, so CommissionInfo must stay
     * Parcelable for this to compile.
     */
    fun onRecordClick(v: View?) {
        val intent = SingleTopIntent(this, RecommenderRecordActivity::class.java)
        intent.putParcelableArrayListExtra("EXTRA_COMMISSION_INFO_LIST", commissionList)
        startActivity(intent)
    }

    /**
     * The first %s receives the invite code and the second receives the app name; the chooser lets
     * the user pick the target app.
     */
    fun onShareClick(v: View?) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, "分享给好友")
        val content =
            "使用邀请码\"%s\"购买%sApp会员，享受独家优惠！记录血压数据、智能分析、定时提醒，健康管理从此更简单！".format(
                HBUserInfoManager.userInfo.inviteCode, getString(R.string.app_name)
            )
        intent.putExtra(Intent.EXTRA_TEXT, content)
        startActivity(Intent.createChooser(intent, "分享给好友"))
    }

    /**
     * Copies the code held in HBUserInfoManager.userInfo, not the invite_code text that the
     * commission callback may have written into the view.
     */
    fun onCopyInviteClick(v: View?) {
        HBClipboardUtil.copyTextToClipboard(this, HBUserInfoManager.userInfo.inviteCode)
        Toast.makeText(this, "邀请码复制成功，快去邀请您的好友吧~", Toast.LENGTH_SHORT).show()
    }

    /**
     * Behaves the same as onCustomerServiceClick and is wired to the contact button.
     */
    fun onSupportClick(v: View?) {
        if (WXManager.isCustomerServiceChatEnable) {
            val alert = SimpleAlert(this, "启动微信，通过微信联系我们", "同意", "取消")
            alert.confirmListener = {
                WXManager.openCustomerServiceChat("https://work.weixin.qq.com/kfid/YOUR_KF_ID")
            }
            showDialog(alert)
        } else {
            Toast.makeText(
                this, "无法打开微信客服，您可通过以下邮箱联系我们：service@mail.example", Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var binding: RecommenderBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = RecommenderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        bindToolbar().toolbarBack.setOnClickListener { v: View -> this.onBackClick(v) }
        bindToolbar().toolbarTitle.text = "推广合伙人"
        bindToolbar().editText.setOnClickListener { v: View -> this.onGuideClick(v) }
        bindToolbar().editText.visibility = View.VISIBLE
        bindToolbar().editText.text = "说明"

        // Shows the cached code at once; the callback below replaces it with the response's
        // invite_code.
        binding.inviteCodeTextView.text = HBUserInfoManager.userInfo.inviteCode
        // The withdraw button opens the customer-service flow rather than a withdraw screen of its
        // own.
        binding.withdrawButton.setOnClickListener { v: View -> this.onCustomerServiceClick(v) }
        binding.recommendRecordButton.setOnClickListener { v: View -> this.onRecordClick(v) }
        binding.shareButton.setOnClickListener { v: View -> this.onShareClick(v) }
        binding.copyButton.setOnClickListener { v: View -> this.onCopyInviteClick(v) }
        binding.contactServiceButton.setOnClickListener { v: View -> this.onSupportClick(v) }

        // json!! throws NullPointerException if the callback delivers null. A missing numeric key
        // shows as "0.00", and 3.5 shows as "3.50"; String.format uses the default locale, so the
        // decimal separator follows the device.
        HBUserInfoManager.getCommissionInfo { json: JSONObject? ->
            val jsonObject = json!!
            val commissionBalance = jsonObject.optDouble("commission_balance", 0.0)
            binding.commissionBalanceTextView.text = String.format("%.2f", commissionBalance)
            val canWithdraw = jsonObject.optDouble("can_withdraw", 0.0)
            binding.canWithdrawTextView.text = String.format("%.2f", canWithdraw)
            val inviteCode = jsonObject.optString("invite_code", "")
            binding.inviteCodeTextView.text = inviteCode
            val rules = jsonObject.optString("rules", "")
            binding.ruleTextView.text = rules
            // Clearing first makes each callback replace the list instead of appending to it.
            commissionList.clear()
            // A missing "commission_list" key reads as an empty array, since Gson returns null for
            // an empty string.
            commissionList.addAll(
                Gson().fromJson(
                    jsonObject.optString("commission_list", "[]"), CommissionListTypeToken().type
                )
            )
        }
    }
}

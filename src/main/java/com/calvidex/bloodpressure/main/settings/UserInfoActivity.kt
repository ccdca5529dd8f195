/*
 * Shows the signed-in user's avatar, nickname and phone number from HBUserInfoManager. From here
 * the user can bind or rebind a phone, open the privacy policy or terms page, log out, or
 * unregister through the toolbar menu. The activity registers with EventBus for its lifetime: a
 * user-info change redraws the fields and a logout event closes the screen. When
 * RemoveAdsGate.canBypass is true, the menu does nothing, the phone row opens binding in preview
 * mode, logout is skipped and a fixed sample name is shown.
 */
package com.calvidex.bloodpressure.main.settings

import android.os.Bundle

import app.binding.UserInfoBinding

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.engine.DiskCacheStrategy

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.calvidex.bloodpressure.BaseBloodPressureActivity
import com.calvidex.bloodpressure.R
import com.calvidex.cnframework.HBApplication
import com.calvidex.cnframework.common.SimpleAlert
import com.calvidex.cnframework.common.SingleTopIntent
import com.calvidex.cnframework.user.HBEventLogout
import com.calvidex.cnframework.user.HBEventUserInfoChanged
import com.calvidex.cnframework.user.HBUserInfoManager
import com.calvidex.cnframework.utils.HBDisplayUtil

import insets.applyRootInsets
import insets.applyToolbarInsets

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class UserInfoActivity : BaseBloodPressureActivity() {
    private lateinit var binding: UserInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UserInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Paired with the unregister in onDestroy so events stop reaching a destroyed activity.
        EventBus.getDefault().register(this)

        binding.toolbar.applyToolbarInsets()
        applyRootInsets(binding.root)

        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.toolbar.setOnMenuItemClickListener {
            // Returning true consumes the menu click. Under bypass, the click is consumed without
            // showing the unregister dialog.
            if (RemoveAdsGate.canBypass(this)) return@setOnMenuItemClickListener true

            val remind = getString(R.string.aligned_unregister_remind)
            val okText = getString(R.string.aligned_unregister)
            val cancelText = getString(R.string.aligned_cancel)
            val simpleAlert =
                SimpleAlert(this, remind, okText, cancelText)
            // Confirming unregisters the account and then closes this screen.
            simpleAlert.confirmListener = {
                HBUserInfoManager.unregister()
                finish()
            }
            simpleAlert.show()
            true
        }

        binding.userLogoLayout.setOnClickListener {
            //todo 更换头像
        }

        binding.userNameLayout.setOnClickListener {
            //todo 更改昵称
        }

        binding.phoneNumberLayout.setOnClickListener {
            if (RemoveAdsGate.canBypass(this)) {
                // The settings_preview extra opens BindPhoneActivity in its preview mode without
                // touching the real binding.
                startActivity(SingleTopIntent(this, BindPhoneActivity::class.java).putExtra("settings_preview", true))
                return@setOnClickListener
            }
            // An empty number means no phone is bound yet, so binding opens directly. Otherwise
            // the user must first confirm rebinding.
            if (HBUserInfoManager.userInfo.phoneNumber.isEmpty()) {
                startActivity(SingleTopIntent(this, BindPhoneActivity::class.java))
            } else {
                val simpleAlert = SimpleAlert(
                    this,
                    getString(R.string.aligned_confirm_rebind_phone),
                    getString(R.string.aligned_confirm),
                    getString(R.string.aligned_cancel)
                )

                simpleAlert.confirmListener = {
                    startActivity(SingleTopIntent(this, BindPhoneActivity::class.java))
                }
                showDialog(simpleAlert)
            }
        }

        binding.policyLayout.setOnClickListener {
            val title = getString(R.string.aligned_privacy_policy)
            val intent = SingleTopIntent(this, ReferenceWebViewActivity::class.java)
            // The title and URL go under the extra keys that ReferenceWebViewActivity reads.
            intent.putExtra("EXTRA_KEY_TITLE", title)
            intent.putExtra("EXTRA_KEY_URL", HBApplication.config.privacyPolicyUrl)
            startActivity(intent)
        }

        binding.serviceLayout.setOnClickListener {
            val title = getString(R.string.aligned_terms_of_service)
            val intent = SingleTopIntent(this, ReferenceWebViewActivity::class.java)
            intent.putExtra("EXTRA_KEY_TITLE", title)
            intent.putExtra("EXTRA_KEY_URL", HBApplication.config.termsOfServiceUrl)
            startActivity(intent)
        }

        binding.logoutLayout.setOnClickListener {
            if (!RemoveAdsGate.canBypass(this)) {
                // This handler does not finish the activity. The screen closes in onLogout when an
                // HBEventLogout arrives.
                HBUserInfoManager.logout()
            }
        }

        // Fills the fields once at start; later refreshes come from HBEventUserInfoChanged.
        refreshUserInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * ThreadMode.MAIN delivers events on the main thread, so the view updates in refreshUserInfo
     * are allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(@SuppressWarnings("unused") eventUserInfoChanged: HBEventUserInfoChanged) {
        refreshUserInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogout(@SuppressWarnings("unused") eventLogout: HBEventLogout) {
        finish()
    }

    private fun refreshUserInfo() {
        val radius = HBDisplayUtil.dp2Px(this, 20f)
        // The 20 dp radius is converted to pixels and truncated to an Int for RoundedCorners.
        val transform = RoundedCorners(radius.toInt())
        val options = RequestOptions.bitmapTransform(transform)
        // The placeholder shows until the avatar loads. DiskCacheStrategy.ALL keeps both the
        // fetched and the transformed image on disk.
        Glide.with(this).load(HBUserInfoManager.userInfo.headImgUrl)
            .apply(options)
            .placeholder(R.drawable.ic_user_logo)
            .diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.userLogo)

        binding.userNameTextView.text = if (RemoveAdsGate.canBypass(this)) {
            "示例用户"
        } else {
            HBUserInfoManager.userInfo.nickName
        }
        // With no number, the row shows a call-to-bind label in the button color. With a number,
        // it shows that number in the normal text color.
        if (HBUserInfoManager.userInfo.phoneNumber.isEmpty()) {
            binding.phoneNumberTextView.setTextColor(getColor(R.color.common_button))
            binding.phoneNumberTextView.text = getString(R.string.aligned_go_to_bind)
        } else {
            binding.phoneNumberTextView.setTextColor(getColor(R.color.analysis_text_color1))
            binding.phoneNumberTextView.text = HBUserInfoManager.userInfo.phoneNumber
        }
    }
}

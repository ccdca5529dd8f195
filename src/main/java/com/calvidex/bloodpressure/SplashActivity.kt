/*
 * Launch screen that waits for privacy-policy consent, then opens the guide on first launch or
 * MainActivity on later launches. When consent is already stored, onCreate calls navigateNext
 * directly. Otherwise it shows HBPolicyAlert, and on agreement it initializes the SDKs and then
 * navigates through proceedToNext. navigateNext reads a first-launch flag: the first time, it
 * seeds three daily reminders; on later launches, it forwards the launch-source extra. Both
 * branches finish the splash screen after starting the next activity.
 */
package com.calvidex.bloodpressure

import android.os.Bundle
import com.calvidex.bloodpressure.modules.guide.GuideActivity
import com.calvidex.bloodpressure.modules.remind.RemindScheduler
import com.calvidex.bloodpressure.modules.remind.data.BPMeasureRemindData
import com.calvidex.bloodpressure.modules.remind.data.RemindDataHelper
import com.calvidex.cnframework.HBApplication
import com.calvidex.cnframework.analytics.HBAnalytics
import com.calvidex.cnframework.common.HBPolicyAlert
import com.calvidex.cnframework.common.HBPolicyHelper
import com.calvidex.cnframework.common.SingleTopIntent
import com.calvidex.cnframework.mmkv.HBMMKV

class SplashActivity : BaseBloodPressureActivity() {

    companion object {
        /**
         * Called from the agreement lambda; it only delegates to navigateNext.
         */
        fun proceedToNext(bpSplashActivity: SplashActivity) {
            bpSplashActivity.navigateNext()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (HBPolicyHelper.getAgreedPolicy()) {
            navigateNext()
        } else {
            val policyAlert = HBPolicyAlert(this)
            showDialog(policyAlert)
            // Nothing navigates until the user agrees, so the splash stays on screen while the
            // dialog is open.
            policyAlert.agreeListener =
                {
                    BPApplication.instance.initSdks()
                    proceedToNext(this)
                }
        }
        // Logged on every creation, whether or not the policy dialog is shown.
        HBAnalytics.logEvent(this, "splash", "viewed", "normal")
    }

    fun navigateNext() {
        if (HBMMKV.getBoolean("MMKV_SPLASH_IS_FIRST_TIME_LAUNCH", true)) {
            // The flag is cleared before the reminders are saved, so a later launch takes the else
            // branch even if seeding below throws.
            HBMMKV.putBoolean("MMKV_SPLASH_IS_FIRST_TIME_LAUNCH", false)
            val none: String = getString(R.string.none)
            // 首次启动时添加默认提醒
            RemindDataHelper.saveRemindData(
                BPMeasureRemindData(
                    none,
                    "8:0",
                    "SU,MO,TU,WE,TH,FR,SA",
                    1,
                    0,
                ),
            )
            RemindDataHelper.saveRemindData(
                BPMeasureRemindData(
                    none,
                    "12:0",
                    "SU,MO,TU,WE,TH,FR,SA",
                    1,
                    0,
                ),
            )
            RemindDataHelper.saveRemindData(
                BPMeasureRemindData(
                    none,
                    "21:0",
                    "SU,MO,TU,WE,TH,FR,SA",
                    1,
                    0,
                ),
            )
            // Scheduling runs after all three reminders are saved: 8:00, 12:00 and 21:00 on all
            // seven days.
            RemindScheduler.scheduleAll()
            startActivity(SingleTopIntent(this, GuideActivity::class.java))
            finish()
            HBAnalytics.logEvent(HBApplication.context, "app_launch", "app_launch", "splash")
        } else {
            val stringExtra: String? = getIntent().getStringExtra(
                "EXTRA_KEY_START_FROM",
            )
            // A missing extra and an unrecognized value both log normal_launch.
            if (stringExtra != null) {
                when (stringExtra) {
                    "EXTRA_VALUE_ONGOING_NOTIFICATION_RECORD" -> {
                        HBAnalytics.logEvent(this, "splash", "viewed", "ongoing_notification_record")
                    }
                    "EXTRA_VALUE_ONGOING_NOTIFICATION_ENTER" -> {
                        HBAnalytics.logEvent(this, "splash", "viewed", "ongoing_notification_enter")
                    }
                    "EXTRA_VALUE_NORMAL_NOTIFICATION_RECORD" -> {
                        HBAnalytics.logEvent(this, "splash", "viewed", "normal_notification_record")
                    }
                    "EXTRA_VALUE_NORMAL_NOTIFICATION_ENTER" -> {
                        HBAnalytics.logEvent(this, "splash", "viewed", "normal_notification_enter")
                    }
                    else -> {
                        HBAnalytics.logEvent(this, "splash", "viewed", "normal_launch")
                    }
                }
            } else {
                HBAnalytics.logEvent(this, "splash", "viewed", "normal_launch")
            }
            // The extra is forwarded unchanged, even when it is null, so MainActivity sees the
            // same launch source.
            startActivity(
                SingleTopIntent(this, MainActivity::class.java).putExtra(
                    "EXTRA_KEY_START_FROM",
                    stringExtra,
                ),
            )
            finish()
        }
    }
}

/*
 * Application entry point: on start it creates the reminder notification channels and schedules
 * reminders, and it starts analytics, ads and the user-info fetch only once the policy is agreed.
 * Lifecycle callbacks keep a list of live activities and a count of started ones. The count marks
 * moves between foreground and background: coming back refreshes the ongoing reminder
 * notification, and leaving from MainActivity saves the time and re-arms the splash ad, which
 * together decide shouldShowSplashAd. A logout event from EventBus finishes every listed activity
 * and reopens MainActivity.
 */
package com.calvidex.bloodpressure

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.calvidex.bloodpressure.modules.remind.RemindScheduler
import com.calvidex.cnframework.HBApplication
import com.calvidex.cnframework.ad.HBAdManagerHolder
import com.calvidex.cnframework.analytics.HBAnalytics
import com.calvidex.cnframework.common.HBPolicyHelper
import com.calvidex.cnframework.mmkv.HBMMKV
import com.calvidex.cnframework.user.HBEventLogout
import com.calvidex.cnframework.user.HBUserInfoManager
import insets.WindowInsetsHelper as EdgeToEdgeHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("StaticFieldLeak")
class BPApplication : HBApplication() {

    companion object {
        lateinit var instance: BPApplication

        /**
         * Both values live in MMKV, so they persist across process restarts; the background time
         * reads 0 until first written.
         */
        var lastEnterBackgroundTime: Long
            get() = HBMMKV.getLong("LAST_ENTER_BACKGROUND_TIME", 0L)
            set(value) {
                HBMMKV.putLong("LAST_ENTER_BACKGROUND_TIME", value)
            }
        var hadTriedSplashAd: Boolean
            get() = HBMMKV.getBoolean("HAD_TRY_TO_SHOW_SPLASH_AD", false)
            set(value) {
                HBMMKV.putBoolean("HAD_TRY_TO_SHOW_SPLASH_AD", value)
            }

        fun shouldShowSplashAd(): Boolean {
            // True only if no splash ad was tried since going to the background and more than
            // 180000 ms passed; e.g. backgrounded at t and resumed at t+200000 gives true, at
            // t+100000 false.
            return !hadTriedSplashAd && System.currentTimeMillis() - lastEnterBackgroundTime > 3 * 60 * 1000
        }
    }

    override val debug: Boolean
        get() = false

    override val flavor: String
        get() = "bloodpressure"

    /**
     * Called from onCreate only when the policy is already agreed; otherwise these SDKs are not
     * started here.
     */
    fun initSdks() {
        HBAnalytics.init()
        HBAdManagerHolder.adInit()
        HBUserInfoManager.fetchUserInfo()
        RemindScheduler.updateOngoingNotification()
    }

    override fun onCreate() {
        super.onCreate()

        instance = this

        RemindScheduler.createChannels(this)

        RemindScheduler.scheduleAll()

        registerLifecycleCallbacks()
    }

    /**
     * Holds each activity from creation until destruction so the logout handler can finish them
     * all.
     */
    private val activities = ArrayList<Activity>()

    fun registerLifecycleCallbacks() {
        EventBus.getDefault().register(this)

        if (HBPolicyHelper.agreedPolicy) {
            initSdks()
        }

        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activities.add(activity)
                // Edge-to-edge is applied again on resume and post-resume as well as on create.
                EdgeToEdgeHelper.applyTo(activity.window)
            }

            override fun onActivityDestroyed(activity: Activity) {
                activities.remove(activity)
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityPostResumed(activity: Activity) {
                EdgeToEdgeHelper.applyTo(activity.window)
            }

            override fun onActivityResumed(activity: Activity) {
                EdgeToEdgeHelper.applyTo(activity.window)
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityStarted(activity: Activity) {
                if (HBUserInfoManager.isLogin()) {
                    if (activity is MainActivity) {
                        // Runs only for a logged-in user and only when MainActivity starts.
                        refreshExpiredMember()
                    }
                }

                // Coming back to the foreground
                if (startedCount == 0 && HBPolicyHelper.agreedPolicy) {
                    RemindScheduler.updateOngoingNotification()
                }

                startedCount++
            }

            override fun onActivityStopped(activity: Activity) {
                // Reaching 0 after the decrement means the last visible activity stopped, and only
                // a stop from MainActivity records the time.
                startedCount--
                // The app went to the background from the main screen
                if (startedCount == 0) {
                    if (activity is MainActivity) {
                        lastEnterBackgroundTime = System.currentTimeMillis()
                        hadTriedSplashAd = false
                    }
                }
            }

        })
    }

    /** Number of started activities. */
    var startedCount = 0
        private set

    private fun refreshExpiredMember() {
        // For memberType 2, user info is fetched again only once the expiry timestamp has passed.
        if (HBUserInfoManager.userInfo.memberType == 2) {
            if (System.currentTimeMillis() > HBUserInfoManager.userInfo.memberExpiredDate) {
                HBUserInfoManager.fetchUserInfo()
            }
        }
    }

    /**
     * Delivered on the main thread because onCreate registered this object with the default
     * EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HBEventLogout) {
        activities.forEach { activity ->
            if (activity is MainActivity) {
                activity.startActivity(
                    Intent(activity, MainActivity::class.java)
                )
                // Passing 0, 0 turns off the transition animation, so MainActivity appears to
                // reload in place.
                activity.overridePendingTransition(0, 0);

                activity.finish()
            } else {
                activity.finish()
            }
        }
    }

}

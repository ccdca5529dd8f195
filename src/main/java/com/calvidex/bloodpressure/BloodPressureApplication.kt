/*
 * Sets up each process the app starts in. It queues a startup task at the front of the main
 * looper, stores the notification manager in NotificationHelper and creates two notification
 * channels on Android 8.0 and later. It then finds the current process name by matching
 * Process.myPid() against the running app processes. Only when that name equals the package name
 * does it record a first-launch event, start analytics and feedback once the privacy policy is
 * agreed, and register activity lifecycle callbacks.
 */
package com.calvidex.bloodpressure

import android.app.Activity
import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import com.alibaba.sdk.android.feedback.impl.FeedbackAPI
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import lib.app.main.AppLifecycleCallbacks
import lib.app.main.AppStarter
import lib.app.main.StartupRunnable
import lib.app.main.modules.feedback.FeedbackInitializer
import lib.app.main.modules.notification.NotificationHelper
import lib.common.channel.util.ChannelUtils
import lib.framework.base.BaseApplication
import lib.framework.base.debug.DebugConfig
import lib.framework.base.storage.PrefsUtils

//  血压监测
class BloodPressureApplication : BaseApplication() {

    val activityList = ArrayList<Activity>()
    var startedActivityCount: Int = 0

    override fun onCreate() {
        super.onCreate()

        // postAtFrontOfQueue places StartupRunnable ahead of every message already waiting on the
        // main looper, so it is the first queued work to run once onCreate returns.
        Handler(Looper.getMainLooper()).postAtFrontOfQueue(StartupRunnable())

        // Assigned before the channel checks below, which read
        // NotificationHelper.notificationManager.
        NotificationHelper.notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        //创建通知通道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A channel is created only when getNotificationChannel returns null, so later
            // launches never call createNotificationChannel again for an ID that already exists.
            if (NotificationHelper.notificationManager.getNotificationChannel("NOTIFICATION_CHANNEL_ID_ONGOING_1000")
                == null
            ) {
                val notificationChannel = NotificationChannel(
                    "NOTIFICATION_CHANNEL_ID_ONGOING_1000",
                    "常驻通知栏",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                // The ongoing channel is silent: no sound, no vibration and no lights, at default
                // importance.
                notificationChannel.setSound(null, null)
                notificationChannel.enableVibration(false)
                notificationChannel.enableLights(false)
                NotificationHelper.notificationManager.createNotificationChannel(notificationChannel)
            }

            if (NotificationHelper.notificationManager.getNotificationChannel("NOTIFICATION_CHANNEL_ID_NORMAL_1000") == null) {
                // The normal channel is created at IMPORTANCE_HIGH with no sound or vibration
                // overrides.
                val channel = NotificationChannel(
                    "NOTIFICATION_CHANNEL_ID_NORMAL_1000",
                    "通知",
                    NotificationManager.IMPORTANCE_HIGH
                )
                NotificationHelper.notificationManager.createNotificationChannel(channel)
            }
        }

        val currentPid: Int = Process.myPid()
        var currentProcessName: String? = null
        // runningAppProcesses may be null, and the pid may match no entry; in both cases
        // currentProcessName stays null.
        val processInfoList: MutableList<ActivityManager.RunningAppProcessInfo>? =
            (getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)
                ?.runningAppProcesses
        if (processInfoList != null) {
            for (processInfo: ActivityManager.RunningAppProcessInfo in processInfoList) {
                if (processInfo.pid == currentPid) {
                    currentProcessName = processInfo.processName
                    break
                }
            }
        }

        // Kotlin's nullable equals returns false for a null receiver compared with the non-null
        // package name, so an unknown process name takes the else branch.
        if (currentProcessName.equals(packageName, true)) {

            // 应用首次启动打点
            if (PrefsUtils.getBoolean("MMKV_APPLICATION_IS_FIRST_TIME_LAUNCH", true)) {
                // The flag defaults to true, so only the first run reaches this block, and the
                // flag is cleared before the event is sent.
                PrefsUtils.putBoolean("MMKV_APPLICATION_IS_FIRST_TIME_LAUNCH", false)
                val eventName = "app_launch"
                // The event carries one map entry that pairs the event name with "application".
                MobclickAgent.onEvent(BaseApplication.context, eventName, HashMap<String, String>().apply {
                    put(eventName, "application")
                })
            }

            //检查用户是否同意过隐私协议,同意过则初始化 数据埋点 和 反馈意见;
            if (PrefsUtils.getBoolean("MMKV_HAS_AGREED_POLICY", false)) {
                val isRelease: Boolean = ("bloodpressure" == "bloodpressure")
                val umengAppKey: String = if (isRelease) "YOUR_UMENG_APP_KEY" else ""
                // If getChannel returns null the channel falls back to "oppo"; otherwise
                // getChannel is called a second time for its value.
                val umengChannel: String = if (ChannelUtils.getChannel(BaseApplication.context) == null) {
                    "oppo"
                } else {
                    ChannelUtils.getChannel(BaseApplication.context)
                }
                DebugConfig.isDebug = false
                // Initialised with the phone device type and null as the last argument.
                UMConfigure.init(BaseApplication.context, umengAppKey, umengChannel, UMConfigure.DEVICE_TYPE_PHONE, null)
                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)

                val appKey = if (isRelease) "YOUR_FEEDBACK_APP_KEY" else ""
                val appSecret = if (isRelease) "YOUR_FEEDBACK_APP_SECRET" else ""
                FeedbackAPI.init(this@BloodPressureApplication, appKey, appSecret)
                FeedbackAPI.setBackIcon(R.drawable.top_back)

                // Runs after FeedbackAPI.init and setBackIcon.
                FeedbackInitializer.init(this)
            }

            // Registered only in the main process, whether or not the policy was agreed.
            registerActivityLifecycleCallbacks(AppLifecycleCallbacks(this))

            // 访问 AppStarter 以触发其初始化
            AppStarter
        } else {
            val processInfoList: MutableList<ActivityManager.RunningAppProcessInfo>? =
                (getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)
                    ?.runningAppProcesses
            if (processInfoList != null) {
                for (processInfo: ActivityManager.RunningAppProcessInfo in processInfoList) {
                    if (processInfo.pid == currentPid) {
                        currentProcessName = processInfo.processName
                        break
                    }
                }
            }
            if (currentProcessName.equals("$packageName:work", true)) {
            }
        }
    }
}

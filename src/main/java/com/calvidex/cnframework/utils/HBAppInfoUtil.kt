/*
 * Queries PackageManager and ActivityManager for facts about the running app: install and update
 * times, version name, the current process name, whether an activity or intent resolves, and
 * whether a package is installed. Most helpers use HBApplication.context, while the rest take a
 * Context from the caller. isMainProcessRunningForeground depends on getProcessName to find the
 * caller's own process.
 */
package com.calvidex.cnframework.utils

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.RequiresApi
import com.calvidex.cnframework.HBApplication
import com.calvidex.cnframework.analytics.reportException

object HBAppInfoUtil {

    /**
     * 取得第一次安装时间
     */
    fun getFirstInstallTime(context: Context): Long {
        try {
            // firstInstallTime is in epoch milliseconds, and 0 is returned when the package lookup
            // fails.
            return context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
        } catch (e: PackageManager.NameNotFoundException) {
            e.reportException()
        }
        return 0
    }

    /**
     * 取得最后一次升级时间
     */
    fun getLastUpdateTime(context: Context): Long {
        try {
            return context.packageManager.getPackageInfo(context.packageName, 0).lastUpdateTime
        } catch (e: PackageManager.NameNotFoundException) {
            e.reportException()
        }
        return 0
    }

    /**
     * 获取当前运行的进程名称
     */
    fun getProcessName(context: Context): String? {
        // The current pid is matched against the running process list, so null is returned if the
        // service, the list or the match is missing.
        val pid = android.os.Process.myPid()
        val mActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                ?: return null

        val processes = mActivityManager.runningAppProcesses ?: return null
        for (appProcess in processes) {
            if (appProcess.pid == pid) {
                return appProcess.processName
            }
        }
        return null
    }

    /**
     * 获取版本号
     * @return 当前应用的版本号
     */
    fun getVersionName(): String {
        // Unlike the time getters, a failed package lookup here is not caught and reaches the
        // caller.
        val packageManager = HBApplication.context.packageManager
        val packInfo = packageManager.getPackageInfo(HBApplication.context.packageName, 0)
        return packInfo.versionName
    }

    /**
     * 判断Activity是否Run
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun isActivityExists(context: Context, activity: Class<*>?): Boolean {
        val intent = Intent(context, activity)
        // No resolvable activity for the class means it cannot be running, so the method returns
        // false without querying tasks.
        val comp = intent.resolveActivity(context.packageManager) ?: return false
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        try {
            val list = am.getRunningTasks(Integer.MAX_VALUE) ?: return false
            // Only each task's root (baseActivity) is compared, so an activity sitting above
            // another activity in a task does not count. Exceptions are reported and the method
            // returns false.
            list.forEach {
                //if same component then return true
                if (comp == it.baseActivity) {
                    return true
                }
            }
        } catch (e: Exception) {
            e.reportException()
        }

        return false
    }

    @SuppressLint("WrongConstant")
    /**
     * 判断Intent是否可用
     */
    fun isIntentAvailable(intent: Intent): Boolean {
        val packageManager = HBApplication.context.packageManager
        val list = packageManager.queryIntentActivities(intent, PackageManager.GET_ACTIVITIES)
        return list.isNotEmpty()
    }

    /**
     * 判断主进程是否在前台运行
     */
    fun isMainProcessRunningForeground(): Boolean {
        val activityManager = HBApplication.context.applicationContext
                .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val appProcesses = activityManager.runningAppProcesses ?: return false

        appProcesses
                .filter {
                    // Keeps processes whose importance value is 200 or lower, where a lower value
                    // means a more important process.
                    it.importance <= 200
                }
                .forEach {
                    // 当前进程的名称
                    val currentProcessName = getProcessName(HBApplication.context)
                    // True only when the caller's process name equals a kept process's name plus
                    // ":work". For example, a foreground "com.x" matches a caller named
                    // "com.x:work".
                    if (currentProcessName == it.processName + ":work") {
                        return true
                    }
                }
        return false
    }
    /**
     * 判断app是否已安装
     */
    @SuppressLint("WrongConstant")
    fun isPackageExist(packageName: String): Boolean {
        val packageManager = HBApplication.context.packageManager
        val intent = Intent().setPackage(packageName)
        // The Intent carries only a package name, so any activity in that package counts, and one
        // or more matches means the package is installed.
        val ret = packageManager.queryIntentActivities(intent, PackageManager.GET_INTENT_FILTERS)
        return ret.size >= 1
    }
}

/*
 * Checks runtime permissions and requests them from an activity, keeping a flag in HBMMKV's
 * default file for each permission already asked for. requestPermission uses that flag to tell a
 * first request from one the system will no longer show, and in that case opens the app's settings
 * page instead of asking.
 */
package com.calvidex.cnframework.permission

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker

import com.calvidex.cnframework.HBApplication
import com.calvidex.cnframework.mmkv.HBMMKV

import androidx.core.app.ActivityCompat

/**
 * 权限管理类
 */
object HBPermissionManager {
    /**
     * Prefixed to a permission name to form its flag key, such as
     * "requested.android.permission.CAMERA".
     */
    private const val MMKV_PERMISSION_REQUESTED_PREFIX = "requested."

    const val PERMISSION_REQUEST_CODE = 1000

    /**
     * 跳转设置权限详情页
     */
    private fun goToSetting() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // Needed because the screen is started from the application context, not from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val uri = Uri.fromParts("package", HBApplication.context.packageName, null)
        intent.data = uri
        try {
            HBApplication.context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 是否有日历权限
     */
    fun isCalendarPermissionGranted(): Boolean {
        return PermissionChecker.checkSelfPermission(HBApplication.context, Manifest.permission.WRITE_CALENDAR) ==
                PackageManager.PERMISSION_GRANTED
                && PermissionChecker.checkSelfPermission(HBApplication.context, Manifest.permission.READ_CALENDAR) ==
                PackageManager.PERMISSION_GRANTED
    }

    /**
     * 检查多个权限是否都已授权
     */
    fun isPermissionGranted(permissions: Array<String>): Boolean {
        // Stops at the first missing permission, so an empty array counts as granted.
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(HBApplication.context, permission) !=
                PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }

        return true
    }

    /**
     * 检查并且申请多个权限
     */
    fun requestPermission(activity: Activity, permissions: Array<String>) {
        for (permission in permissions) {
            val args = arrayOf(permission)

            // The rationale check alone is false both before the first request and after a
            // permanent denial, and the stored flag separates the two. Example: camera was asked
            // once and permanently denied, so it is not granted, has no rationale and has its flag
            // set, and settings opens.
            if (!isPermissionGranted(args) && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
                    && HBMMKV.getBoolean(MMKV_PERMISSION_REQUESTED_PREFIX + permission, false)
            ) {
                // 再次申请的时候，被硬禁止，需要跳转到系统编辑界面去授权
                Toast.makeText(activity, "请在系统设置中授予APP权限", Toast.LENGTH_LONG).show()
                goToSetting()
                // Returning here skips the request for every permission, including ones not yet
                // asked.
                return
            }
        }

        activity.requestPermissions(permissions, PERMISSION_REQUEST_CODE)

        // 缓存，以便后续跳转系统设置页
        permissions.forEach {
            HBMMKV.putBoolean(MMKV_PERMISSION_REQUESTED_PREFIX + it, true)
        }
    }
}

package com.calvidex.bloodpressure.main.settings

import android.app.Activity
import com.calvidex.bloodpressure.BaseBloodPressureActivity
import com.calvidex.bloodpressure.modules.removead.RemoveAdsActivity2
import com.calvidex.cnframework.HBApplication
import com.calvidex.cnframework.user.HBUserInfoManager
import rating.HuaweiLoginDialog
import rating.WeixinLoginDialog

/**
 * The membership gate of the member-only settings (backup, restore, import, export).
 *
 * canBypass is the read-only design preview a screen was opened in (its "settings_preview" extra,
 * passed on by the screens that open others): such a screen saves, buys and signs in nothing, so
 * it grants nothing. Only checkAccess lets a user through, and only a member.
 */
object RemoveAdsGate {

    /**
     * False when there is no activity or the extra is absent.
     */
    fun canBypass(activity: Activity?): Boolean =
        activity?.intent?.getBooleanExtra("settings_preview", false) == true

    /**
     * True for a member (cloud data also needs the login the server keeps it under). A non-member
     * gets the paywall, opened with [unlockKey] as its source; a member without login for a cloud
     * operation gets the channel's login sheet.
     */
    fun checkAccess(activity: BaseBloodPressureActivity, isCloud: Boolean, unlockKey: String): Boolean {
        // Membership is checked first, so a non-member sees the paywall and never the login sheet,
        // even for cloud operations.
        if (!HBUserInfoManager.isMemberUser()) {
            RemoveAdsActivity2.start(activity, unlockKey)
            return false
        }
        // Local operations need only membership.
        if (isCloud && !HBUserInfoManager.isLogin()) {
            activity.showDialog(
                if (HBApplication.channelId == HBApplication.CHANNEL_HUAWEI) HuaweiLoginDialog(activity) else WeixinLoginDialog(activity)
            )
            return false
        }
        return true
    }
}

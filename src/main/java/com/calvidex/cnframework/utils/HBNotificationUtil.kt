package com.calvidex.cnframework.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat

object HBNotificationUtil {
    /**
     * This reads only the app-wide switch, not the state of single channels.
     */
    fun isNotificationEnable(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    /**
     * Opens the system notification settings of this app; where that screen is missing, the app's
     * details page is opened instead.
     */
    fun startNotificationSetting(context: Context) {
        // EXTRA_APP_PACKAGE picks which app's notification page is shown.
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // A device without that settings screen throws ActivityNotFoundException here, which leads
        // to the details page.
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            context.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}

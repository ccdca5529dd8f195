package com.calvidex.cnframework.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.calvidex.cnframework.HBApplication

object HBMarketUtil {
    /** The store app of each channel; other channels let the system pick a market. */
    private val marketPackages = mapOf(
        HBApplication.CHANNEL_HUAWEI to "com.huawei.appmarket",
        HBApplication.CHANNEL_HONOR to "com.hihonor.appmarket",
        HBApplication.CHANNEL_XIAOMI to "com.xiaomi.market",
        HBApplication.CHANNEL_OPPO to "com.heytap.market",
        HBApplication.CHANNEL_VIVO to "com.bbk.appstore",
        HBApplication.CHANNEL_FLYME to "com.meizu.mstore",
        HBApplication.CHANNEL_SAMSUNG to "com.sec.android.app.samsungapps",
        HBApplication.CHANNEL_QIHOO_360 to "com.qihoo.appstore",
        HBApplication.CHANNEL_QQ to "com.tencent.android.qqdownloader",
    )

    /**
     * Opens this app's page in the channel's market, or in any market when that store is not
     * installed; with no market at all, noMarketTip is shown.
     */
    fun gotoMarket(context: Context, channelId: String, noMarketTip: String) {
        val uri = Uri.parse("market://details?id=" + context.packageName)
        // NEW_TASK lets this start from a context that is not an activity, such as the
        // application.
        val storeIntent = Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // A channel missing from the map leaves the intent without a package, so any market may
        // answer.
        marketPackages[channelId]?.let { storeIntent.setPackage(it) }
        val intent = when {
            // This is null when the channel's store is not installed. The plain intent is then
            // tried instead.
            storeIntent.resolveActivity(context.packageManager) != null -> storeIntent
            else -> Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // This checks the fallback as well: with no market app at all, startActivity would throw
        // ActivityNotFoundException.
        if (intent.resolveActivity(context.packageManager) == null) {
            Toast.makeText(context, noMarketTip, Toast.LENGTH_SHORT).show()
            return
        }
        context.startActivity(intent)
    }
}

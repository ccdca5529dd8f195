/*
 * Opens a fixed social profile for one of four platform codes, preferring the installed app and
 * falling back to a web page. openProfile dispatches on the code. Three openers share one pattern:
 * an install check, a deep-link ACTION_VIEW intent, then a browser fallback through
 * BrowserLauncher. The WECHAT_CHANNEL opener only launches the app and shows a toast with search
 * instructions.
 */
package com.calvidex.bloodpressure.main.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.calvidex.cnframework.weixin.WXManager

object SocialProfileOpener {

    const val XIAOHONGSHU : Int = 1
    const val KUAISHOU : Int = 2
    const val DOUYIN : Int = 3
    const val WECHAT_CHANNEL : Int = 4

    /**
     * Codes outside the four constants match no branch, so nothing happens.
     */
    fun openProfile(context: Context, platform: Int) {
        when (platform) {
            XIAOHONGSHU -> {
                openXiaohongshu(context)
            }
            KUAISHOU -> {
                openKuaishou(context)
            }
            DOUYIN -> {
                openDouyin(context)
            }
            WECHAT_CHANNEL -> {
                openWeChatChannel(context)
            }
        }

    }

    /**
     * getPackageInfo throws when the package is absent, so reaching true means it is installed;
     * any exception counts as not installed.
     */
    private fun isAppInstalled(context: Context, packageName: String): Boolean {
        return try {
            val packageManager = context.packageManager
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    private fun openXiaohongshu(context: Context) {
        val packageName = "com.xingin.xhs"
        val uri = "xhsdiscover://user/000000000000000000000001"
        if (isAppInstalled(context, packageName)) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            // NEW_TASK lets the intent start from a non-Activity context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            try {
                context.startActivity(intent)
                // Returning here skips the web fallback; if startActivity throws, for example
                // because no activity handles the scheme, control drops through to the browser.
                return
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val url = "https://www.xiaohongshu.com/user/profile/000000000000000000000001"
        // Reached when the app is missing or its deep link failed.
        BrowserLauncher.openUrlOrShowError(context, url)
    }

    private fun openKuaishou(context: Context) {
        val packageName = "com.smile.gifmaker"
        val uri = "kwai://profile/exampleprofile"
        if (isAppInstalled(context, packageName)) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            try {
                context.startActivity(intent)
                return
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val url = "https://www.kuaishou.com/profile/exampleprofile"
        BrowserLauncher.openUrlOrShowError(context, url)
    }

    private fun openDouyin(context: Context) {
        val packageName = "com.ss.android.ugc.aweme"
        val uri = "snssdk1128://user/profile/0000000000000000001"
        if (isAppInstalled(context, packageName)) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            try {
                context.startActivity(intent)
                return
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val url = "https://www.douyin.com/user/EXAMPLE_SEC_UID"
        BrowserLauncher.openUrlOrShowError(context, url)
    }

    private fun openWeChatChannel(context: Context) {
        // There is no browser fallback here; without the app the user only sees a toast.
        if (WXManager.wxApi.isWXAppInstalled) {
            WXManager.wxApi.openWXApp()
            Toast.makeText(context, "请在视频号中搜索“示例账号”并关注", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(context, "请安装微信以打开视频号", Toast.LENGTH_SHORT).show()
        }
    }

}

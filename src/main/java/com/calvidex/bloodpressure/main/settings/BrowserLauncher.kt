/*
 * Opens a URL in an external app with an ACTION_VIEW intent marked BROWSABLE. openUrlOrShowError
 * calls tryOpenInBrowser, which normalizes the text, tries a direct launch and then, for http or
 * https only, a chooser. A toast is shown only when every attempt fails. Every launched intent
 * gets FLAG_ACTIVITY_NEW_TASK when the context is not an Activity.
 */
package com.calvidex.bloodpressure.main.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

/**
 * 模块 URL 浏览器打开：仅负责「用系统浏览器打开一个 URL」这一件事。
 */
internal object BrowserLauncher {

    /**
     * 为 Intent 添加 ACTIVITY_NEW_TASK 标志（如果启动环境不是 Activity）
     */
    private fun withNewTaskFlag(intent: Intent, context: Context): Intent {
        // A non-Activity context such as the application context has no task to launch into, so
        // Android requires NEW_TASK there.
        return if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent
        } else {
            intent
        }
    }

    /**
     * 构建系统浏览器打开的 Intent（ACTION_VIEW + 必要标志）
     */
    private fun buildViewIntent(uri: Uri, context: Context): Intent {
        val intent = Intent(Intent.ACTION_VIEW, uri).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
        }
        return withNewTaskFlag(intent, context)
    }

    /**
     * 规范化 URL（去除空格，补全协议）
     */
    private fun normalizeUrl(url: String): String {
        val trimmed = url.trim()
        // A blank string becomes "", which tryOpenInBrowser treats as failure.
        if (trimmed.isEmpty()) return ""
        
        return when {
            trimmed.startsWith("www.", ignoreCase = true) -> "https://$trimmed"
            else -> trimmed
        }
    }

    /**
     * 尝试打开 URL，失败时显示错误提示
     */
    fun openUrlOrShowError(context: Context, url: String) {
        if (tryOpenInBrowser(context, url)) {
            return
        }
        showErrorToast(context)
    }

    /**
     * 尝试启动 Activity，捕获异常
     */
    private fun tryStartActivity(context: Context, intent: Intent): Boolean {
        return try {
            context.startActivity(intent)
            true
        } catch (_: Exception) {
            // Any launch exception, such as no app handling the intent, becomes false instead of
            // crashing.
            false
        }
    }

    /**
     * 尝试通过系统浏览器打开 URL
     * - 智能处理单浏览器/多浏览器场景
     */
    fun tryOpenInBrowser(context: Context, url: String): Boolean {
        val normalizedUrl = normalizeUrl(url)
        if (normalizedUrl.isEmpty()) return false

        val uri = Uri.parse(normalizedUrl)
        // 优先使用默认浏览器（如果只有一个浏览器会直接打开，多个浏览器会显示选择器）
        val browserIntent = buildViewIntent(uri, context)
        if (tryStartActivity(context, browserIntent)) return true

        // 默认浏览器不可用时，对 http/https 使用系统选择器
        if (uri.scheme == "http" || uri.scheme == "https") {
            // The chooser is a new Intent wrapping the view intent, so it goes through the
            // NEW_TASK check separately below. Other schemes skip this second attempt and fail
            // right after the first.
            val chooser = Intent.createChooser(buildViewIntent(uri, context), "选择浏览器")
            val chooserIntent = withNewTaskFlag(chooser, context)
            if (tryStartActivity(context, chooserIntent)) return true
        }
        return false
    }

    /**
     * 显示错误提示
     */
    private fun showErrorToast(context: Context) {
        Toast.makeText(context, "打开失败，请安装浏览器", Toast.LENGTH_SHORT).show()
    }
}

package com.calvidex.cnframework.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object HBClipboardUtil {
    /** Puts plain text on the system clipboard. */
    fun copyTextToClipboard(context: Context, text: String?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text.orEmpty()))
    }
}

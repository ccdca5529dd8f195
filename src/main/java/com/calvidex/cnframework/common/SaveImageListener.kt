package com.calvidex.cnframework.common

import android.net.Uri
import android.widget.Toast
import com.calvidex.cnframework.utils.HBImageUtil

/**
 * Reports the end of a save started from an ImagePreviewAlert with a toast, then passes it on to
 * the alert's own listener.
 */
class SaveImageListener(private val alert: ImagePreviewAlert) : HBImageUtil.DownloadListener {
    override fun onDownloadSucceed(uri: Uri) {
        Toast.makeText(alert.context, "图片已保存到相册", Toast.LENGTH_SHORT).show()
        alert.listener?.onDownloadSucceed(uri)
    }

    override fun onDownloadFailed(error: Throwable) {
        Toast.makeText(alert.context, "图片保存失败", Toast.LENGTH_SHORT).show()
        alert.listener?.onDownloadFailed(error)
    }
}

/*
 * Shows an image from a URL in a full-width dialog, loaded by Glide with all disk caching enabled.
 * A long press saves the image to the gallery through HBImageUtil if write-storage permission is
 * granted. Otherwise it asks the owning activity for that permission. A tap on the image or
 * outside it closes the dialog. Window sizing is done in show() rather than onCreate.
 */
package com.calvidex.cnframework.common

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.PermissionChecker
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.calvidex.cnframework.HBAlertDialog
import com.calvidex.cnframework.R
import com.calvidex.cnframework.utils.HBImageUtil
import com.calvidex.cnframework.utils.HBImageUtil.DownloadListener
import com.bumptech.glide.load.engine.DiskCacheStrategy

class ImagePreviewAlert(context: Context, private val imageUrl: String) : HBAlertDialog(context) {

    companion object {
        /**
         * The owner activity receives this code in its permission-result callback.
         */
        const val PERMISSION_REQUEST_CODE: Int = 3000
    }

    var listener: DownloadListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hb_alert_image_preview)

        Toast.makeText(context, "长按保存图片", Toast.LENGTH_LONG).show()

        val imageView = findViewById<ImageView>(R.id.previewImage)
        val requestBuilder = Glide.with(context).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL) as RequestBuilder<*>

        requestBuilder.into(imageView!!)

        imageView.setOnLongClickListener {
            if (PermissionChecker.checkSelfPermission(
                    context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                HBImageUtil.saveImageUrlToGallery(context, imageUrl, SaveImageListener(this))
            } else {
                Toast.makeText(context, "需要开启存储权限才能保存图片！", Toast.LENGTH_LONG).show()
                // If no owner activity is set, nothing is requested and only the toast appears.
                // After permission is granted, the user must long-press again to save.
                ownerActivity?.requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    PERMISSION_REQUEST_CODE
                )
            }
            // Returning true consumes the long press, so the click listener below does not also
            // fire and close the dialog.
            true
        }

        imageView.setOnClickListener { dismiss() }

        setCanceledOnTouchOutside(true)
    }

    override fun show() {
        // The window attributes are changed after super.show(), so they apply to the window that
        // has just been shown.
        super.show()
        // 设置宽度充满屏幕，并去掉对话框边距
        val dialogWindow = window
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(null)
            val layoutParams = dialogWindow.attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            dialogWindow.decorView.setPadding(0, 0, 0, 0)
            dialogWindow.attributes = layoutParams
        }
    }
}

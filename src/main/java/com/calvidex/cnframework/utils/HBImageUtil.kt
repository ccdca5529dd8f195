package com.calvidex.cnframework.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import com.bumptech.glide.Glide
import java.io.File
import java.io.IOException

object HBImageUtil {
    /** Told on the main thread how saving an image ended. */
    interface DownloadListener {
        fun onDownloadSucceed(uri: Uri)
        fun onDownloadFailed(error: Throwable)
    }

    /**
     * Downloads the image through Glide's cache on a worker thread and adds it to the gallery
     * (Pictures) through MediaStore.
     */
    fun saveImageUrlToGallery(context: Context, imageUrl: String, listener: DownloadListener?) {
        val appContext = context.applicationContext
        val mainHandler = Handler(Looper.getMainLooper())
        Thread {
            try {
                val file = Glide.with(appContext).asFile().load(imageUrl).submit().get()
                val uri = saveImageFileToGallery(appContext, file)
                mainHandler.post { listener?.onDownloadSucceed(uri) }
            } catch (e: Exception) {
                mainHandler.post { listener?.onDownloadFailed(e) }
            }
        }.start()
    }

    /** Copies an image file into the gallery; its type is read from the file's content. */
    fun saveImageFileToGallery(context: Context, file: File): Uri {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, options)
        val mimeType = options.outMimeType ?: "image/jpeg"
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + "." + mimeType.substringAfter('/'))
            put(MediaStore.Images.Media.MIME_TYPE, mimeType)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            ?: throw IOException("MediaStore refused the image")
        val output = resolver.openOutputStream(uri) ?: throw IOException("Cannot write $uri")
        output.use { out -> file.inputStream().use { it.copyTo(out) } }
        return uri
    }
}

/*
 * Shows an upgrade prompt dialog, then downloads and installs a new APK when the user confirms.
 * The confirm button switches the dialog to a progress bar and starts a Retrofit streaming
 * download. Retrofit delivers its callbacks on a background executor, where the body is written to
 * a cache file, and every view update is posted back through the shared handler. When the download
 * finishes, the install intent fires and the dialog dismisses; on any failure the buttons return
 * with an error message.
 */
package com.calvidex.cnframework.upgrade

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import com.calvidex.cnframework.HBActivity
import com.calvidex.cnframework.HBAlertDialog
import com.calvidex.cnframework.R
import com.calvidex.cnframework.databinding.HbAlertUpgradeBinding
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.util.concurrent.Executors
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

object HBUpgradeManager {
    /**
     * The no-argument Handler binds to the Looper of the thread that first initializes this
     * object. Download callbacks run on another thread and post through it to touch the dialog's
     * views.
     */
    private val handler = Handler()
    fun checkUpgrade(activity: HBActivity) {
    }

    /**
     * Returns without showing anything when the description or the URL is empty. An empty
     * newVersion still shows, as a bare "v".
     */
    private fun showUpgradeAlert(activity: HBActivity, upgradeDesc:String, newVersion:String, apkUrl:String) {
        if (upgradeDesc.isEmpty() || apkUrl.isEmpty())
            return

        val upgradeAlert = UpgradeAlert(activity, upgradeDesc, newVersion, apkUrl)
        upgradeAlert.ownerActivity = activity
        activity.showDialog(upgradeAlert)
    }

    class UpgradeAlert(context: Context, private val upgradeDesc:String, private val newVersion:String, private val apkUrl:String) : HBAlertDialog(context) {
        private lateinit var binding: HbAlertUpgradeBinding
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            binding = HbAlertUpgradeBinding.bind(setBindingContentView(R.layout.hb_alert_upgrade))

            // Turns literal backslash-n pairs from the description into real line breaks, so
            // "a\nb" typed as text shows on two lines.
            binding.content.text = upgradeDesc.replace("\\n", "\n")

            binding.versionTextView.text = "v$newVersion"

            binding.cancelButton.setOnClickListener { dismiss() }

            // The listener stays attached after an error, so a later click on the relabeled
            // confirm button starts a fresh download.
            binding.confirmButton.setOnClickListener {
                binding.progressBar.visibility = View.VISIBLE
                binding.confirmButton.visibility = View.GONE
                binding.cancelButton.visibility = View.GONE
                Toast.makeText(context, "下载安装包中", Toast.LENGTH_LONG).show()
                downloadApk()
            }
        }

        /**
         * Each call builds a new Retrofit with its own single-thread callback executor, so
         * onResponse can stream to disk without blocking the UI.
         */
        private fun downloadApk() {
            val fileApi = Retrofit.Builder()
                    .baseUrl(URL(URL(apkUrl), "/").toString())
                    .callbackExecutor(Executors.newSingleThreadExecutor())
                    .build().create(DownloadApk::class.java)
            val call = fileApi.downloadApk(apkUrl)
            call.enqueue(object: Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    // If the user dismissed the dialog before the response arrived, the result is
                    // dropped without touching the views.
                    if (!isShowing) return
                    StringBuilder().apply {
                        append("download apk response.code() : ")
                        append(response.code())
                        append(" \n response.message() : ")
                        append(response.message())
                    }
                    if (response.isSuccessful) {
                        try {
                            var file: File
                            // getExternalCacheDir returns null when shared storage is unavailable,
                            // so the internal cache is used instead. The fixed file name means
                            // each download replaces the last one.
                            if (context.externalCacheDir == null) {
                                file = File(context.cacheDir.path + "/Download/guessmusic_download.apk")
                            } else {
                                file = File(context.getExternalCacheDir()?.getPath() + "/Download/guessmusic_download.apk")
                            }

                            // A leftover file is deleted before writing. Otherwise the missing
                            // Download folder is created, one level only, under the cache
                            // directory.
                            if (file.exists()) {
                                file.delete()
                            } else if (file.getParentFile() != null && !file.getParentFile().exists()) {
                                if (file.getParentFile() != null) {
                                    file.getParentFile().mkdir()
                                }
                            }

                            file.createNewFile()
                            val fileOutputStream = FileOutputStream(file)
                            val inputStream = response.body()?.byteStream()
                            if (inputStream != null) {
                                val data = ByteArray(2 * 4096)
                                // The progress percentage is the bytes read so far over this
                                // length. For example, 4096 bytes of 16384 gives 0.25 × 100 = 25.
                                val totalLength = response.body()?.contentLength() ?: 0L // get the total length of file
                                var currentLength = 0                                 // file download current length

                                var len: Int
                                while (true) {
                                    len = inputStream.read(data)
                                    if (len == -1) {
                                        break
                                    }
                                    fileOutputStream.write(data, 0, len)
                                    currentLength += len
                                    // The posted lambda captures currentLength by reference. It
                                    // therefore shows the count at the time it runs, which may
                                    // already be past this chunk.
                                    handler.post {
                                        binding.progressBar.progress = (currentLength.toFloat() / totalLength * 100).toInt()
                                    }

                                    StringBuilder().apply {
                                        append("currentLength:")
                                        append(currentLength)
                                        append(" totalLength:")
                                        append(totalLength)
                                    }
                                }

                                // Installing and dismissing wait until the stream reports end of
                                // data (-1).
                                handler.post {
                                    installApp(file)
                                    dismiss()
                                }
                                return
                            }
                            return
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Non-success HTTP codes and caught exceptions both end here. The buttons are
                    // restored and the confirm button is relabeled to act as a retry.
                    handler.post {
                        binding.progressBar.visibility = View.GONE
                        binding.confirmButton.visibility = View.VISIBLE
                        binding.cancelButton.visibility = View.VISIBLE
                        binding.content.text = context.getString(R.string.net_work_upgrade_error_string)
                        binding.confirmButton.text = context.getString(R.string.net_work_error_button_string)
                    }
                }

                // Unlike onResponse, there is no isShowing check here, so the views are reset even
                // if the dialog was already dismissed.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    handler.post {
                        binding.progressBar.visibility = View.GONE
                        binding.confirmButton.visibility = View.VISIBLE
                        binding.cancelButton.visibility = View.VISIBLE
                        binding.content.text = context.getString(R.string.net_work_upgrade_error_string)
                        binding.confirmButton.text = context.getString(R.string.net_work_error_button_string)
                    }
                    StringBuilder().apply {
                        append("download apk error code: ")
                        append(t.message)
                    }
                }
            })
        }

        private fun installApp(file: File) {
            val install = Intent(Intent.ACTION_VIEW)
            // The authority must match a FileProvider declared for this package. getUriForFile
            // throws if the file lies outside that provider's configured paths.
            val apkUri = FileProvider.getUriForFile(context, context.packageName + ".WalkerFileProvider", file)
            // The read grant lets the installer open the content URI. NEW_TASK allows the start
            // even from a non-Activity context.
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            install.setDataAndType(apkUri, "application/vnd.android.package-archive")
            context.startActivity(install)
        }
    }

    // download apk retrofit api
    interface DownloadApk {
        @Streaming
        @GET
        fun downloadApk(@Url url: String): Call<ResponseBody>
    }
}

package com.calvidex.bloodpressure.main.settings.data

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.calvidex.bloodpressure.main.track.RecordKind
import com.calvidex.cnframework.HBApplication
import com.calvidex.cnframework.user.HBUserInfoManager
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * SettingsDataActivity's state: the records of one kind, a parsed file waiting to be written, and
 * the running work (import, export, cloud backup and restore). Results are set before loading
 * turns false, since the screen decides its next step when loading ends.
 */
class SettingsDataState : ViewModel() {
    val loading = MutableLiveData(false)
    val records = MutableLiveData<RecordCollection?>()
    val parsedRecords = MutableLiveData<RecordCollection?>()
    val message = MutableLiveData<String?>()
    val shareUri = MutableLiveData<Uri?>()

    /** The operation has started; kept here so a recreated screen does not ask again. */
    var replaceMode = false

    /** The user's glucose unit is mg/dL, so an imported file's glucose values are divided by 18. */
    var mgDlUnit = false

    /** A cloud sync was started for this screen; it runs once. */
    var busy = false

    /**
     * The application context, so the ViewModel never holds on to an Activity.
     */
    private val context: Context get() = HBApplication.context

    fun loadRecords(kind: RecordKind) {
        loading.value = true
        // The callback sets LiveData values directly, so it has to arrive on the main thread.
        SettingsRecordData.loadRecords(kind) { result ->
            result.onSuccess { records.value = it as RecordCollection }
                .onFailure { message.value = it.message ?: "读取记录失败" }
            loading.value = false
        }
    }

    /** A CSV picked by the user (csv) or a downloaded backup database file. */
    fun parseFile(uri: Uri, kind: RecordKind, csv: Boolean) {
        loading.value = true
        // The unit is copied on the main thread before the hop, so the worker uses the value from
        // when the parse was asked for.
        val mgDl = mgDlUnit
        io().execute {
            val result = runCatching {
                if (csv) {
                    // A null stream fails the !! inside runCatching and ends up as the error
                    // message, not a crash.
                    val bytes = context.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
                    CsvImporter.parseRecords(context, kind, bytes, mmolUnit = mgDl)
                } else {
                    // transfer passes a file uri, whose path is the downloaded copy in the cache.
                    SettingsRecordData.readBackupFile(File(uri.path!!), kind)
                }
            }
            // LiveData values are set on the main thread, so every result goes back through the
            // main looper.
            mainHandler().post {
                result.onSuccess { parsedRecords.value = it }
                    .onFailure { message.value = it.message ?: "文件读取失败" }
                loading.value = false
            }
        }
    }

    /** Writes the parsed records; replace clears the stored ones of that kind first (restore). */
    fun commit(replace: Boolean) {
        // With nothing parsed, this does nothing and loading is left as it is.
        val data = parsedRecords.value ?: return
        // Cleared first: the screen calls commit whenever it sees parsed records.
        parsedRecords.value = null
        loading.value = true
        io().execute {
            // restoreFromBackup gives the number of records written, which the message shows.
            val result = runCatching { SettingsRecordData.restoreFromBackup(data, replace) }
            mainHandler().post {
                message.value = result.fold(
                    { if (replace) "已恢复 $it 条记录" else "已导入 $it 条记录" },
                    { it.message ?: "写入记录失败" },
                )
                loading.value = false
            }
        }
    }

    /** Writes the loaded records as a CSV in the cache and hands its FileProvider uri to share. */
    fun prepareShare() {
        // With no records loaded, nothing is exported and loading stays off.
        val data = records.value ?: return
        loading.value = true
        io().execute {
            val result = runCatching {
                val dir = File(context.cacheDir, "Download").apply { mkdirs() }
                // Locale.ROOT keeps the digits ASCII in any locale, and the stamp to the second
                // keeps each export's file name apart.
                val stamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ROOT).format(Date())
                val file = File(dir, "${data.kind.name.lowercase()}_records_$stamp.csv")
                file.writeBytes(CsvImporter.toCsvBytes(context, data))
                // This authority has to match the one the app's FileProvider is declared with, or
                // getUriForFile throws.
                FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
            }
            mainHandler().post {
                result.onSuccess { shareUri.value = it }
                    .onFailure { message.value = it.message ?: "导出失败" }
                loading.value = false
            }
        }
    }

    /**
     * Backup (backup = true) uploads the loaded records as a database file; restore downloads that
     * file and parses it, and the screen then commits it over the stored records. Both ask the
     * app's server for storage credentials first.
     */
    fun syncToCloud(kind: RecordKind, backup: Boolean) {
        loading.value = true
        // Taken now, so the records on screen when the user asked are the ones uploaded. Null when
        // nothing is loaded; a backup then fails inside runCatching and is reported as a message.
        val data = records.value
        HBUserInfoManager.fetchRecordSTSToke { token ->
            mainHandler().post {
                if (token == null) {
                    message.value = context.getString(com.calvidex.cnframework.R.string.fetch_sts_token_fail)
                    loading.value = false
                } else {
                    // Network and file work runs on the io thread, after the token check.
                    io().execute { transfer(kind, backup, data, token.accessKeyId, token.accessKeySecret, token.securityToken) }
                }
            }
        }
    }

    private fun transfer(kind: RecordKind, backup: Boolean, data: RecordCollection?, keyId: String, secret: String, securityToken: String) {
        // One cache file per kind serves both directions; the "cloud_" prefix keeps it apart from
        // the database file name itself.
        val file = File(context.cacheDir, "cloud_" + SettingsRecordData.getDatabaseFileName(kind))
        val result = runCatching {
            // Each account keeps its backups under its own folder; signed out there is none.
            val template = if (HBUserInfoManager.isLogin()) "record_backup/${HBUserInfoManager.userInfo.id}/*" else ""
            val key = SettingsRecordData.resolveCloudBackupPath(template, kind)
            val client = OSSClient(context, HBUserInfoManager.OSS_END_POINT, OSSStsTokenCredentialProvider(keyId, secret, securityToken))
            val bucket = HBUserInfoManager.CALVIDEX_OSS_BUCKET_NAME
            // Any copy from an earlier run is removed, so the write or download starts from no
            // file.
            file.delete()
            if (backup) {
                SettingsRecordData.writeBackupFile(file, data!!)
                client.putObject(PutObjectRequest(bucket, key, file.path))
                // The upload's local copy is dropped. On restore the file is kept, because
                // parseFile reads it next.
                file.delete()
                "已备份 ${data.count()} 条记录到云端"
            } else {
                try {
                    client.getObject(GetObjectRequest(bucket, key)).objectContent.use { input ->
                        file.outputStream().use { input.copyTo(it) }
                    }
                } catch (e: ServiceException) {
                    // A 404 means no backup object exists under this key; other service errors
                    // keep their own message.
                    throw IllegalStateException(if (e.statusCode == 404) "云端暂无该类记录的备份" else e.message, e)
                }
                // Null tells the main-thread step to parse the download instead of showing a
                // message.
                null
            }
        }
        mainHandler().post {
            result.onSuccess { done ->
                if (done != null) {
                    message.value = done
                    loading.value = false
                } else {
                    // parseFile sets loading to true again itself, so loading stays on until
                    // parsing ends; the screen then commits the parsed records.
                    parseFile(Uri.fromFile(file), kind, false)
                }
            }.onFailure {
                message.value = it.message ?: "云端同步失败"
                loading.value = false
            }
        }
    }

    companion object {
        /**
         * One thread shared by every instance, so imports, exports and transfers run one at a time
         * in the order they were asked.
         */
        private val executor: ExecutorService = Executors.newSingleThreadExecutor()
        fun io(): ExecutorService = executor

        /**
         * A new Handler on each call; all of them post to the main looper.
         */
        fun mainHandler(): Handler = Handler(Looper.getMainLooper())
    }
}

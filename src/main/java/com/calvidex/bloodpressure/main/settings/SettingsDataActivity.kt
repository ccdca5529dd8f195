/*
 * Runs one data operation on one kind of record, chosen by the "data_action" extra: importing a
 * CSV file, exporting a CSV to share, or a cloud backup or restore. A shared SettingsDataState
 * view model does the work and reports back through LiveData: parsed records, loaded records, a
 * loading flag, a share URI and a message. Most of these observers lead into refreshOperation,
 * which picks the next step from the operation and the flags. Import shows a layout with a pick
 * button. The other operations show an empty frame and start at once, after an access check and,
 * for restore, a confirmation. The started and restoreApproved flags survive recreation through
 * the saved state bundle.
 */
package com.calvidex.bloodpressure.main.settings

import android.content.ClipData
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.calvidex.bloodpressure.BaseBloodPressureActivity
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.main.settings.data.SettingsDataState
import com.calvidex.bloodpressure.main.track.GlucoseUnit
import com.calvidex.bloodpressure.main.track.GlucoseUnitPreference
import com.calvidex.bloodpressure.main.track.RecordKind
import com.calvidex.cnframework.common.SimpleAlert
import app.binding.ImportDataBinding
import androidx.documentfile.provider.DocumentFile
import insets.applyRootInsets
import insets.applyToolbarInsets

open class SettingsDataActivity : BaseBloodPressureActivity() {
    companion object {
        /**
         * Maps an operation name to its unlock key; any other name, including "云端备份", gets the
         * backup key.
         */
        fun unlockKeyFor(operation: String) = when (operation) {
            "导入记录" -> "setting_unlock_import_file"
            "导出文件" -> "setting_unlock_export_file"
            "云端恢复" -> "setting_unlock_restore"
            else -> "setting_unlock_backup"
        }
    }

    private lateinit var state: SettingsDataState
    private lateinit var kind: RecordKind
    private lateinit var operation: String
    private lateinit var binding: ImportDataBinding
    /**
     * Non-null only while a loading dialog is showing, which lets showProgressDialog avoid opening
     * a second one.
     */
    private var progressDialog: LoadingDialog? = null
    /**
     * Set once the operation has begun, so a recreated activity does not run the access checks or
     * the restore prompt again.
     */
    private var started = false
    private var restoreApproved = false
    /**
     * Registered as a field initializer, because result launchers must be registered before the
     * activity is started.
     */
    private val importLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) { onFilePicked(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing or unknown action falls back to import, so operation always holds one of the
        // four names.
        operation = intent.getStringExtra("data_action")
            ?.takeIf { it in listOf("导入记录", "导出文件", "云端备份", "云端恢复") }
            ?: "导入记录"
        // The theme has to be set before super.onCreate so that it applies to the window.
        if (operation != "导入记录") setTheme(R.style.SettingsOperationTheme)
        super.onCreate(savedInstanceState)
        if (operation == "导入记录") requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        kind = RecordKind.fromName(intent.getStringExtra("data_kind"))
        state = ViewModelProvider(this)[SettingsDataState::class.java]
        // The view model outlives recreation, so its replaceMode also marks the operation as
        // started after a restart.
        started = state.replaceMode || savedInstanceState?.getBoolean("started") == true
        restoreApproved = savedInstanceState?.getBoolean("restoreApproved") ?: false

        if (operation == "导入记录") {
            binding = ImportDataBinding.inflate(layoutInflater)
            setContentView(binding.root)
            binding.toolbar.applyToolbarInsets()
            applyRootInsets(binding.root)
            binding.toolbar.setNavigationOnClickListener { finish() }
            // Each record kind picks its title, its tip text and its sample table, and only that
            // table is made visible.
            val content = when (kind) {
                RecordKind.BLOOD_PRESSURE -> Triple(
                    R.string.aligned_import_bloodpressure_title,
                    R.string.aligned_import_bp_data_tips,
                    binding.bloodpressureTableLayout
                )
                RecordKind.GLUCOSE -> Triple(
                    R.string.aligned_import_bloodsugar_title,
                    R.string.aligned_import_bs_data_tips,
                    binding.bloodsugarTableLayout
                )
                RecordKind.HEART_RATE -> Triple(
                    R.string.aligned_import_pulse_title,
                    R.string.aligned_import_heartrate_data_tips,
                    binding.heartRateTableLayout
                )
                RecordKind.WEIGHT -> Triple(
                    R.string.aligned_import_weight_title,
                    R.string.aligned_import_weight_data_tips,
                    binding.weightTableLayout
                )
            }
            binding.desc.setText(content.first)
            binding.desc2.setText(content.second)
            content.third.visibility = View.VISIBLE
            binding.importDataButton.setOnClickListener { pickImportFile() }
        } else {
            setContentView(FrameLayout(this))
        }

        state.shareUri.observe(this) { uri ->
            if (uri == null || isFinishing) return@observe
            // Clearing the value first stops the share from firing again when the observer
            // reattaches after recreation.
            state.shareUri.value = null
            val cursor = DocumentFile.fromSingleUri(this, uri)
            // Falls back to an empty name when the document name cannot be read.
            val fileName = cursor?.name ?: ""
            val intent = Intent(Intent.ACTION_SEND).setType("text/csv")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .putExtra(Intent.EXTRA_SUBJECT, fileName).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // Read access is granted through both the flag and the ClipData, and the activity
            // closes once the chooser is launched.
            intent.clipData = ClipData.newRawUri(fileName, uri)
            val titleRes = when (kind) {
                RecordKind.BLOOD_PRESSURE -> R.string.data_export_bloodpressure_title
                RecordKind.GLUCOSE -> R.string.data_export_bloodsugar_title
                RecordKind.HEART_RATE -> R.string.data_export_heartrate_title
                RecordKind.WEIGHT -> R.string.data_export_weight_title
            }
            startActivity(Intent.createChooser(intent, getString(titleRes)))
            finish()
        }
        state.parsedRecords.observe(this) { refreshOperation() }
        // When loading ends, refreshOperation runs, so a step that was waiting for the load can go
        // on.
        state.loading.observe(this) { loading ->
            if (::binding.isInitialized) binding.importDataButton.isEnabled = !loading
            if (loading) showProgressDialog() else {
                progressDialog?.dismiss()
                progressDialog = null
            }
            if (!loading) refreshOperation()
        }
        state.records.observe(this) { refreshOperation() }
        state.message.observe(this) { message ->
            if (message == null) return@observe
            // The message is consumed once; a text containing "已导入" is shown as the localized
            // success string, and any message ends a non-import operation.
            state.message.value = null
            progressDialog?.dismiss()
            progressDialog = null
            Toast.makeText(
                this,
                if (message.contains("已导入")) getString(R.string.aligned_import_data_success) else message,
                Toast.LENGTH_LONG
            ).show()
            if (operation != "导入记录") finish()
        }
        // After recreation, a started non-import operation reloads its records unless a load is
        // already running or mgDlUnit is set.
        if (operation != "导入记录" && started && !state.mgDlUnit && state.loading.value != true) state.loadRecords(kind)

        if (operation == "导入记录") return
        // First start only: if hasPermission is true the activity closes, and it also closes if
        // the access check fails.
        if (!started) {
            if (hasPermission()) {
                finish()
                return
            }
            if (!isUnlocked()) {
                finish()
                return
            }
            // Restoring overwrites local data, so it needs an explicit confirmation first
            if (operation == "云端恢复" && !restoreApproved) {
                SimpleAlert(
                    this,
                    "风险提示：恢复云端备份将覆盖您的本地数据，此操作不可逆。\n为避免数据丢失，建议您先通过“导出数据”功能备份本地数据。恢复过程中请保持应用开启。",
                    "确认恢复",
                    getString(R.string.cancel)
                ).also {
                    it.confirmListener = {
                        restoreApproved = true
                        startOperation()
                    }
                    // Dismissing the prompt closes the activity unless the confirm listener has
                    // already set restoreApproved.
                    it.setOnDismissListener { if (!restoreApproved) finish() }
                }.show()
            } else {
                startOperation()
            }
        }
    }


    /**
     * Sets replaceMode on the view model so that a recreated activity counts as started, then
     * loads records, unless mgDlUnit is set, in which case it refreshes straight away.
     */
    private fun startOperation() {
        started = true
        state.replaceMode = true
        if (state.mgDlUnit) {
            refreshOperation()
        } else {
            state.loadRecords(kind)
        }
    }

    private fun refreshOperation() {
        // Nothing happens while a load is running, while finishing, or when hasPermission is true.
        if (isFinishing || state.loading.value == true || hasPermission()) return
        val parsed = state.parsedRecords.value
        if (parsed != null) {
            // Parsed records are only committed for an import or an approved restore
            if (operation != "导入记录" && (operation != "云端恢复" || !restoreApproved)) return
            // The flag passed to commit is true only for restore.
            state.commit(operation == "云端恢复")
            return
        }
        // Export with zero records shows a toast and closes; otherwise prepareShare runs, and the
        // share is handled by the shareUri observer.
        if (operation != "导入记录" && started && state.records.value != null) {
            if (operation == "导出文件") {
                if (state.records.value!!.count() == 0) {
                    Toast.makeText(this, "暂无记录", Toast.LENGTH_SHORT).show()
                    finish()
                } else {
                    state.prepareShare()
                }
            } else if (!state.busy) {
                // Several observers call this method, so busy is set before syncToCloud to start
                // only one sync; its second argument is true for backup and false for restore.
                state.busy = true
                state.syncToCloud(kind, operation == "云端备份")
            }
        }
    }

    private fun isUnlocked() =
        RemoveAdsGate.checkAccess(
            this,
            operation == "云端备份" || operation == "云端恢复",
            unlockKeyFor(operation)
        )

    private fun hasPermission() = RemoveAdsGate.canBypass(this)

    private fun pickImportFile() {
        // The picker accepts any MIME type; the .csv check happens in onFilePicked.
        if (!hasPermission() && isUnlocked()) importLauncher.launch(arrayOf("*/*"))
    }

    private fun onFilePicked(uri: Uri?) {
        if (uri == null) {
            Toast.makeText(this, getString(R.string.aligned_select_file_is_null), Toast.LENGTH_LONG).show()
            return
        }
        // Access is checked again because the picker result comes back later.
        if (hasPermission() || !isUnlocked()) return
        val cursor = DocumentFile.fromSingleUri(this, uri)
        // The extension is compared case-insensitively, so "DATA.CSV" passes; a null DocumentFile
        // or a null name fails the check.
        if (cursor?.name?.endsWith(".csv", true) != true) {
            Toast.makeText(this, getString(R.string.aligned_select_file_type_error) + uri.path, Toast.LENGTH_LONG).show()
            return
        }
        // Records whether the glucose unit preference is mg/dL before parsing starts.
        state.mgDlUnit = GlucoseUnitPreference.loadUnit() == GlucoseUnit.MG_DL
        state.parseFile(uri, kind, true)
    }

    private fun showProgressDialog() {
        if (progressDialog != null || isFinishing) return
        val message = when (operation) {
            "云端备份" -> R.string.aligned_is_backing_up
            "云端恢复" -> R.string.aligned_is_restoring
            else -> R.string.aligned_is_importing
        }
        // The message text follows the operation; export and import both use the importing text.
        progressDialog = LoadingDialog(this, getString(message)).also(::showDialog)
    }

    override fun onDestroy() {
        // The dialog is dismissed here so that it does not outlive its window.
        progressDialog?.dismiss()
        progressDialog = null
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only these two flags are saved, and onCreate reads them back.
        outState.putBoolean("started", started)
        outState.putBoolean("restoreApproved", restoreApproved)
        super.onSaveInstanceState(outState)
    }

}

/*
 * Robolectric tests for the settings data screen: CSV import, CSV export, and cloud backup and
 * restore of blood-pressure readings. Each test opens SettingsDataActivity with a data_action
 * extra that selects the operation and a data_kind extra for blood pressure. The screen reports
 * each outcome in a toast, which the tests wait for with waitFor. setUp clears the FileProvider
 * cache, starts the local AppServer and empties the record table, so every test starts with no
 * readings. tearDown stops the server.
 */
package com.calvidex.bloodpressure.main.settings

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.content.FileProvider
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.resetFileProviderCache
import com.calvidex.bloodpressure.startAppServer
import com.calvidex.bloodpressure.waitFor
import com.calvidex.bloodpressure.main.track.data.BPRecordDataBase
import com.calvidex.cnframework.user.HBUserInfoManager
import com.calvidex.cnframework.user.UserInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.AppServer
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class DataTransferTest {
    /**
     * These are getters, not stored values, so each access reaches the current application and
     * database again.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val dao get() = BPRecordDataBase.getDatabase().recordDao()
    private lateinit var server: AppServer

    @Before
    fun setUp() {
        resetFileProviderCache()
        server = startAppServer()
        dao.clear()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Builds and fully sets up the screen, and the action string alone chooses which operation it
     * runs.
     */
    private fun open(action: String) = Robolectric.buildActivity(
        SettingsDataActivity::class.java,
        Intent(app, SettingsDataActivity::class.java).putExtra("data_action", action).putExtra("data_kind", "BLOOD_PRESSURE"),
    ).setup().get()

    /** Picks a CSV in the import screen, as the document picker would hand it back. */
    private fun import(csv: String): String? {
        // The CSV is written under cacheDir, then turned into a content Uri through the app's
        // FileProvider authority, the form of Uri a document picker returns.
        val file = File(app.cacheDir, "Download/readings.csv").apply { parentFile!!.mkdirs(); writeText(csv) }
        val uri = FileProvider.getUriForFile(app, "com.calvidex.bloodpressure.fileprovider", file)
        val screen = open("导入记录")
        screen.findViewById<View>(R.id.importDataButton).performClick()
        val picker = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        // Toasts are cleared just before the result is delivered, so the wait below sees only this
        // import's message.
        ShadowToast.reset()
        // Feeds the picker's result back as if the user had chosen the file.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        waitFor { ShadowToast.getLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    /**
     * Parses a local date and time to the minute into epoch milliseconds, the unit used for the
     * stored time values compared below.
     */
    private fun minute(text: String) = SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.ROOT).parse(text)!!.time

    @Test
    fun importedReadingsAreStoredAndExportedBack() {
        // The user is made a permanent member, and this test's later export runs as the same user.
        HBUserInfoManager.userInfo = UserInfo(memberType = HBUserInfoManager.MEMBER_TYPE_PERMANENT)
        val header = "日期,时间,收缩压,舒张压,脉搏,笔记\n"
        // A bad number on the second data row (file line 3) stops the whole file.
        assertEquals("第 3 条数据：数值格式错误，未写入任何记录", import(header + "2024.01.05,08:30,128,84,70,\n2024.01.06,09:00,1x0,80,66,\n"))
        assertEquals(0, dao.getAllRecords().size)

        // The second file writes its two dates in different styles, dotted and zero-padded on one
        // row and dashed and unpadded on the other, and both are accepted.
        assertEquals(app.getString(R.string.aligned_import_data_success),
            import(header + "2024.01.05,08:30,128,84,70,晨起\n2024-1-6,21:15,117,76,64,\n"))
        val stored = dao.getAllRecords()
        // The stored rows come back in file order, and a row with an empty note column is
        // accepted.
        assertEquals(listOf(Triple(128, 84, 70), Triple(117, 76, 64)), stored.map { Triple(it.systolicBP, it.diastolicBP, it.pulse) })
        assertEquals(listOf(minute("2024.01.05 08:30"), minute("2024.01.06 21:15")), stored.map { it.time })

        open("导出文件")
        // The share sheet is the last screen started.
        waitFor { shadowOf(app).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        val share = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val csv = app.contentResolver.openInputStream(share.getParcelableExtra(Intent.EXTRA_STREAM)!!)!!.use { it.readBytes() }
        // The header line is dropped and each row is cut to its first six columns. The dash-style
        // date from the import comes back in the dotted, zero-padded form, and the empty note
        // stays empty.
        val lines = csv.toString(Charsets.UTF_8).trim().lines().drop(1).map { it.split(",").take(6) }
        assertEquals(listOf(listOf("2024.01.05", "08:30", "128", "84", "70", "晨起"), listOf("2024.01.06", "21:15", "117", "76", "64", "")), lines)
    }

    @Test
    fun aRestoreBringsBackedUpReadingsBack() {
        // Cloud data is kept per account: sign in at the server stand-in, where the account
        // becomes a member, and read the account back.
        HBUserInfoManager.weixinLogin("settings-test")
        waitFor { HBUserInfoManager.isLogin() }
        // The member flag is set on the server's copy of this account, so the client sees it only
        // after fetchUserInfo reloads the user.
        server.user(HBUserInfoManager.userInfo.id).memberType = HBUserInfoManager.MEMBER_TYPE_PERMANENT
        HBUserInfoManager.fetchUserInfo()
        waitFor { HBUserInfoManager.isMemberUser() }
        // A single reading is inserted, so the backup is expected to report a count of 1.
        dao.insert(com.calvidex.bloodpressure.main.track.data.BPRecord(131, 86, 72, minute("2024.03.01 07:45"), "", "note"))
        ShadowToast.reset()
        open("云端备份")
        waitFor { ShadowToast.getLatestToast() != null }
        assertEquals("已备份 1 条记录到云端", ShadowToast.getTextOfLatestToast())
        // Local records are cleared, so anything present after the restore must come from the
        // cloud copy.
        dao.clear()

        ShadowToast.reset()
        open("云端恢复")
        // Restoring overwrites local records, so it asks first.
        ShadowDialog.getLatestDialog().findViewById<View>(com.calvidex.cnframework.R.id.confirmButton).performClick()
        waitFor { ShadowToast.getLatestToast() != null }
        assertEquals("已恢复 1 条记录", ShadowToast.getTextOfLatestToast())
        // The restored reading keeps both its systolic value and its note.
        assertEquals(listOf(131 to "note"), dao.getAllRecords().map { it.systolicBP to it.longNote })
    }
}

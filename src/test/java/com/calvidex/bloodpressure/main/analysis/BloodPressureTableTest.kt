/*
 * Checks the blood pressure table for a non-member and for a member, then the member's CSV export.
 * The store is emptied and one reading added. The non-member sees only the header row, while the
 * member sees the reading as a second row. The export button starts a chooser whose send intent
 * carries a FileProvider content URI to a CSV in the cache directory.
 */
package com.calvidex.bloodpressure.main.analysis

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.resetFileProviderCache
import com.calvidex.bloodpressure.main.track.data.BPRecord
import com.calvidex.bloodpressure.main.track.data.BPRecordDataBase
import com.calvidex.bloodpressure.main.track.data.BPRecordHelper
import com.calvidex.cnframework.user.HBUserInfoManager
import com.calvidex.cnframework.user.UserInfo
import java.io.File
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BloodPressureTableTest {
    @After
    fun resetMembership() {
        // Runs after the test so the permanent membership set below does not reach later tests in
        // the same JVM.
        HBUserInfoManager.userInfo = UserInfo()
    }

    /**
     * Returns the texts of a row's cells in order; every child must be a TextView.
     */
    private fun cells(row: View) = (row as TableRow).let { r -> (0 until r.childCount).map { (r.getChildAt(it) as TextView).text.toString() } }

    /**
     * A member's table shows each reading under the header; the report shares them as a CSV through
     * the app's own FileProvider. Non-members see no rows (their history stays locked).
     */
    @Test
    fun tableListsReadingsAndSharesThemAsCsv() {
        resetFileProviderCache()
        // Clearing the database and reloading the helper leaves only the reading added below.
        BPRecordDataBase.getDatabase().recordDao().clear()
        BPRecordHelper.reload()
        val time = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 7, 8, 5) }.timeInMillis
        BPRecordHelper.addRecord(BPRecord(131, 86, 72, time, "Sitting", "tired"))

        val locked = Robolectric.buildActivity(BloodPressureTableActivity::class.java).setup().get()
        // Only the header row.
        assertEquals(1, locked.findViewById<TableLayout>(R.id.bloodPressureTable).childCount)

        HBUserInfoManager.userInfo = UserInfo(memberType = HBUserInfoManager.MEMBER_TYPE_PERMANENT)
        val activity = Robolectric.buildActivity(BloodPressureTableActivity::class.java).setup().get()
        val table = activity.findViewById<TableLayout>(R.id.bloodPressureTable)
        assertEquals(2, table.childCount)
        // The table writes the date unpadded (2024.3.7), while the CSV below pads it (2024.03.07).
        assertEquals(listOf("131", "86", "72", "2024.3.7", "08:05"), cells(table.getChildAt(1)))

        activity.findViewById<View>(R.id.exportButton).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content://com.calvidex.bloodpressure.fileprovider/images/blood_pressure.csv", uri.toString())
        val csv = File(activity.cacheDir, "images/blood_pressure.csv").readText()
        // The CSV has a byte order mark and CRLF line ends. Its note column is built from the tag
        // and the long note, and its type column names the grade.
        assertEquals("\ufeffDate,Time,Systolic,Diastolic,Pulse,Note,Type\r\n2024.03.07,08:05,131,86,72,# Sitting tired,Elevated\r\n", csv)
    }
}

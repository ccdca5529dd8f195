package com.calvidex.bloodpressure.modules.pulse

import android.Manifest
import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData
import androidx.recyclerview.widget.RecyclerView
import com.calvidex.cnframework.rate.HBRateAlert
import com.google.android.material.appbar.MaterialToolbar
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.main.knowledge.KnowledgeDetailActivity
import com.calvidex.bloodpressure.main.track.HealthRecord
import com.calvidex.bloodpressure.main.track.HealthRecordStore
import com.calvidex.bloodpressure.main.track.RecordKind
import com.calvidex.bloodpressure.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.nio.ByteBuffer
import kotlin.math.PI
import kotlin.math.roundToInt
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
class PulseScreensTest {
    /** An 8x8 YUV_420_888 camera frame of one colour, taken [time] ns into the preview. */
    private class Frame(y: Int, u: Int, v: Int, private val time: Long) : ImageProxy {
        /**
         * Each plane holds side × side copies of one byte, with row stride = side and pixel stride
         * 1, so there is no padding between rows or pixels.
         */
        private fun plane(value: Int, side: Int) = object : ImageProxy.PlaneProxy {
            private val bytes = ByteBuffer.wrap(ByteArray(side * side) { value.toByte() })
            override fun getRowStride() = side
            override fun getPixelStride() = 1
            override fun getBuffer(): ByteBuffer = bytes
        }
        /**
         * The 8x8 luma plane comes with 4x4 chroma planes, because 4:2:0 halves each side of U and
         * V.
         */
        private val planes = arrayOf<ImageProxy.PlaneProxy>(plane(y, 8), plane(u, 4), plane(v, 4))
        override fun close() {}
        override fun getCropRect() = Rect(0, 0, 8, 8)
        override fun setCropRect(rect: Rect?) {}
        /**
         * 35 is the ImageFormat constant for YUV_420_888, the format the analyzer is given here.
         */
        override fun getFormat() = 35
        override fun getHeight() = 8
        override fun getWidth() = 8
        override fun getPlanes() = planes
        override fun getImage() = null
        override fun getImageInfo() = object : ImageInfo {
            override fun getTagBundle(): TagBundle = TagBundle.emptyBundle()
            // The analyzer's clock comes only from this timestamp: frame i is at i / 30 s, so 30
            // frames span one second.
            override fun getTimestamp() = time
            override fun getRotationDegrees() = 0
            override fun populateExifData(exifBuilder: ExifData.Builder) {}
        }
    }

    /**
     * A fingertip over the lit lens at 30 fps from [start] s: Y 90, U 100, V 199 is red 199.4,
     * and the luma beats by [amplitude] at [bpm] (red by 1.164 times as much).
     */
    private fun frames(bpm: Double, seconds: Int, amplitude: Double = 3.0, start: Int = 0) =
        (start * 30 until (start + seconds) * 30).map { i ->
            Frame((90 + amplitude * sin(2 * PI * bpm / 60 * i / 30)).roundToInt(), 100, 199, i * 1_000_000_000L / 30)
        }

    /**
     * The store answers through a callback, so this polls until it arrives; getOrThrow makes a
     * failed query fail the test.
     */
    private fun heartRecords(): List<HealthRecord> {
        var records: List<HealthRecord>? = null
        HealthRecordStore.queryRecords(RecordKind.HEART_RATE) { records = it.getOrThrow() }
        waitFor { records != null }
        return records!!
    }

    /**
     * setup() drives the screen through onResume before the start button is clicked.
     */
    private fun startMeasuring(): PulseAddActivity {
        val activity = Robolectric.buildActivity(PulseAddActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.startButton).performClick()
        return activity
    }

    @Before
    fun grantCamera() {
        // Granted before any activity is built, so the measuring screen already holds the camera
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    }

    /** 11 s of red beating at 72 bpm: the rate is saved as a heart-rate record and shown as the result. */
    @Test
    fun framesBeatingAt72BpmAreSavedAndShown() {
        val activity = startMeasuring()
        // Frames go straight to the analyzer on the test thread, with no camera in between.
        frames(72.0, 11).forEach { activity.analyzer.analyze(it) }
        // The result screen may start from posted work, so wait for the intent to appear.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(PulseResultActivity::class.java.name, intent.component!!.className)
        val result = intent.getParcelableExtra<PulseRecord>("EXTRA_HEART_RATE_RECORD")!!
        // 72 bpm at 30 fps is a period of 25 frames; the estimate lands within 1 bpm.
        assertEquals(72.0, result.pulse.toDouble(), 1.0)
        assertTrue(activity.isFinishing)
        // single() also fails if the record is missing or saved twice.
        val saved = heartRecords().single { it.id == result.id }
        assertEquals(result.pulse.toFloat(), saved.value)

        val screen = Robolectric.buildActivity(PulseResultActivity::class.java, intent).setup().get()
        assertEquals(result.pulse.toString(), screen.findViewById<TextView>(R.id.pulseValueTextView).text.toString())
        // A pulse in 60..100 scores 80 (no HRV adds nothing), which is the third status.
        assertEquals("80", screen.findViewById<TextView>(R.id.healthScoreTextView).text.toString())
        assertEquals(screen.getString(R.string.heart_status_title_2), screen.findViewById<TextView>(R.id.heartStatusTextView).text.toString())
        // Five heart-rate articles; a tap opens the article.
        val list = screen.findViewById<RecyclerView>(R.id.recommendKnowledgeRecyclerView)
        assertEquals(5, list.adapter!!.itemCount)
        list.getChildAt(0).performClick()
        assertEquals(KnowledgeDetailActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    /** Too few beating frames, a flat red, or no fingertip give no result and save nothing. */
    @Test
    fun tooFewFlatOrUncoveredFramesGiveNoResult() {
        // Taken first so the end can check that no record was added.
        val before = heartRecords().size
        val activity = startMeasuring()
        val noFinger = activity.findViewById<View>(R.id.noFingerLayout)
        // 9 s of beating is under the 10 s the screen measures; then the fingertip leaves the lens
        // (a grey frame), the hint shows and the measurement starts over.
        frames(72.0, 9).forEach { activity.analyzer.analyze(it) }
        // Y 120 with U and V at 128 is a neutral grey with no red. At 9 s it follows the last
        // beating frame, which was at 269 / 30 ≈ 8.97 s.
        activity.analyzer.analyze(Frame(120, 128, 128, 9_000_000_000L))
        assertEquals(View.VISIBLE, noFinger.visibility)
        // A steady red for 12 s: the estimator finds no beat at 10 s, and the measurement restarts.
        frames(72.0, 12, amplitude = 0.0, start = 10).forEach { activity.analyzer.analyze(it) }
        assertEquals(View.GONE, noFinger.visibility)
        // Run any posted main-thread work, so a result screen would have been started by now.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(activity).nextStartedActivity)
        // "--" is what the rate shows when no rate was found.
        assertEquals("--", activity.findViewById<TextView>(R.id.heartRateTextView).text.toString())
        assertEquals(before, heartRecords().size)
    }

    private fun save(pulse: Int, minute: Long): HealthRecord {
        var saved: HealthRecord? = null
        // The timestamp is in ms: minute 28_000_001 is 1_680_000_060_000.
        HealthRecordStore.insertRecordAsync(HealthRecord(RecordKind.HEART_RATE, pulse.toFloat(), minute * 60_000)) { saved = it.getOrThrow() }
        waitFor { saved != null }
        return saved!!
    }

    private fun showResult(record: HealthRecord): PulseResultActivity {
        // A plain Activity launches the result screen, so the intent it starts can be captured.
        val history = Robolectric.buildActivity(Activity::class.java).get()
        PulseResultActivity.startFromRecord(history, record)
        val screen = Robolectric.buildActivity(PulseResultActivity::class.java, shadowOf(history).nextStartedActivity).setup().get()
        // The store answers in order, so the screen's own query (onResume) is answered by now.
        heartRecords()
        return screen
    }

    /** The rate dialog shows on a new result only once more than three heart-rate records exist; delete removes the record. */
    @Test
    fun rateDialogAfterThreeRecordsAndDelete() {
        // An empty list with the flag true leaves no heart-rate records, as the final check relies
        // on. The thread is joined, so the clear ends before the first save.
        val clear = Thread { HealthRecordStore.insertRecords(RecordKind.HEART_RATE, emptyList(), true) }
        clear.start(); clear.join()
        // Minutes 28_000_001 to 28_000_003 with pulses 61, 62 and 63; the third is kept.
        val third = (1..3).map { save(60 + it, 28_000_000L + it) }.last()
        showResult(third)
        // Exactly three records is not more than three, so no dialog.
        assertNull(ShadowDialog.getLatestDialog())

        val fourth = save(75, 28_000_010L)
        val screen = showResult(fourth)
        assertTrue(ShadowDialog.getLatestDialog() is HBRateAlert)
        ShadowDialog.getLatestDialog().dismiss()

        // Delete runs through the toolbar item and then the confirm button of the dialog it opens.
        screen.findViewById<MaterialToolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.navigation_delete, 0)
        ShadowDialog.getLatestDialog().findViewById<View>(com.calvidex.cnframework.R.id.confirmButton).performClick()
        waitFor { screen.isFinishing }
        assertTrue(screen.isFinishing)
        // Only the fourth record (75) is gone.
        assertEquals(listOf(61f, 62f, 63f), heartRecords().map { it.value }.sorted())
    }
}

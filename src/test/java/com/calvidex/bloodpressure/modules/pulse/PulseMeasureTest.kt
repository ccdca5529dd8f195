package com.calvidex.bloodpressure.modules.pulse

import android.graphics.Rect
import androidx.camera.core.ImageProxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.nio.ByteBuffer
import kotlin.math.PI
import kotlin.math.roundToInt
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
class PulseMeasureTest {
    /** A YUV_420_888 camera frame of one colour: planes Y (size x size), U and V (size/2 squared). */
    private class Frame(val y: Int, val u: Int, val v: Int, val size: Int = 16) : ImageProxy {
        private var crop = Rect(0, 0, size, size)
        private fun plane(value: Int, side: Int): ImageProxy.PlaneProxy = object : ImageProxy.PlaneProxy {
            // value.toByte() stores 199 as -57. The analyzer's red of about 199 shows it reads the
            // bytes unsigned.
            private val bytes = ByteBuffer.wrap(ByteArray(side * side) { value.toByte() })
            override fun getRowStride() = side
            override fun getPixelStride() = 1
            override fun getBuffer(): ByteBuffer = bytes
        }
        private val planes = arrayOf(plane(y, size), plane(u, size / 2), plane(v, size / 2))
        override fun close() {}
        override fun getCropRect() = crop
        /**
         * Null resets the crop to the whole frame.
         */
        override fun setCropRect(rect: Rect?) { crop = rect ?: Rect(0, 0, size, size) }
        override fun getFormat() = 35 // ImageFormat.YUV_420_888
        override fun getHeight() = size
        override fun getWidth() = size
        override fun getPlanes(): Array<ImageProxy.PlaneProxy> = planes
        override fun getImageInfo() = throw UnsupportedOperationException()
        override fun getImage() = null
    }

    /**
     * A fingertip over the lit lens: Y 90, U 100, V 199 decode to about red 199, green 40, blue 30.
     * The luma beats by +-3 at [bpm], so red beats by +-3.5 (1.164 per luma step).
     */
    private fun frames(bpm: Double, seconds: Int, fps: Int = 30, amplitude: Double = 3.0) =
        (0 until seconds * fps).map { i ->
            Frame((90 + amplitude * sin(2 * PI * bpm / 60 * i / fps)).roundToInt(), 100, 199)
        }

    @Test
    fun framesBeatingAt84BpmGive84() {
        // Every frame with a crop inside it gives a result, hence the !!.
        val pulseFrames = frames(84.0, 10).map { PulseImageAnalyzer.analyze(it)!! }
        // 1.164383 * (90 - 16) + 1.596027 * (199 - 128) = 199.4 at the rest level.
        assertEquals(199.4, pulseFrames[0].red, 0.1)
        assertTrue(pulseFrames.all { it.isPulseDetected })
        // 84 bpm at 30 fps is a period of 1800 / 84 = 21.4 frames; the estimate lands within 1 bpm.
        assertEquals(84.0, HeartRateEstimator.estimate(pulseFrames, 30.0)!!.toDouble(), 1.0)
        val slow = frames(50.0, 10).map { PulseImageAnalyzer.analyze(it)!! }
        // 50 bpm is a period of 1800 / 50 = 36 frames.
        assertEquals(50.0, HeartRateEstimator.estimate(slow, 30.0)!!.toDouble(), 1.0)
    }

    @Test
    fun tooFewFlatOrUncoveredFramesGiveNoRate() {
        // 5 s of frames is under the 6 s the estimator needs.
        assertNull(HeartRateEstimator.estimate(frames(84.0, 5).map { PulseImageAnalyzer.analyze(it)!! }, 30.0))
        // A steady red with no beat.
        assertNull(HeartRateEstimator.estimate(frames(84.0, 10, amplitude = 0.0).map { PulseImageAnalyzer.analyze(it)!! }, 30.0))
        // Grey frames (U = V = 128): no finger on the lens.
        val grey = (0 until 300).map { i -> PulseImageAnalyzer.analyze(Frame(120 + i % 3, 128, 128))!! }
        assertNull(HeartRateEstimator.estimate(grey, 30.0))
        // A crop outside the image gives no frame at all.
        val bad = Frame(90, 100, 199).apply { setCropRect(Rect(0, 0, 32, 32)) }
        assertNull(PulseImageAnalyzer.analyze(bad))
        assertNotNull(PulseImageAnalyzer.analyze(Frame(90, 100, 199)))
    }
}

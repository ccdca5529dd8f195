/*
 * Estimates the average color of a camera frame from its Y, U and V planes and counts how many
 * samples are red-dominant or clipped. sample first checks the crop and trims a 10% margin from
 * each side. It then walks a grid of roughly 64 steps along the longer axis, converts each point
 * to RGB and averages the results. Plane.valueAt does the bounds-checked byte reads, and any
 * failed read discards the whole frame by returning null.
 */
package com.calvidex.bloodpressure.modules.pulse

import java.nio.ByteBuffer

object PulseFrameSampler {
    fun sample(
        yPlane: Plane,
        uPlane: Plane,
        vPlane: Plane,
        width: Int,
        height: Int,
        cropLeft: Int,
        cropTop: Int,
        cropRight: Int,
        cropBottom: Int,
    ): PulseFrame? {
        if (width <= 0 || height <= 0 || cropLeft < 0 || cropTop < 0 || cropRight > width || cropBottom > height) {
            return null
        }
        if (cropLeft >= cropRight || cropTop >= cropBottom) {
            return null
        }

        val insetX = (cropRight - cropLeft) / 10
        val insetY = (cropBottom - cropTop) / 10
        // Example: a 640x480 crop gives insets of 64 and 48, an inner area of 512x384 and a step
        // of 8, so 64 by 48 = 3072 samples.
        val step = maxOf(1, maxOf(cropRight - cropLeft - insetX * 2, cropBottom - cropTop - insetY * 2) / 64)

        var sumR = 0.0
        var sumG = 0.0
        var sumB = 0.0
        var count = 0
        var redDominantCount = 0
        var redOverexposedCount = 0
        var greenOverexposedCount = 0

        for (rowIndex in (cropTop + insetY).until(cropBottom - insetY).step(step)) {
            for (colIndex in (cropLeft + insetX).until(cropRight - insetX).step(step)) {
                val yValue = yPlane.valueAt(colIndex, rowIndex) ?: return null
                val yTerm = 1.164383 * maxOf(yValue - 16, 0)
                // Chroma is read at half the luma coordinates, so one U and V pair covers each 2x2
                // block of luma; both are centred on 128.
                val uValue = (uPlane.valueAt(colIndex / 2, rowIndex / 2) ?: return null) - 128
                val vValue = (vPlane.valueAt(colIndex / 2, rowIndex / 2) ?: return null) - 128
                // Each channel is clamped to 0 to 255 so the thresholds below work on
                // display-range values.
                val red = (yTerm + 1.596027 * vValue).coerceIn(0.0, 255.0)
                val green = (yTerm - 0.391762 * uValue - 0.812968 * vValue).coerceIn(0.0, 255.0)
                val blue = (yTerm + 2.017232 * uValue).coerceIn(0.0, 255.0)

                sumR += red
                sumG += green
                sumB += blue
                count += 1

                // A sample counts as red-dominant only if red is above 30, exceeds blue by 12% and
                // green by 8%, and is more than 10 above blue.
                if (red > 30.0 && red > blue * 1.12 && red > green * 1.08 && red - blue > 10.0) {
                    redDominantCount += 1
                }
                if (red >= 250.0 || red <= 3.0) {
                    redOverexposedCount += 1
                }
                if (green >= 250.0 || green <= 3.0) {
                    greenOverexposedCount += 1
                }
            }
        }

        // This keeps the averages below from dividing by zero.
        if (count == 0) {
            return null
        }

        // The result holds mean R, G and B, then the fractions of samples with clipped red,
        // clipped green and red dominance, each between 0 and 1.
        return PulseFrame(
            sumR / count,
            sumG / count,
            sumB / count,
            redOverexposedCount.toDouble() / count,
            greenOverexposedCount.toDouble() / count,
            redDominantCount.toDouble() / count,
        )
    }

    data class Plane(
        val buffer: ByteBuffer,
        val rowStride: Int,
        val pixelStride: Int,
    ) {
        fun valueAt(x: Int, y: Int): Int? {
            // The offset is measured from the buffer's current position and computed in Long, so
            // large strides cannot overflow Int before the bounds check.
            val yPos = buffer.position().toLong() + y.toLong() * rowStride + x.toLong() * pixelStride
            if (rowStride <= 0 || pixelStride <= 0 || yPos >= buffer.limit() || buffer.position() > yPos) {
                return null
            }
            // The absolute get leaves the buffer position untouched, and masking with 0xFF turns
            // the signed byte into 0 to 255.
            return buffer.get(yPos.toInt()).toInt() and 0xFF
        }
    }
}

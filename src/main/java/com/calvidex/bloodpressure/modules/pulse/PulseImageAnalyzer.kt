/*
 * Turns a CameraX ImageProxy into a PulseFrame by wrapping its three planes and crop rectangle for
 * PulseFrameSampler. It returns null for any image without exactly three planes and for any image
 * the sampler rejects.
 */
package com.calvidex.bloodpressure.modules.pulse

import androidx.camera.core.ImageProxy

object PulseImageAnalyzer {
    fun analyze(image: ImageProxy): PulseFrame? {
        if (image.planes.size != 3) {
            return null
        }

        // Planes are taken in order as Y, U and V.
        val y = image.planes[0].toPlane()
        val u = image.planes[1].toPlane()
        val v = image.planes[2].toPlane()
        val crop = image.cropRect
        return PulseFrameSampler.sample(
            yPlane = y,
            uPlane = u,
            vPlane = v,
            width = image.width,
            height = image.height,
            cropLeft = crop.left,
            cropTop = crop.top,
            cropRight = crop.right,
            cropBottom = crop.bottom,
        )
    }

    /**
     * duplicate() shares the bytes but keeps its own position and limit, copied at this moment, so
     * the sampler's offsets do not move if the proxy's buffer position changes.
     */
    private fun ImageProxy.PlaneProxy.toPlane(): PulseFrameSampler.Plane {
        return PulseFrameSampler.Plane(
            buffer = buffer.duplicate(),
            rowStride = rowStride,
            pixelStride = pixelStride,
        )
    }
}

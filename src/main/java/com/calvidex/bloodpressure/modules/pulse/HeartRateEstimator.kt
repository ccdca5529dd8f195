package com.calvidex.bloodpressure.modules.pulse

import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * 由逐帧红色均值（PulseImageAnalyzer 的 PulseFrame）估算心率：去除缓慢漂移后做归一化自相关，
 * 在 40..200 bpm 对应的周期内取最强的峰，并用抛物线插值细化周期。
 */
object HeartRateEstimator {
    const val MIN_BPM = 40
    const val MAX_BPM = 200

    /** 至少需要的测量时长（秒） */
    private const val MIN_SECONDS = 6.0

    /** 手指盖住镜头、未过曝的帧至少占 90% */
    private const val MIN_VALID_RATIO = 0.9

    /** 自相关得分低于它视为没有规律的脉搏 */
    private const val MIN_SCORE = 0.5

    /** 去趋势后红色均值的均方根低于它视为平坦信号 */
    private const val MIN_AMPLITUDE = 0.05

    /**
     * Returns the heart rate in bpm for [frames] taken at [frameRate] frames per second, or null
     * when there are too few frames, the finger does not cover the lens, or no steady beat shows.
     */
    fun estimate(frames: List<PulseFrame>, frameRate: Double): Int? {
        if (frameRate <= 0 || frames.size < MIN_SECONDS * frameRate) return null
        val valid = frames.count { it.isPulseDetected && it.redClipped < 0.5 && it.exposureStable }
        if (valid < frames.size * MIN_VALID_RATIO) return null

        // A 1.5 s moving average is one period at 40 bpm, so it removes drift but keeps the beat.
        val signal = detrend(frames.map { it.red }, (frameRate * 1.5).roundToInt())
        if (sqrt(signal.sumOf { it * it } / signal.size) < MIN_AMPLITUDE) return null

        val minLag = maxOf(1, floor(frameRate * 60 / MAX_BPM).toInt())
        val maxLag = minOf(signal.size / 2, ceil(frameRate * 60 / MIN_BPM).toInt())
        if (maxLag <= minLag) return null
        val scores = DoubleArray(maxLag + 2) { correlation(signal, it) }

        val candidates = (minLag..maxLag).filter {
            scores[it] >= MIN_SCORE && scores[it] >= scores[it - 1] && scores[it] >= scores[it + 1]
        }.map { HeartRateCandidate(it, scores[it], peakOffset(scores[it - 1], scores[it], scores[it + 1])) }
        val best = candidates.maxByOrNull { it.score } ?: return null
        // Multiples of the period correlate almost as well; the shortest strong one is the beat.
        val chosen = candidates.first { it.score >= best.score * 0.9 }
        val bpm = (60 * frameRate / (chosen.lag + chosen.offset)).roundToInt()
        return bpm.takeIf { it in MIN_BPM..MAX_BPM }
    }

    private fun detrend(values: List<Double>, window: Int): DoubleArray {
        val half = maxOf(1, window) / 2
        val prefix = DoubleArray(values.size + 1)
        for (i in values.indices) prefix[i + 1] = prefix[i] + values[i]
        return DoubleArray(values.size) { i ->
            val from = maxOf(0, i - half)
            val to = minOf(values.size, i + half + 1)
            values[i] - (prefix[to] - prefix[from]) / (to - from)
        }
    }

    /** Normalised autocorrelation of [x] at [lag], in -1..1 (0 when either part is flat). */
    private fun correlation(x: DoubleArray, lag: Int): Double {
        if (lag >= x.size) return 0.0
        var sum = 0.0
        var a = 0.0
        var b = 0.0
        for (i in 0 until x.size - lag) {
            sum += x[i] * x[i + lag]
            a += x[i] * x[i]
            b += x[i + lag] * x[i + lag]
        }
        return if (a == 0.0 || b == 0.0) 0.0 else sum / sqrt(a * b)
    }

    /** Vertex of the parabola through three neighbouring scores, relative to the middle one. */
    private fun peakOffset(left: Double, mid: Double, right: Double): Double {
        val curve = left - 2 * mid + right
        return if (curve >= 0.0) 0.0 else ((left - right) / (2 * curve)).coerceIn(-0.5, 0.5)
    }
}

/*
 * Maps blood pressure and pulse readings to levels 0 to 2, then turns levels into localized
 * strings and colors read from the application context. The level functions hold the thresholds.
 * pulseColor and systolicColor call a level function first and then pick a color. statusTitle,
 * statusDescription and levelColor instead take a level the caller has already computed.
 * gaugeScore separately folds a systolic and diastolic pair into one score between 30 and 100.
 */
package com.calvidex.bloodpressure.modules.pulse

import com.calvidex.bloodpressure.R
import com.calvidex.cnframework.HBApplication

object HeartStatusResolver {

    /**
     * Levels 0 and 1 get their own title; every other value, including negatives, falls through to
     * the third title.
     */
    fun statusTitle(level: Int): String {
        return when (level) {
            0 -> HBApplication.context.getString(R.string.heart_status_title_0)
            1 -> HBApplication.context.getString(R.string.heart_status_title_1)
            else -> HBApplication.context.getString(R.string.heart_status_title_2)
        }
    }

    fun statusDescription(level: Int): String {
        return when (level) {
            0 -> HBApplication.context.getString(R.string.heart_status_desc_0)
            1 -> HBApplication.context.getString(R.string.heart_status_desc_1)
            else -> HBApplication.context.getString(R.string.heart_status_desc_2)
        }
    }

    /**
     * Level 0 is red, 1 is blue and 2 is green, so a pulse of 45 is red and 120 is blue; the else
     * branch cannot be reached because pulseLevel returns only 0 to 2.
     */
    fun pulseColor(pulseValue: Int): Int {
        return when (pulseLevel(pulseValue)) {
            0 -> HBApplication.context.getColor(R.color.stage_red)
            1 -> HBApplication.context.getColor(R.color.stage_blue)
            2 -> HBApplication.context.getColor(R.color.stage_green)
            else -> HBApplication.context.getColor(R.color.stage_blue)
        }
    }

    /**
     * Here the order is the reverse of pulseColor: a low reading is blue and a high one red, e.g.
     * 110 gives level 2 and red.
     */
    fun systolicColor(systolicValue: Int): Int {
        return when (systolicLevel(systolicValue)) {
            0 -> HBApplication.context.getColor(R.color.stage_blue)
            1 -> HBApplication.context.getColor(R.color.stage_green)
            2 -> HBApplication.context.getColor(R.color.stage_red)
            else -> HBApplication.context.getColor(R.color.stage_blue)
        }
    }

    fun levelColor(level: Int): Int {
        return when (level) {
            0 -> HBApplication.context.getColor(R.color.stage_red)
            1 -> HBApplication.context.getColor(R.color.stage_yellow)
            2 -> HBApplication.context.getColor(R.color.stage_green)
            else -> HBApplication.context.getColor(R.color.stage_red)
        }
    }

    /**
     * Both bounds are exclusive: 50 and 200 are level 1, 49 is level 0 and 201 is level 2.
     */
    fun pulseLevel(pulseValue: Int) = when {
        pulseValue < 50 -> 0
        pulseValue > 200 -> 2
        else -> 1
    }

    fun systolicLevel(systolicValue: Int) = when {
        systolicValue < 60 -> 0
        systolicValue > 100 -> 2
        else -> 1
    }

    fun diastolicLevel(diastolicValue: Int) = when {
        diastolicValue < 60 -> 0
        // This bound is inclusive, so 80 already counts as level 2 while 79 is level 1.
        diastolicValue >= 80 -> 2
        else -> 1
    }

    /**
     * The systolic value adds up to 50 to a base of 30, or sets the score to 80 in the 60 to 100
     * band; the diastolic value then adds up to 20. Example: systolic 45 gives 30+25=55, and
     * diastolic 70 adds 20 for 75; systolic 80 with diastolic 70 gives 100.
     */
    fun gaugeScore(systolicValue: Int, diastolicValue: Int): Int {
        var score = 30

        when {
            systolicValue < 60 -> {
                val ratio = (systolicValue - 30) / (60 - 30).toFloat()
                // The ratio reaches zero or below at systolic 30 or less, which leaves the base of
                // 30; at 59 it is 29/30, which adds 48.
                if (ratio > 0) score += (50f * ratio).toInt()
            }

            systolicValue <= 100 -> {
                score = 80
            }

            else -> {
                // Example: systolic 140 gives 40/80=0.5 and adds 25; values of 180 and above add
                // nothing.
                val ratio = (180 - systolicValue) / (180 - 100).toFloat()
                if (ratio > 0) score += (50f * ratio).toInt()
            }
        }

        when {
            diastolicValue < 50 -> {
                val ratio = (diastolicValue - 25) / (50 - 25).toFloat()
                if (ratio > 0) score += (20f * ratio).toInt()
            }

            diastolicValue <= 200 -> {
                score += 20
            }

            else -> {
                val ratio = (400 - diastolicValue) / (400 - 200).toFloat()
                if (ratio > 0) score += (20f * ratio).toInt()
            }
        }

        return score
    }
}

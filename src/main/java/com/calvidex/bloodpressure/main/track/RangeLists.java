/*
 * Flattens range settings into ordered integer lists for callers that walk them by position.
 * getTrackRanges reads ten values from BaseRanges, and getAllRanges places four
 * MorningSurgeAnalyzer time values after those ten.
 */
package com.calvidex.bloodpressure.main.track;

import java.util.List;

import data.bloodpressure.BaseRanges;
import com.calvidex.bloodpressure.main.analysis.report.MorningSurgeAnalyzer;

public final class RangeLists {

    public static final RangeLists INSTANCE = new RangeLists();

    public static List<Integer> getTrackRanges() {
        // Values come in systolic and diastolic pairs, from hypertension 3 down to hypotension:
        // index 0 is hypertension 3 systolic and index 9 is hypotension diastolic.
        return kotlin.collections.CollectionsKt.listOf(
                BaseRanges.INSTANCE.getHypertension3Systolic(),
                BaseRanges.INSTANCE.getHypertension3Diastolic(),
                BaseRanges.INSTANCE.getHypertension2Systolic(),
                BaseRanges.INSTANCE.getHypertension2Diastolic(),
                BaseRanges.INSTANCE.getHypertension1Systolic(),
                BaseRanges.INSTANCE.getHypertension1Diastolic(),
                BaseRanges.INSTANCE.getElevatedSystolic(),
                BaseRanges.INSTANCE.getElevatedDiastolic(),
                BaseRanges.INSTANCE.getHypotensionSystolic(),
                BaseRanges.INSTANCE.getHypotensionDiastolic()
        );
    }

    /**
     * Track ranges followed by the four report values.
     */
    public static List<Integer> getAllRanges() {
        // plus returns a new 14-element list: indices 10 to 13 hold the wake-up hour, wake-up
        // minute, sleep hour and sleep minute.
        return kotlin.collections.CollectionsKt.plus(
                getTrackRanges(),
                kotlin.collections.CollectionsKt.listOf(
                        MorningSurgeAnalyzer.INSTANCE.getWakeUpHour(),
                        MorningSurgeAnalyzer.INSTANCE.getWakeUpMinute(),
                        MorningSurgeAnalyzer.INSTANCE.getSleepHour(),
                        MorningSurgeAnalyzer.INSTANCE.getSleepMinute()
                )
        );
    }
}

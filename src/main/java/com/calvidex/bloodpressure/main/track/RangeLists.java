package com.calvidex.bloodpressure.main.track;

import java.util.List;

import data.bloodpressure.BaseRanges;
import com.calvidex.bloodpressure.main.analysis.report.MorningSurgeAnalyzer;

/**
 * Singleton that gathers range values into ordered lists.
 */
public final class RangeLists {

    public static final RangeLists INSTANCE = new RangeLists();

    public final List<Integer> getTrackRanges() {
        // Always ten values, first to tenth range in that order.
        return kotlin.collections.m_2.o(
                BaseRanges.INSTANCE.getFirstRange(),
                BaseRanges.INSTANCE.getSecondRange(),
                BaseRanges.INSTANCE.getThirdRange(),
                BaseRanges.INSTANCE.getFourthRange(),
                BaseRanges.INSTANCE.getFifthRange(),
                BaseRanges.INSTANCE.getSixthRange(),
                BaseRanges.INSTANCE.getSeventhRange(),
                BaseRanges.INSTANCE.getEighthRange(),
                BaseRanges.INSTANCE.getNinthRange(),
                BaseRanges.INSTANCE.getTenthRange()
        );
    }

    /**
     * Track ranges followed by the four report values.
     */
    public final List<Integer> getAllRanges() {
        // Yields fourteen values: indices 0-9 are the track ranges, then wake hour, wake minute,
        // sleep hour, sleep minute.
        return kotlin.collections.m_2.j0(
                getTrackRanges(),
                kotlin.collections.m_2.o(
                        MorningSurgeAnalyzer.INSTANCE.getWakeUpHour(),
                        MorningSurgeAnalyzer.INSTANCE.getWakeUpMinute(),
                        MorningSurgeAnalyzer.INSTANCE.getSleepHour(),
                        MorningSurgeAnalyzer.INSTANCE.getSleepMinute()
                )
        );
    }
}

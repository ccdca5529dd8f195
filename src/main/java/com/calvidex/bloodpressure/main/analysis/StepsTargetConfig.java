/*
 * Stores the daily step goal in HBMMKV under one key, clamping it to 100–100000 on both write and
 * read. A change notification is sent after each write.
 */
package com.calvidex.bloodpressure.main.analysis;

import com.calvidex.cnframework.HBApplication;
import com.calvidex.cnframework.mmkv.HBMMKV;

import kotlin.ranges.RangesKt;

public final class StepsTargetConfig {
    private static final String KEY_DAILY_STEPS_TARGET = "MMKV_DAILY_STEPS_TARGET";
    private static final int DEFAULT_TARGET = 3000;
    private static final int MIN_TARGET = 100;
    private static final int MAX_TARGET = 100000;

    public static final StepsTargetConfig INSTANCE = new StepsTargetConfig();

    public static int getStepsTarget() {
        int target = HBMMKV.INSTANCE.getInt(KEY_DAILY_STEPS_TARGET, DEFAULT_TARGET);
        // Clamping on read also covers values written elsewhere: a stored 50 returns 100, and a
        // missing key yields 3000.
        return RangesKt.coerceIn(target, MIN_TARGET, MAX_TARGET);
    }

    public static void setStepsTarget(int target) {
        int safeValue = RangesKt.coerceIn(target, MIN_TARGET, MAX_TARGET);
        HBMMKV.INSTANCE.putInt(KEY_DAILY_STEPS_TARGET, safeValue);
        // The notification is sent after putInt, so listeners that read the key see the clamped
        // value.
        HBMMKV.INSTANCE.notifyChange(HBApplication.Companion.getContext(), KEY_DAILY_STEPS_TARGET);
    }
}

/*
 * Orders health records newest first by comparing their time values in reverse.
 */
package com.calvidex.bloodpressure.main.track

internal val DESCENDING_TIME_COMPARATOR = Comparator<HealthRecord> { before, after -> compareValues(after.time, before.time) }

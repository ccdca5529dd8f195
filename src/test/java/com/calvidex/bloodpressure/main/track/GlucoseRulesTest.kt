package com.calvidex.bloodpressure.main.track

import com.calvidex.cnframework.health.GlucoseStates
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GlucoseRulesTest {
    @Test
    fun stagesFollowTheStateRangeAndFallBackWhenItIsOff() {
        // Default state 4.0 / 5.5 / 7.0: each cut point opens the next stage.
        assertEquals(RecordGlucose.Stage.LOW, RecordGlucose.stageOf(3.9f, 1))
        // Each cut point belongs to the stage above it: 4.0 is normal, while 3.9 is low.
        assertEquals(RecordGlucose.Stage.NORMAL, RecordGlucose.stageOf(4.0f, 1))
        assertEquals(RecordGlucose.Stage.ELEVATED, RecordGlucose.stageOf(5.5f, 1))
        assertEquals(RecordGlucose.Stage.HIGH, RecordGlucose.stageOf(7.0f, 1))
        // One hour after a meal (state 4) has 4.0 / 7.8 / 8.5, until its own range is switched off.
        assertEquals(RecordGlucose.Stage.ELEVATED, RecordGlucose.stageOf(8.0f, 4))
        // With state 4 switched off, the default cut points apply, and 8.0 is at or above 7.0, so
        // it is high.
        GlucoseStates.setEnabled(4, false)
        assertEquals(RecordGlucose.Stage.HIGH, RecordGlucose.stageOf(8.0f, 4))
    }

    /** Merging a backup back in keeps a state that was deleted before it and added again since. */
    @Test
    fun mergingABackupKeepsAStateAddedAgainAfterIt() {
        // This "Nap" is added and deleted before the backup is taken.
        GlucoseStates.delete(GlucoseStates.add("Nap"))
        val backup = GlucoseStates.backup()
        val again = GlucoseStates.add("Nap")
        // The backup records the earlier "Nap" as deleted. Restoring it must not deactivate the
        // newer one.
        GlucoseStates.restore(backup, false)
        assertTrue(GlucoseStates.isActive(again))
    }

    @Test
    fun validatorReadsCommasAndTakesAnEmptyHeight() {
        // Surrounding spaces are dropped and a comma is read as the decimal point.
        assertEquals(5.5f, GlucoseValidator.parse(" 5,5 ")!!, 0f)
        assertTrue(GlucoseValidator.isValidHeight(""))
        assertFalse(GlucoseValidator.isValidHeight("49"))
        // 35 mmol/L is still accepted, while 35.5 is refused in HealthRecordScreensTest.
        assertTrue(GlucoseValidator.isValidValue(RecordKind.GLUCOSE, 35f))
        assertFalse(GlucoseValidator.isValidValue(RecordKind.HEART_RATE, Float.NaN))
        // 630 mg/dL is the top of the glucose range.
        assertTrue(GlucoseValidator.isValidValue(RecordKind.GLUCOSE, GlucoseUnit.MG_DL.parse("630")!!))
    }
}

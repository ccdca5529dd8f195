/*
 * Checks BaseRanges against its default limits and against a limit changed through the
 * BloodPressureThresholds editor. stage runs from 1 for low pressure to 6 for the top grade.
 * classify is a coarser 0 to 3 scale; at diastolic 70 it puts 100 and 125 together at 1, and 140
 * and 160 together at 2.
 */
package data.bloodpressure

import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.main.settings.BloodPressureThresholds
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BaseRangesTest {
    @Test
    fun stageAtEachDefaultBoundary() {
        // Defaults: hypotension below 90/60, elevated from 120/80, grades from 140/90, 160/100, 180/110.
        assertEquals(1, BaseRanges.stage(89, 70))
        assertEquals(1, BaseRanges.stage(110, 59))
        assertEquals(2, BaseRanges.stage(90, 60))
        assertEquals(2, BaseRanges.stage(119, 79))
        assertEquals(3, BaseRanges.stage(120, 70))
        // Either reading reaching its limit alone moves the stage up: 120 systolic or 80 diastolic
        // each give 3.
        assertEquals(3, BaseRanges.stage(110, 80))
        assertEquals(3, BaseRanges.stage(139, 89))
        assertEquals(4, BaseRanges.stage(140, 70))
        assertEquals(4, BaseRanges.stage(130, 99))
        assertEquals(5, BaseRanges.stage(160, 80))
        assertEquals(5, BaseRanges.stage(150, 109))
        assertEquals(6, BaseRanges.stage(180, 80))
        assertEquals(6, BaseRanges.stage(120, 110))
        // A low diastolic wins over an elevated systolic, as the editor shows it.
        assertEquals(1, BaseRanges.stage(125, 55))

        assertEquals(listOf(0, 1, 1, 2, 2, 3), listOf(89 to 70, 100 to 70, 125 to 70, 140 to 70, 160 to 70, 180 to 70)
            .map { (s, d) -> BaseRanges.classify(s, d) })
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.hypertension_1), BaseRanges.labelFor(145, 85))
    }

    @Test
    fun thresholdsEditorWritesLimitsOnlyOutsidePreview() {
        // With the lambda returning true, setting the limit does not reach BaseRanges, which keeps
        // 140.
        BloodPressureThresholds { true }.hypertension1Systolic = 130
        assertEquals(140, BaseRanges.hypertension1Systolic)

        val editor = BloodPressureThresholds { false }
        editor.hypertension1Systolic = 130
        try {
            assertEquals(130, BaseRanges.hypertension1Systolic)
            // With the grade 1 systolic limit at 130, 130/70 becomes stage 4 while 129/70 stays 3.
            assertEquals(4, BaseRanges.stage(130, 70))
            assertEquals(3, BaseRanges.stage(129, 70))
        } finally {
            // Restoring defaults in finally keeps a failed assertion from leaving 130 for later
            // tests. The last assertion confirms 130/70 is back at 3.
            editor.resetDefaults()
        }
        assertEquals(3, BaseRanges.stage(130, 70))
    }
}

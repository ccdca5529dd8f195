/*
 * Robolectric tests for the step counter and the step-target sheet. The first test adds a shadow
 * step-counter sensor, sets the policy flag and grants activity recognition so StepsTracker can
 * register. It then feeds raw counter values and checks what the listener heard, the in-memory
 * count and the stored row for today. StepsTracker and the step database are reached through
 * static calls and share state across the test, so the order of policy, permission, refresh,
 * listener and then events matters. The second test drives UnlockDialog and reads the result back
 * from StepsTargetConfig.
 */
package com.calvidex.bloodpressure.main.analysis.steps

import android.Manifest
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.main.analysis.StepsTargetConfig
import com.calvidex.bloodpressure.main.analysis.UnlockDialog
import com.calvidex.cnframework.common.HBPolicyHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import steprecord.StepRecord

@RunWith(RobolectricTestRunner::class)
class StepsTrackerTest {
    @Test
    fun fedSensorEventsAreCountedAndSavedPerDay() {
        val app = RuntimeEnvironment.getApplication()
        val sensors = shadowOf(app.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
        // The sensor is added to the shadow SensorManager before the first registerSensor check,
        // so that check's false result comes from the policy and permission and not from a missing
        // sensor.
        val counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)
        sensors.addSensor(counter)
        // Nothing is counted before the policy is agreed and the permission granted.
        assertFalse(StepsTracker.registerSensor(app))
        HBPolicyHelper.setAgreedPolicy(true)
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        assertTrue(StepsTracker.hasActivityPermission(app))
        // Yesterday's row stays as it is.
        StepRecordDataBase.getDatabase().getStepDao().insert(StepRecord("20000101", 100, 0, 7000, 0))

        // refreshSteps runs before the listener is added, so the listener hears only the values
        // the four events produce. The first event only sets today's base, which is why the
        // expected list starts at 0.
        StepsTracker.refreshSteps(app)
        val heard = mutableListOf<Int>()
        StepsTracker.addListener(object : StepsTracker.StepsListener {
            override fun onStepsChanged(steps: Int) { heard.add(steps) }
        })
        // The counter counts since boot: 5000 is today's base, 5300 is 300 steps; after a reboot
        // it restarts at 100 (300 kept) and 250 adds 150: 450.
        for (value in listOf(5000f, 5300f, 100f, 250f)) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, floatArrayOf(value)).build())
        }

        // The reboot rebases the row (300 again) before 250 counts on.
        assertEquals(listOf(0, 300, 300, 450), heard)
        assertEquals(450, StepsTracker.getStepCount())
        val today = StepRecordDataBase.getDatabase().getStepDao().findByDate(StepsTracker.getTodayKey())!!
        // Worked numbers: sensorBase ends at 100, the first reading after the reboot. baseSteps
        // keeps the 300 counted before the reboot, and steps is 300 + (250 - 100) = 450.
        assertEquals(listOf(100L, 300L, 450L), listOf(today.sensorBase, today.baseSteps.toLong(), today.steps.toLong()))
        // The earlier row still reads its stored 7000, so the reboot rebase changes only today's
        // key.
        assertEquals(7000, StepsTracker.getStepsForDate("20000101"))
    }

    @Test
    fun targetSheetSavesThePickedTarget() {
        // The sheet shows the stored target with its unit, so setting 8000 first fixes the label
        // expected below.
        StepsTargetConfig.setStepsTarget(8000)
        val sheet = UnlockDialog(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get())
        sheet.show()
        assertEquals("8000 步", sheet.findViewById<TextView>(R.id.valueTextView)!!.text.toString())
        sheet.select(12000)
        // The new target is read back only after onConfirm, which is the step that stores the
        // selected value.
        sheet.onConfirm()
        assertEquals(12000, StepsTargetConfig.getStepsTarget())
        // Targets are kept within 100..100000.
        StepsTargetConfig.setStepsTarget(250000)
        assertEquals(100000, StepsTargetConfig.getStepsTarget())
    }
}

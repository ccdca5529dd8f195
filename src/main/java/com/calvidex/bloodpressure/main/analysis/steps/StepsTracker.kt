/*
 * Turns the device step counter's running total into a daily step count and keeps one record per
 * day in the step database. Sensor events feed recordSteps, which measures the reading against a
 * stored base, writes the record, caches it in lastRecord and notifies listeners. Readers use
 * getStepsForDate, which prefers the cached record for the same day and otherwise asks the DAO.
 * Counting starts only after registerSensor succeeds, which needs the agreed policy and the
 * activity permission.
 */
package com.calvidex.bloodpressure.main.analysis.steps

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.calvidex.cnframework.common.HBPolicyHelper
import steprecord.StepRecord
import steprecord.StepRecordDao
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.math.max

object StepsTracker {

    interface StepsListener {
        fun onStepsChanged(steps: Int)
    }

    private var sensorManager: SensorManager? = null
    private var stepSensor: Sensor? = null
    /**
     * Set semantics drop duplicate listeners, and copy-on-write lets notifyListeners iterate while
     * listeners are added or removed.
     */
    private val listeners = CopyOnWriteArraySet<StepsListener>()
    private var registered = false
    /**
     * Most recently written record; it spares a database read only while its date still matches
     * today's key.
     */
    private var lastRecord: StepRecord? = null
    private val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.US)

    private class StepsSensorListener : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            // Only step counter events are handled; their values[0] is a cumulative count since
            // boot, delivered as a float.
            if (event.sensor.type != Sensor.TYPE_STEP_COUNTER) return
            recordSteps(event.values[0].toLong())
        }

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
            // no-op
        }
    }

    private val sensorListener = StepsSensorListener()

    /**
     * API 29 and above check ACTIVITY_RECOGNITION for step data; older levels check BODY_SENSORS.
     */
    val activityPermission: String get() {
        return if (Build.VERSION.SDK_INT >= 29) {
            Manifest.permission.ACTIVITY_RECOGNITION
        } else {
            Manifest.permission.BODY_SENSORS
        }
    }

    fun hasActivityPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context, activityPermission) ==
            PackageManager.PERMISSION_GRANTED
    }

    /**
     * Returns false without the agreed policy, the permission or a step counter sensor; once
     * registered, later calls return true without registering again.
     */
    fun registerSensor(context: Context): Boolean {
        if (!HBPolicyHelper.getAgreedPolicy() || !hasActivityPermission(context)) return false
        if (registered) return true
        sensorManager = context.applicationContext.getSystemService(
            Context.SENSOR_SERVICE
        ) as SensorManager
        stepSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
        if (stepSensor == null) return false
        registered = sensorManager?.registerListener(
            sensorListener,
            stepSensor,
            SensorManager.SENSOR_DELAY_NORMAL
        ) == true
        return registered
    }

    fun start(context: Context) {
        registerSensor(context)
    }

    fun refreshSteps(context: Context) = start(context)

    fun addListener(listener: StepsListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: StepsListener) {
        listeners.remove(listener)
    }

    fun getStepCount(): Int = getStepsForDate(getTodayKey())

    fun getStepsForDate(dateKey: String): Int {
        val cached = lastRecord?.takeIf { it.date == dateKey }
        if (cached != null) return cached.steps
        return getDao().findByDate(dateKey)?.steps ?: 0
    }

    /**
     * Synchronized because SimpleDateFormat is not thread-safe; the key is the local date in
     * yyyyMMdd form.
     */
    @Synchronized
    fun getTodayKey(): String {
        return dateFormat.format(Date())
    }

    private fun recordSteps(sensorValue: Long) {
        val dateKey = getTodayKey()
        val dao = getDao()
        val existing = lastRecord?.takeIf { it.date == dateKey } ?: dao.findByDate(dateKey)
        var sensorBase = existing?.sensorBase ?: -1L
        var baseSteps = existing?.baseSteps ?: 0
        val previousSteps = existing?.steps ?: 0

        // The day's first reading becomes the base, so it counts 0 steps. E.g. base 1000,
        // baseSteps 0, reading 1500 gives 500; if a reading of 20 then arrives, base becomes 20
        // and baseSteps 500, so a later 120 gives 600.
        if (sensorBase == -1L) {
            sensorBase = sensorValue
        } else if (sensorValue < sensorBase) {
            // The counter went backwards (e.g. after a reboot): rebase and keep the steps counted so far.
            sensorBase = sensorValue
            baseSteps = previousSteps
        }

        val delta = max(0L, sensorValue - sensorBase).toInt()
        // Taking the max with previousSteps keeps the daily total from ever dropping.
        val steps = max(previousSteps, baseSteps + delta)

        // Skips the write and the listener call when base, offset and total are all unchanged.
        if (existing != null &&
            existing.sensorBase == sensorBase &&
            existing.baseSteps == baseSteps &&
            existing.steps == steps
        ) {
            return
        }

        val record = StepRecord(
            date = dateKey,
            sensorBase = sensorBase,
            baseSteps = baseSteps,
            steps = steps,
            updatedAt = System.currentTimeMillis()
        )
        dao.insert(record)
        lastRecord = record
        notifyListeners(steps)
    }

    private fun notifyListeners(steps: Int) {
        listeners.forEach { it.onStepsChanged(steps) }
    }

    private fun getDao(): StepRecordDao {
        return StepRecordDataBase.getDatabase().getStepDao()
    }
}

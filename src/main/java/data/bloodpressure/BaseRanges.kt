package data.bloodpressure

import androidx.core.content.ContextCompat
import com.calvidex.bloodpressure.R
import com.calvidex.cnframework.HBApplication
import com.calvidex.cnframework.mmkv.HBMMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The blood-pressure stage limits, as the user set them in SettingBPRangeActivity (kept in
 * HBMMKV), and the stage lookup built on them. Each limit is the lowest value of its stage, except
 * the hypotension pair: a reading below either of those is hypotension.
 * Stages: 1 hypotension, 2 normal, 3 elevated, 4-6 hypertension grade 1-3.
 */
object BaseRanges {
    /**
     * Nothing is cached: every read goes to HBMMKV, so edited limits apply on the next call.
     */
    private class Limit(private val key: String, private val default: Int) : ReadWriteProperty<Any, Int> {
        override fun getValue(thisRef: Any, property: KProperty<*>) = HBMMKV.getInt(key, default)
        override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) = HBMMKV.putInt(key, value)
    }

    /**
     * Defaults apply until the user saves a limit. Their order is not checked, so a user can set a
     * grade 3 limit below grade 2.
     */
    var hypertension3Systolic by Limit("BP_RANGE_HYPERTENSION3_SYSTOLIC", 180)
    var hypertension3Diastolic by Limit("BP_RANGE_HYPERTENSION3_DIASTOLIC", 110)
    var hypertension2Systolic by Limit("BP_RANGE_HYPERTENSION2_SYSTOLIC", 160)
    var hypertension2Diastolic by Limit("BP_RANGE_HYPERTENSION2_DIASTOLIC", 100)
    var hypertension1Systolic by Limit("BP_RANGE_HYPERTENSION1_SYSTOLIC", 140)
    var hypertension1Diastolic by Limit("BP_RANGE_HYPERTENSION1_DIASTOLIC", 90)
    var elevatedSystolic by Limit("BP_RANGE_ELEVATED_SYSTOLIC", 120)
    var elevatedDiastolic by Limit("BP_RANGE_ELEVATED_DIASTOLIC", 80)
    var hypotensionSystolic by Limit("BP_RANGE_HYPOTENSION_SYSTOLIC", 90)
    var hypotensionDiastolic by Limit("BP_RANGE_HYPOTENSION_DIASTOLIC", 60)

    /**
     * Checked from the most severe stage down, either value alone being enough; hypotension comes
     * before elevated, so 125/55 is hypotension (as EditRecordActivity shows it).
     */
    fun stage(systolic: Int, diastolic: Int): Int = when {
        // Each comparison reads HBMMKV, so one call does up to ten reads.
        systolic >= hypertension3Systolic || diastolic >= hypertension3Diastolic -> 6
        systolic >= hypertension2Systolic || diastolic >= hypertension2Diastolic -> 5
        systolic >= hypertension1Systolic || diastolic >= hypertension1Diastolic -> 4
        // This check follows the hypertension grades, so 150/55 is grade 1, not hypotension.
        systolic < hypotensionSystolic || diastolic < hypotensionDiastolic -> 1
        systolic >= elevatedSystolic || diastolic >= elevatedDiastolic -> 3
        else -> 2
    }

    /** For the health score: 0 low, 1 on target (normal or elevated), 2 high (grade 1-2), 3 severe (grade 3). */
    fun classify(systolic: Int, diastolic: Int): Int = when (stage(systolic, diastolic)) {
        // Stage 6 falls to else, which gives 3.
        1 -> 0
        2, 3 -> 1
        4, 5 -> 2
        else -> 3
    }

    /**
     * Indexed by stage minus 1, so this order must stay hypotension to grade 3, matching labels.
     */
    private val colors = intArrayOf(
        R.color.stage_blue, R.color.stage_green, R.color.stage_yellow,
        R.color.stage_orange_1, R.color.stage_orange_2, R.color.stage_red
    )
    private val labels = intArrayOf(
        R.string.hypotension, R.string.normal, R.string.elevated,
        R.string.hypertension_1, R.string.hypertension_2, R.string.hypertension_3
    )

    /**
     * stage is 1..6, so the index is always in 0..5.
     */
    fun colorFor(systolic: Int, diastolic: Int): Int =
        ContextCompat.getColor(HBApplication.context, colors[stage(systolic, diastolic) - 1])

    fun labelFor(systolic: Int, diastolic: Int): String =
        HBApplication.context.getString(labels[stage(systolic, diastolic) - 1])

    fun formatRange(systolic: Int, diastolic: Int): String = "$systolic/$diastolic"
}

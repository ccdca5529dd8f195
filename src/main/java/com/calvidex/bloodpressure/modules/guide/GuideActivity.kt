/*
 * First-run screen that lets the user enter a first reading on three pickers for systolic,
 * diastolic and pulse, each preset from a default record. Every picker change is written straight
 * into that record. "Start now" saves the record through BPRecordHelper and opens MainActivity
 * with an extra flag. "Forget" opens MainActivity without saving. Both paths finish this screen
 * and log an analytics event.
 */
package com.calvidex.bloodpressure.modules.guide

import android.os.Bundle
import androidx.core.content.res.ResourcesCompat
import app.binding.GuideBinding
import com.calvidex.bloodpressure.BaseBloodPressureActivity
import com.calvidex.bloodpressure.MainActivity
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.main.track.data.BPRecord
import com.calvidex.bloodpressure.main.track.data.BPRecordHelper
import com.calvidex.cnframework.analytics.HBAnalytics
import com.calvidex.cnframework.common.SingleTopIntent
import com.gyf.immersionbar.ImmersionBar

class GuideActivity : BaseBloodPressureActivity() {

    /**
     * Default reading of 100/75/70; its timestamp is taken when the activity instance is built,
     * not when the record is saved. The picker listeners mutate it in place.
     */
    val record = BPRecord(100,75,70,System.currentTimeMillis(),"","")
    lateinit var binding: GuideBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GuideBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val typeface = ResourcesCompat.getFont(this,R.font.montserrat_extra_bold)
        binding.dataPicker.systolicNumberPickerView.setContentTextTypeface(typeface)
        // Redraw each picker so the new typeface shows right away.
        binding.dataPicker.systolicNumberPickerView.postInvalidate()
        binding.dataPicker.diastolicNumberPickerView.setContentTextTypeface(typeface)
        binding.dataPicker.diastolicNumberPickerView.postInvalidate()
        binding.dataPicker.pulseNumberPickerView.setContentTextTypeface(typeface)
        binding.dataPicker.pulseNumberPickerView.postInvalidate()
        // Must run after binding is assigned, because it reads and wires the inflated pickers.
        initPickers()
        HBAnalytics.logEvent(this,"guide","viewed")
    }

    private fun initPickers() {
        val pressureLabels = ArrayList<String>()
        // Builds labels "20" to "300", 281 entries in all, one per value from minValue to
        // maxValue, so the shown text equals the numeric value.
        var i = 20
        while (i < 301) {
            pressureLabels.add(i.toString())
            i++
        }
        // The same list feeds both pressure pickers; toTypedArray builds a separate array for
        // each.
        binding.dataPicker.systolicNumberPickerView.displayedValues = pressureLabels.toTypedArray()
        binding.dataPicker.systolicNumberPickerView.minValue = 20
        binding.dataPicker.systolicNumberPickerView.maxValue = 300
        binding.dataPicker.systolicNumberPickerView.value = record.systolicBP
        // Keeps record in sync, so the button handlers always see the latest picks.
        binding.dataPicker.systolicNumberPickerView.setOnValueChangedListener { picker, oldVal, newVal  -> record.systolicBP = newVal }

        binding.dataPicker.diastolicNumberPickerView.displayedValues = pressureLabels.toTypedArray()
        binding.dataPicker.diastolicNumberPickerView.minValue = 20
        binding.dataPicker.diastolicNumberPickerView.maxValue = 300
        binding.dataPicker.diastolicNumberPickerView.value = record.diastolicBP
        binding.dataPicker.diastolicNumberPickerView.setOnValueChangedListener { picker, oldVal, newVal  -> record.diastolicBP = newVal }

        // Pulse range is narrower: 20 to 200, 181 labels.
        val pulseLabels = ArrayList<String?>()
        var pulse = 20
        while (pulse < 201) {
            pulseLabels.add(pulse.toString())
            pulse++
        }
        binding.dataPicker.pulseNumberPickerView.displayedValues = pulseLabels.toTypedArray()
        binding.dataPicker.pulseNumberPickerView.minValue = 20
        binding.dataPicker.pulseNumberPickerView.maxValue = 200
        binding.dataPicker.pulseNumberPickerView.value = record.pulse
        binding.dataPicker.pulseNumberPickerView.setOnValueChangedListener { picker, oldVal, newVal  -> record.pulse = newVal }

        // Save first, then pass a flag so MainActivity knows a record was just added from here.
        binding.startNowButton.setOnClickListener {
            BPRecordHelper.addRecord(record)
            val mainIntent = SingleTopIntent(this, MainActivity::class.java)
            startActivity(mainIntent.putExtra("EXTRA_START_FROM_GUIDE_ADD_RECORD", true))
            // Finishing removes the guide from the back stack.
            finish()
            HBAnalytics.logEvent(this,"guide","start_now")
        }
        // Skips saving; the default record is discarded.
        binding.forgetLayout.setOnClickListener {
            startActivity(SingleTopIntent(this, MainActivity::class.java))
            finish()
            HBAnalytics.logEvent(this,"guide","forget")
        }
    }

    override fun applyImmersiveBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).init()
    }
}

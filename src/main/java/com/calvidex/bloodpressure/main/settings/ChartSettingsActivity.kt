/*
 * Shows and edits the chart display settings for one record kind (blood pressure, glucose, heart
 * rate or weight), chosen by the "kind" intent extra. onCreate loads the settings, inflates the
 * kind's layout, wraps the rows below the toolbar in a ScrollView, and wires switches, click rows
 * and fragment-result listeners for the picker sheets. Every change goes through applySettings,
 * which swaps in a copied settings object, saves it unless in preview mode, and redraws the screen
 * through refreshViews. refreshViews raises suppressListeners so that setting switch states in
 * code does not loop back into applySettings. In preview mode nothing is saved, so the values
 * survive recreation only through the instance-state bundle.
 */
package com.calvidex.bloodpressure.main.settings

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.children
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.materialswitch.MaterialSwitch
import com.gyf.immersionbar.ImmersionBar
import com.calvidex.bloodpressure.BaseBloodPressureActivity
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.main.track.GlucoseUnit
import com.calvidex.bloodpressure.main.track.GlucoseUnitChangedEvent
import com.calvidex.bloodpressure.main.track.GlucoseUnitPreference
import com.calvidex.bloodpressure.main.track.GlucoseValidator
import com.calvidex.bloodpressure.main.track.RecordChartSettings
import com.calvidex.bloodpressure.main.track.RecordKind
import com.calvidex.cnframework.R as CnFrameworkR
import insets.WindowInsetsHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChartSettingsActivity : BaseBloodPressureActivity() {
    /**
     * Set once from the intent; it selects the layout, toolbar title, view ids and picker type for
     * the whole screen.
     */
    private lateinit var kind: RecordKind
    /**
     * Replaced as a whole by copy() in applySettings and never changed field by field, so each
     * handler reads the values as they stood before its own change.
     */
    private lateinit var settings: RecordChartSettings
    private lateinit var toolbar: MaterialToolbar

    // Set while views are refreshed so switch listeners ignore programmatic changes
    private var suppressListeners = false

    /**
     * Gives a transparent status bar with dark icons, to suit the light content background.
     */
    override fun applyImmersiveBar() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        kind = RecordKind.fromName(intent.getStringExtra("kind"))
        settings = RecordChartSettings.load(kind)
        // Preview mode never saves, so reloading would drop unsaved edits after recreation; the
        // bundle written by onSaveInstanceState is read back instead. Outside preview mode the
        // loaded values already hold every applied change, so saved state is ignored.
        if (isPreviewMode() && savedInstanceState != null) {
            settings = RecordChartSettings(
                savedInstanceState.getBoolean("values"),
                savedInstanceState.getBoolean("target"),
                savedInstanceState.getInt("font"),
                savedInstanceState.getFloat("value"),
                savedInstanceState.getFloat("dia"),
                savedInstanceState.getBoolean("sysEnabled"),
                savedInstanceState.getBoolean("diaEnabled")
            )
        }
        // The when is exhaustive over RecordKind, so adding a kind forces a layout choice here.
        setContentView(
            when (kind) {
                RecordKind.BLOOD_PRESSURE -> R.layout.aligned_activity_bloodpressure_chart_settings
                RecordKind.GLUCOSE -> R.layout.aligned_activity_bloodsugar_chart_settings
                RecordKind.HEART_RATE -> R.layout.aligned_activity_pulse_chart_settings
                RecordKind.WEIGHT -> R.layout.aligned_activity_weight_chart_settings
            }
        )
        val content = findViewById<LinearLayout>(R.id.contentLayout)
        content.setBackgroundColor(getColor(R.color.gray_ec))
        WindowInsetsHelper.applyRootInsets(this, content)
        toolbar = findViewById(R.id.toolbar)
        WindowInsetsHelper.applyToolbarInsets(toolbar)
        toolbar.setNavigationOnClickListener { onNavigationClick(it) }

        // The 24dp bottom padding is converted through dpToPx, e.g. 66px at density 2.75.
        val settingsBody = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(0, 0, 0, dpToPx(24))
        }
        // Move everything below the toolbar into a scrollable container
        content.children
            .filter { it !== toolbar }
            .toList()
            .forEach { child ->
                content.removeView(child)
                // The children are copied with toList first because removing views while walking
                // the live sequence would shift indices and skip views. Each child is removed
                // before being added, since a view can have only one parent.
                settingsBody.addView(child)
            }
        // A height of 0 with weight 1 makes the scroll view fill exactly the space left below the
        // toolbar.
        content.addView(
            ScrollView(this).apply { addView(settingsBody) },
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0,
                1f
            )
        )

        bindSwitch(R.id.showChatValueSwitch) { applySettings(settings.copy(showValues = it)) }
        if (isBloodPressure()) {
            // For blood pressure, showTarget is the OR of the two per-line flags. Example:
            // diastolic on, systolic turned off gives showTarget true; turning diastolic off as
            // well then gives false.
            bindSwitch(R.id.showTargetSystolicSwitch) {
                applySettings(
                    settings.copy(
                        showTarget = it || settings.diastolicTargetEnabled,
                        systolicTargetEnabled = it
                    )
                )
            }
            bindSwitch(R.id.showTargetDiastolicSwitch) {
                applySettings(
                    settings.copy(
                        showTarget = it || settings.systolicTargetEnabled,
                        diastolicTargetEnabled = it
                    )
                )
            }
        } else {
            // Other kinds have one target switch that maps straight to showTarget.
            bindSwitch(getTargetSwitchId()) { applySettings(settings.copy(showTarget = it)) }
        }
        findViewById<View>(R.id.valueFontSizeLayout).setOnClickListener { onFontSizeClick(it) }
        if (isBloodPressure()) {
            findViewById<View>(R.id.targetSystolicLayout).setOnClickListener { onSystolicClick(it) }
            findViewById<View>(R.id.targetDiastolicLayout).setOnClickListener { onDiastolicClick(it) }
        } else {
            findViewById<View>(getTargetLayoutId()).setOnClickListener { onTargetClick(it) }
        }
        // Sheet results are routed by request key; the listeners are tied to this activity's
        // lifecycle.
        supportFragmentManager.setFragmentResultListener("referenceNumber", this) { _, result ->
            onNumberResult(result)
        }
        supportFragmentManager.setFragmentResultListener("referenceRuler", this) { _, result ->
            onRulerResult(result)
        }
        // Registered for GlucoseUnitChangedEvent; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this)
        refreshViews()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Uses the same keys onCreate reads back; written in every mode, though only read in preview
     * mode.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("values", settings.showValues)
        outState.putBoolean("target", settings.showTarget)
        outState.putInt("font", settings.fontSize)
        outState.putFloat("value", settings.target)
        outState.putFloat("dia", settings.diastolic)
        outState.putBoolean("sysEnabled", settings.systolicTargetEnabled)
        outState.putBoolean("diaEnabled", settings.diastolicTargetEnabled)
        super.onSaveInstanceState(outState)
    }

    /**
     * Delivered on the main thread because refreshViews touches views; only glucose text depends
     * on the unit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnitChanged(@Suppress("UNUSED_PARAMETER") event: GlucoseUnitChangedEvent) {
        if (kind == RecordKind.GLUCOSE) refreshViews()
    }

    private fun onNavigationClick(view: View) {
        finish()
    }

    /**
     * Heart rate uses the integer picker with its target truncated (72.9 becomes 72). Glucose and
     * weight open the ruler sheet with the float value, the kind and the preview flag.
     */
    private fun onTargetClick(view: View) {
        if (kind == RecordKind.HEART_RATE) {
            showNumberPicker(
                "target",
                getString(R.string.aligned_target_pulse_value),
                10,
                300,
                settings.target.toInt()
            )
        } else {
            val sheet = RulerSettingSheet()
            val args = Bundle()
            args.putString("kind", kind.name)
            args.putString("field", "target")
            args.putFloat("value", settings.target)
            args.putBoolean("preview", isPreviewMode())
            sheet.arguments = args
            sheet.show(supportFragmentManager, "chartRuler")
        }
    }

    /**
     * The Int value is routed by the field the picker was opened with. Systolic may not drop below
     * the current diastolic, and diastolic may not exceed the current systolic target. Example:
     * diastolic 80, systolic 75 gives an error toast and no change, while 80 is accepted. The else
     * branch handles the heart-rate "target" field.
     */
    private fun onNumberResult(result: Bundle) {
        val value = result.getInt("value")
        when (result.getString("field")) {
            "font" -> applySettings(settings.copy(fontSize = value))
            "sys" -> {
                if (value.toFloat() >= settings.diastolic) {
                    applySettings(settings.copy(target = value.toFloat()))
                } else {
                    showSysDiaError()
                }
            }
            "dia" -> {
                if (value.toFloat() <= settings.target) {
                    applySettings(settings.copy(diastolic = value.toFloat()))
                } else {
                    showSysDiaError()
                }
            }
            else -> applySettings(settings.copy(target = value.toFloat()))
        }
    }

    /**
     * Values of zero or less are ignored. Glucose values that GlucoseValidator rejects are dropped
     * silently, with no message shown.
     */
    private fun onRulerResult(result: Bundle) {
        val value = result.getFloat("value")
        if (value > 0f) {
            if (kind == RecordKind.GLUCOSE && !GlucoseValidator.isValid(kind, value)) {
                return
            }
            applySettings(settings.copy(target = value))
        }
    }

    /**
     * Font size is limited to 10–20.
     */
    private fun onFontSizeClick(view: View) {
        showNumberPicker(
            "font",
            getString(R.string.aligned_value_font_size),
            10,
            20,
            settings.fontSize
        )
    }

    /**
     * Opens with the systolic target, which is stored in settings.target, truncated to an Int.
     */
    private fun onSystolicClick(view: View) {
        showNumberPicker(
            "sys",
            getString(R.string.aligned_target_systolic_value) + "(mmHg)",
            20,
            300,
            settings.target.toInt()
        )
    }

    private fun onDiastolicClick(view: View) {
        showNumberPicker(
            "dia",
            getString(R.string.aligned_target_diastolic_value) + "(mmHg)",
            20,
            300,
            settings.diastolic.toInt()
        )
    }

    /**
     * The safe call skips ids missing from the current layout. The guard filters out changes made
     * by refreshViews.
     */
    private fun bindSwitch(id: Int, change: (Boolean) -> Unit) {
        findViewById<MaterialSwitch>(id)?.setOnCheckedChangeListener { _, isChecked ->
            if (!suppressListeners) change(isChecked)
        }
    }

    private fun refreshViews() {
        // Raised for the whole refresh, since every isChecked assignment below fires the switch
        // listeners.
        suppressListeners = true
        toolbar.subtitle = null
        toolbar.title = getString(
            when (kind) {
                RecordKind.BLOOD_PRESSURE -> CnFrameworkR.string.health_chart_blood_pressure
                RecordKind.GLUCOSE -> CnFrameworkR.string.health_chart_glucose
                RecordKind.HEART_RATE -> CnFrameworkR.string.health_chart_heart_rate
                RecordKind.WEIGHT -> CnFrameworkR.string.health_chart_weight
            }
        )
        findViewById<MaterialSwitch>(R.id.showChatValueSwitch).isChecked = settings.showValues
        findViewById<TextView>(R.id.valueFontSizeTextView).text = settings.fontSize.toString()
        if (isBloodPressure()) {
            findViewById<MaterialSwitch>(R.id.showTargetSystolicSwitch).isChecked =
                settings.systolicTargetEnabled
            findViewById<MaterialSwitch>(R.id.showTargetDiastolicSwitch).isChecked =
                settings.diastolicTargetEnabled
            // Each value row is hidden while its switch is off, so only enabled targets can be
            // edited.
            findViewById<View>(R.id.targetSystolicLayout).visibility =
                if (settings.systolicTargetEnabled) View.VISIBLE else View.GONE
            findViewById<View>(R.id.targetDiastolicLayout).visibility =
                if (settings.diastolicTargetEnabled) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.targetSystolicTextView).text =
                settings.target.toInt().toString()
            findViewById<TextView>(R.id.targetDiastolicTextView).text =
                settings.diastolic.toInt().toString()
        } else {
            findViewById<MaterialSwitch>(getTargetSwitchId()).isChecked = settings.showTarget
            findViewById<View>(getTargetLayoutId()).visibility =
                if (settings.showTarget) View.VISIBLE else View.GONE
            // Glucose is formatted by the current unit. Heart rate is shown as an integer. Weight
            // uses Float.toString, so 65 shows as "65.0".
            findViewById<TextView>(getTargetTextViewId()).text = if (kind == RecordKind.GLUCOSE) {
                getGlucoseUnit().format(settings.target)
            } else if (kind == RecordKind.HEART_RATE) {
                settings.target.toInt().toString()
            } else {
                settings.target.toString()
            }
            if (kind == RecordKind.GLUCOSE) {
                findViewById<TextView>(R.id.bsUnitTextView).text = getGlucoseUnit().label
            }
        }
        suppressListeners = false
    }

    /**
     * The steps run in order: replace, persist (skipped in preview mode), redraw. Redrawing last
     * means the views always show the stored value, including after the sys/dia checks reject
     * nothing.
     */
    private fun applySettings(updated: RecordChartSettings) {
        settings = updated
        if (!isPreviewMode()) settings.save(kind)
        refreshViews()
    }

    private fun dpToPx(value: Int): Int =
        (value * resources.displayMetrics.density).toInt()

    /**
     * Shown when a systolic/diastolic pick breaks their ordering; settings stay unchanged.
     */
    private fun showSysDiaError() {
        Toast.makeText(this, R.string.aligned_sys_big_dia, Toast.LENGTH_LONG).show()
    }

    private fun showNumberPicker(field: String, title: String, min: Int, max: Int, value: Int) {
        val sheet = NumberPickerSheet()
        val args = Bundle()
        args.putString("field", field)
        args.putString("title", title)
        args.putInt("min", min)
        args.putInt("max", max)
        args.putInt("value", value)
        sheet.arguments = args
        sheet.show(supportFragmentManager, "chartNumber")
    }

    /**
     * The else branch serves weight. Blood pressure never calls these id helpers, since it uses
     * its own rows.
     */
    private fun getTargetLayoutId(): Int = when (kind) {
        RecordKind.GLUCOSE -> R.id.targetBSLayout
        RecordKind.HEART_RATE -> R.id.targetPulseLayout
        else -> R.id.targetWeightLayout
    }

    private fun getTargetTextViewId(): Int = when (kind) {
        RecordKind.GLUCOSE -> R.id.targetBSTextView
        RecordKind.HEART_RATE -> R.id.targetPulseTextView
        else -> R.id.targetWeightTextView
    }

    private fun getTargetSwitchId(): Int = when (kind) {
        RecordKind.GLUCOSE -> R.id.showTargetBSSwitch
        RecordKind.HEART_RATE -> R.id.showTargetPulseSwitch
        else -> R.id.showTargetWeightSwitch
    }

    private fun isBloodPressure(): Boolean = kind == RecordKind.BLOOD_PRESSURE

    /**
     * Decides both whether applySettings saves and whether the instance state is restored.
     */
    private fun isPreviewMode(): Boolean = RemoveAdsGate.canBypass(this)

    /**
     * In preview mode the draft unit is read, matching the unsaved settings.
     */
    private fun getGlucoseUnit(): GlucoseUnit =
        GlucoseUnitPreference.loadUnit(useDraft = isPreviewMode())

    companion object
}

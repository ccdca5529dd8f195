/*
 * Opens the shared chart-settings picker from HealthChartSettingsUi using this app's layout, title
 * view and four row ids. Each entry pairs a label string with its row and starts
 * ChartSettingsActivity when that row is chosen. The intent carries a "kind" extra naming the
 * chart type and a "settings_preview" flag. The trailing lambda passed to show builds an
 * EdgeToEdgeBottomSheet for the activity.
 */
package com.calvidex.bloodpressure.main.settings

import android.content.Intent
import com.calvidex.bloodpressure.BaseBloodPressureActivity
import com.calvidex.bloodpressure.R
import com.calvidex.cnframework.health.HealthChartSettingsUi

object ChartSettingsSheet {
    fun show(activity: BaseBloodPressureActivity) {
        HealthChartSettingsUi.show(
            activity = activity,
            layoutRes = R.layout.aligned_alert_select_data_type,
            titleRes = R.id.titleTextView,
            rowIds = listOf(R.id.bloodpressureLayout, R.id.bloodsugarLayout, R.id.heartRateLayout, R.id.weightLayout),
            entries = listOf(
                HealthChartSettingsUi.Entry(com.calvidex.cnframework.R.string.health_chart_blood_pressure, R.id.bloodpressureLayout) {
                    // The preview flag is read from RemoveAdsGate when the row is chosen, not when
                    // the sheet is built, so it reflects the gate at that moment.
                    activity.startActivity(Intent(activity, ChartSettingsActivity::class.java)
                        .putExtra("kind", "BLOOD_PRESSURE")
                        .putExtra("settings_preview", RemoveAdsGate.canBypass(activity)))
                },
                HealthChartSettingsUi.Entry(com.calvidex.cnframework.R.string.health_chart_glucose, R.id.bloodsugarLayout) {
                    // Identical to the blood pressure launch except for the "GLUCOSE" kind string.
                    activity.startActivity(Intent(activity, ChartSettingsActivity::class.java)
                        .putExtra("kind", "GLUCOSE")
                        .putExtra("settings_preview", RemoveAdsGate.canBypass(activity)))
                },
                HealthChartSettingsUi.Entry(com.calvidex.cnframework.R.string.health_chart_heart_rate, R.id.heartRateLayout) {
                    // Only the kind string differs from the other launches.
                    activity.startActivity(Intent(activity, ChartSettingsActivity::class.java)
                        .putExtra("kind", "HEART_RATE")
                        .putExtra("settings_preview", RemoveAdsGate.canBypass(activity)))
                },
                HealthChartSettingsUi.Entry(com.calvidex.cnframework.R.string.health_chart_weight, R.id.weightLayout) {
                    // Same launch again, with "WEIGHT" as the kind.
                    activity.startActivity(Intent(activity, ChartSettingsActivity::class.java)
                        .putExtra("kind", "WEIGHT")
                        .putExtra("settings_preview", RemoveAdsGate.canBypass(activity)))
                },
            ),
        ) { EdgeToEdgeBottomSheet(activity) }
    }
}

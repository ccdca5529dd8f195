/*
 * Callback that refreshes the weekly report activity's knowledge list, scores and health advice
 * from its records, in that order.
 */
package com.calvidex.bloodpressure.main.analysis.report

class TimeSettingAlertAction(
    private val activity: BloodPressureWeekReportActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.updateKnowledgeListFromRecords()
        activity.updateScoresFromRecords()
        activity.updateHealthAdviceFromRecords()
    }
}

package com.calvidex.bloodpressure.main.track

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.calvidex.bloodpressure.R

/**
 * A chart screen opened with the extra "share_chart" shares its chart as a PNG once the chart is
 * drawn. The request survives recreation until it is answered.
 */
class ChartShareHelper(private val activity: Activity, savedInstanceState: Bundle?) {
    /**
     * Saved state wins over the intent, so a request already answered before recreation is not
     * made again.
     */
    private var pending = savedInstanceState?.getBoolean(KEY) ?: activity.intent.getBooleanExtra(EXTRA_SHARE, false)

    fun saveState(outState: Bundle) = outState.putBoolean(KEY, pending)

    /** Answers a pending request: shares [chart] after its next layout, or says there is no data. */
    fun shareChartIfRequested(chart: View, hasData: Boolean) {
        if (!pending) return
        // Cleared before sharing, so a later call (data loaded again) does nothing.
        pending = false
        if (hasData) chart.post { RecordChartHelper.shareChartImage(activity, chart) }
        else Toast.makeText(activity, R.string.no_data, Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val EXTRA_SHARE = "share_chart"
        private const val KEY = "chart_share_pending"
    }
}

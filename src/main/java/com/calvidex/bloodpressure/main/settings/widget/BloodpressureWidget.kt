package com.calvidex.bloodpressure.main.settings.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import app.ui.WidgetUpdater
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.main.track.data.BPRecordDataBase
import data.bloodpressure.BaseRanges
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * A home-screen widget showing the latest blood-pressure reading. A tap starts the app like a
 * launch (launcher activity, the splash) with the widget's start value, so MainActivity opens the
 * record editor.
 */
abstract class BloodpressureWidget(private val layoutResId: Int, private val requestCode: Int) : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // The reading is read off the main thread; the broadcast stays alive until the views are set.
        val pending = goAsync()
        WidgetUpdater.executor.execute {
            try {
                // Every instance of this provider gets the same views, since each shows the latest
                // reading.
                appWidgetManager.updateAppWidget(appWidgetIds, buildViews(context))
            } finally {
                // finish sits in finally, so a failed database read still ends the broadcast.
                pending?.finish()
            }
        }
    }

    private fun buildViews(context: Context): RemoteViews {
        val views = RemoteViews(context.packageName, layoutResId)
        // Read on WidgetUpdater's executor, off the main thread, where database queries belong.
        val latest = BPRecordDataBase.getDatabase().recordDao().latestRecord
        if (latest == null) {
            views.setTextViewText(R.id.systolicValueTextView, "--")
            views.setTextViewText(R.id.diastolicValueTextView, "--")
            // With no readings, dashes are shown with a blank time, and the ring keeps the
            // layout's own colour.
            views.setTextViewText(R.id.recordTimeTextView, "")
        } else {
            views.setTextViewText(R.id.systolicValueTextView, latest.systolicBP.toString())
            views.setTextViewText(R.id.diastolicValueTextView, latest.diastolicBP.toString())
            views.setTextViewText(
                R.id.recordTimeTextView,
                SimpleDateFormat("M月d日, HH:mm", Locale.getDefault()).format(latest.time),
            )
            // The ring's tint comes from both values together through BaseRanges.
            views.setInt(R.id.topRoundImageView, "setColorFilter", BaseRanges.colorFor(latest.systolicBP, latest.diastolicBP))
        }
        val open = launch(context, "EXTRA_VALUE_WIDGET_RECORD")
        listOf(R.id.topRoundImageView, R.id.systolicValueTextView, R.id.diastolicValueTextView, R.id.recordTimeTextView)
            .forEach { views.setOnClickPendingIntent(it, open) }
        return views
    }

    /** The task is cleared so the splash runs even when the app is already open. */
    private fun launch(context: Context, startFrom: String): PendingIntent {
        val intent = Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER)
            .setPackage(context.packageName)
            .putExtra("EXTRA_KEY_START_FROM", startFrom)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // The request code differs per widget class (11, 12), so the two PendingIntents stay
        // apart. FLAG_UPDATE_CURRENT refreshes the extras of an existing one.
        return PendingIntent.getActivity(
            context, requestCode, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
    }
}

/**
 * Each widget size brings its own layout and its own request code.
 */
class BloodpressureWidget1 : BloodpressureWidget(R.layout.aligned_layout_bloodpressure_widget1, 11)

class BloodpressureWidget2 : BloodpressureWidget(R.layout.aligned_layout_bloodpressure_widget2, 12)

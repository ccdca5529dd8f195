/*
 * Asks both widget providers to redraw by sending each the standard update broadcast with its
 * current widget ids. Providers with no placed widgets are skipped. The executor is a shared
 * single-thread pool that updateWidgets does not use; the sends run on the caller's thread.
 */
package app.ui

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.calvidex.bloodpressure.main.settings.widget.BloodpressureWidget1
import com.calvidex.bloodpressure.main.settings.widget.BloodpressureWidget2
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object WidgetUpdater {
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    fun updateWidgets(context: Context) {
        val widgetManager = AppWidgetManager.getInstance(context)
        val widgetProviders = listOf(
            BloodpressureWidget1::class.java,
            BloodpressureWidget2::class.java
        )

        widgetProviders.forEach { provider ->
            val widgetComponent = ComponentName(context, provider)
            // Ids of every instance of this provider currently placed, or an empty array when none
            // are.
            val widgetIds = widgetManager.getAppWidgetIds(widgetComponent)

            if (widgetIds.isNotEmpty()) {
                // Setting component makes the broadcast explicit, so only this provider receives
                // it, and the ids extra names the instances to update.
                val updateIntent = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).apply {
                    component = widgetComponent
                    putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds)
                }
                context.sendBroadcast(updateIntent)
            }
        }
    }

}

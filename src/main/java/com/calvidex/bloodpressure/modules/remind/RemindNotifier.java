package com.calvidex.bloodpressure.modules.remind;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.calvidex.bloodpressure.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Posts the reminder notifications and the ongoing one. Tapping them starts the app like a launch
 * (through the launcher activity, the splash) with the start value MainActivity handles: a
 * measure reminder opens the record editor, a pill reminder just enters the app.
 */
public abstract class RemindNotifier {
    static final int ONGOING_ID = -1000;
    private static final String EXTRA_KEY_START_FROM = "EXTRA_KEY_START_FROM";

    static String title(Context context, ReminderEntry entry) {
        if (entry.isPill()) return context.getString(R.string.aligned_pill_remind);
        switch (Math.max(0, Math.min(3, entry.getKind()))) {
            case 1: return context.getString(R.string.aligned_bloodsugar_record_remind);
            case 2: return context.getString(R.string.aligned_heartrate_record_remind);
            case 3: return context.getString(R.string.aligned_weight_record_remind);
            default: return context.getString(R.string.aligned_bloodpressure_record_remind);
        }
    }

    /** A measure reminder shows its note; a pill reminder its name, type and dose. */
    static String text(ReminderEntry entry) {
        if (!entry.isPill()) return entry.getNote();
        List<String> parts = new ArrayList<>();
        for (String part : new String[]{entry.getTitle(), entry.getNote(), entry.getDose()}) {
            if (!part.trim().isEmpty()) parts.add(part);
        }
        return TextUtils.join("，", parts);
    }

    static void notify(Context context, int id, String title, String text, boolean pill) {
        PendingIntent open = pill
                ? launch(context, 2, "EXTRA_VALUE_NORMAL_NOTIFICATION_ENTER")
                : launch(context, 1, "EXTRA_VALUE_NORMAL_NOTIFICATION_RECORD");
        Notification notification = new NotificationCompat.Builder(context, RemindScheduler.CHANNEL_NORMAL)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(text)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setContentIntent(open)
                .build();
        context.getSystemService(NotificationManager.class).notify(id, notification);
    }

    static void showOngoing(Context context) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_ongoing_notification);
        views.setOnClickPendingIntent(R.id.ongoingRecordButton,
                launch(context, 3, "EXTRA_VALUE_ONGOING_NOTIFICATION_RECORD"));
        Notification notification = new NotificationCompat.Builder(context, RemindScheduler.CHANNEL_ONGOING)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setCustomContentView(views)
                .setContentIntent(launch(context, 4, "EXTRA_VALUE_ONGOING_NOTIFICATION_ENTER"))
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .build();
        context.getSystemService(NotificationManager.class).notify(ONGOING_ID, notification);
    }

    static void cancelOngoing(Context context) {
        context.getSystemService(NotificationManager.class).cancel(ONGOING_ID);
    }

    /**
     * One request code per start value, so each PendingIntent keeps its own extra. The task is
     * cleared so the splash runs even when the app is already open.
     */
    private static PendingIntent launch(Context context, int requestCode, String startFrom) {
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName())
                .putExtra(EXTRA_KEY_START_FROM, startFrom)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return PendingIntent.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}

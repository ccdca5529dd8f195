package com.calvidex.bloodpressure.modules.remind;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;

import com.calvidex.bloodpressure.modules.remind.data.BPMeasureRemindData;
import com.calvidex.bloodpressure.modules.remind.data.PillRemindData;
import com.calvidex.bloodpressure.modules.remind.data.RemindDataBase;
import com.calvidex.bloodpressure.modules.remind.data.RemindDataHelper;
import com.calvidex.cnframework.HBApplication;
import com.calvidex.cnframework.mmkv.HBMMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import app.remind.db.RemindDao;

/**
 * The one reminder scheduler. A single AlarmManager alarm stands for the earliest next time among
 * the enabled reminders and carries the reminders due then to {@link RemindReceiver}, which has
 * {@link RemindNotifier} post them and schedules the next time. Every save runs
 * {@link #scheduleAll()} again, so the one alarm always follows the stored reminders, and a
 * disabled or deleted reminder leaves no alarm behind. Also creates the notification channels
 * and keeps the ongoing notification shown while it is enabled.
 */
public abstract class RemindScheduler {
    public static final String CHANNEL_ONGOING = "NOTIFICATION_CHANNEL_ID_ONGOING_1000";
    public static final String CHANNEL_NORMAL = "NOTIFICATION_CHANNEL_ID_NORMAL_1000";
    static final String ACTION_REMIND = "com.calvidex.bloodpressure.action.REMIND";
    static final String EXTRA_AT = "EXTRA_REMIND_AT";
    static final String EXTRA_IDS = "EXTRA_REMIND_IDS";
    static final String EXTRA_PILLS = "EXTRA_REMIND_PILLS";
    static final String EXTRA_TITLES = "EXTRA_REMIND_TITLES";
    static final String EXTRA_TEXTS = "EXTRA_REMIND_TEXTS";
    private static final String MMKV_ONGOING_ENABLED = "MMKV_ONGOING_NOTIFICATION_ENABLED";

    public static void createChannels(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // The ongoing channel makes no sound, vibration or light.
        NotificationChannel ongoing = new NotificationChannel(CHANNEL_ONGOING, "常驻通知栏", NotificationManager.IMPORTANCE_DEFAULT);
        ongoing.setSound(null, null);
        ongoing.enableVibration(false);
        ongoing.enableLights(false);
        manager.createNotificationChannel(ongoing);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_NORMAL, "通知", NotificationManager.IMPORTANCE_HIGH));
    }

    /** Sets the alarm for the first reminder time after now. */
    public static void scheduleAll() {
        scheduleAfter(System.currentTimeMillis());
    }

    static void scheduleAfter(long fromMillis) {
        Context context = HBApplication.Companion.getContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Room refuses the main thread: the read runs on RemindDataHelper's thread, after every
            // reminder insert posted there before it.
            RemindDataHelper.INSTANCE.getWorkHandler().post(() -> schedule(context, fromMillis));
        } else {
            schedule(context, fromMillis);
        }
    }

    private static void schedule(Context context, long fromMillis) {
        RemindDao dao = RemindDataBase.Companion.getInstance().getRemindDao();
        List<ReminderEntry> entries = new ArrayList<>();
        for (BPMeasureRemindData data : dao.getAllBpMeasureRemind()) {
            entries.add(ReminderEntry.Companion.fromBpMeasureData(data));
        }
        for (PillRemindData data : dao.getAllPillRemind()) {
            entries.add(ReminderEntry.Companion.fromPillRemindData(data));
        }
        // The earliest next time of the enabled reminders, and every reminder due at it.
        long at = Long.MAX_VALUE;
        List<ReminderEntry> due = new ArrayList<>();
        for (ReminderEntry entry : entries) {
            Long next = entry.getEnabled()
                    ? WeekDays.INSTANCE.nextTriggerTime(entry.getTime(), entry.getRepeat(), fromMillis, TimeZone.getDefault())
                    : null;
            if (next == null || next > at) continue;
            if (next < at) due.clear();
            at = next;
            due.add(entry);
        }
        AlarmManager alarmManager = context.getSystemService(AlarmManager.class);
        Intent intent = new Intent(context, RemindReceiver.class).setAction(ACTION_REMIND);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        if (due.isEmpty()) {
            alarmManager.cancel(PendingIntent.getBroadcast(context, 0, intent, flags));
            return;
        }
        // Plain values only: the alarm's intent passes through the system, which cannot read the
        // app's own Parcelables.
        int[] ids = new int[due.size()];
        boolean[] pills = new boolean[due.size()];
        String[] titles = new String[due.size()];
        String[] texts = new String[due.size()];
        for (int i = 0; i < due.size(); i++) {
            ReminderEntry entry = due.get(i);
            ids[i] = entry.getId() * 2 + (entry.isPill() ? 1 : 0);
            pills[i] = entry.isPill();
            titles[i] = RemindNotifier.title(context, entry);
            texts[i] = RemindNotifier.text(entry);
        }
        intent.putExtra(EXTRA_AT, at).putExtra(EXTRA_IDS, ids).putExtra(EXTRA_PILLS, pills)
                .putExtra(EXTRA_TITLES, titles).putExtra(EXTRA_TEXTS, texts);
        PendingIntent operation = PendingIntent.getBroadcast(context, 0, intent, flags);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, at, operation);
        } else {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, at, operation);
        }
    }

    /** Whether the ongoing notification is on; it is until the user turns it off in Settings. */
    public static boolean isEnabled() {
        return HBMMKV.INSTANCE.getBoolean(MMKV_ONGOING_ENABLED, true);
    }

    public static void setEnabled(boolean enabled) {
        HBMMKV.INSTANCE.putBoolean(MMKV_ONGOING_ENABLED, enabled);
        updateOngoingNotification();
    }

    public static void updateOngoingNotification() {
        Context context = HBApplication.Companion.getContext();
        if (isEnabled()) {
            RemindNotifier.showOngoing(context);
        } else {
            RemindNotifier.cancelOngoing(context);
        }
    }
}

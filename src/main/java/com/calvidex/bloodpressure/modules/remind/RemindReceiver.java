package com.calvidex.bloodpressure.modules.remind;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the reminder alarm set by {@link RemindScheduler}: posts a notification for each
 * reminder due and sets the alarm for the next time. After a reboot (alarms are lost) it only
 * schedules again.
 */
public class RemindReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!RemindScheduler.ACTION_REMIND.equals(intent.getAction())) {
            RemindScheduler.scheduleAll();
            return;
        }
        int[] ids = intent.getIntArrayExtra(RemindScheduler.EXTRA_IDS);
        boolean[] pills = intent.getBooleanArrayExtra(RemindScheduler.EXTRA_PILLS);
        String[] titles = intent.getStringArrayExtra(RemindScheduler.EXTRA_TITLES);
        String[] texts = intent.getStringArrayExtra(RemindScheduler.EXTRA_TEXTS);
        for (int i = 0; i < ids.length; i++) {
            RemindNotifier.notify(context, ids[i], titles[i], texts[i], pills[i]);
        }
        // From the time just served at the earliest, so an alarm that came a little early does
        // not find the same time again.
        long at = intent.getLongExtra(RemindScheduler.EXTRA_AT, 0L);
        RemindScheduler.scheduleAfter(Math.max(System.currentTimeMillis(), at));
    }
}

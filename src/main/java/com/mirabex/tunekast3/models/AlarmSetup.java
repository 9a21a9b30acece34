package com.mirabex.tunekast3.models;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.axhive.logging.LogFactory;
import com.mirabex.tunekast3.activities.WebInfoActivity;
import com.mirabex.tunekast3.utils.AlarmBroadcastReceiver;
import com.mirabex.tunekast3.utils.StorageDAO;

import java.io.Serializable;
import java.util.Calendar;

import roboguice.RoboGuice;

/**
 * The saved alarm (hour, minute and the request code of its pending intent), and the scheduling and
 * opening of the station's alarm page. Fields that were never saved read -1.
 */
public class AlarmSetup implements Serializable {

    /**
     * -1 can never be a saved hour (0 to 23) or minute, so it marks a field that was never saved.
     */
    private int preStartHour = -1;
    private int preStartMinute = -1;
    private int lastPendingIntentCode = -1;

    public int getPreStartHour() {
        return preStartHour;
    }

    public int getPreStartMinute() {
        return preStartMinute;
    }

    public int getLastPendingIntentCode() {
        return lastPendingIntentCode;
    }

    /**
     * @return 0 when the time of day hour:minute has come (within its minute), else the time of its
     * next occurrence; wait[0] gets the time left
     */
    public static long getNextAlarmTime(int hour, int minute, long[] wait) {
        // The time is read once, so every comparison below uses the same instant.
        long now = System.currentTimeMillis();
        Calendar alarm = Calendar.getInstance();
        alarm.setTimeInMillis(now);
        alarm.set(Calendar.HOUR_OF_DAY, hour);
        alarm.set(Calendar.MINUTE, minute);
        alarm.set(Calendar.SECOND, 0);
        alarm.set(Calendar.MILLISECOND, 0);
        // For example, with the alarm at 7:00 and now 7:00:30, it is 30000 ms past, under 60000,
        // so it returns 0. At 7:05 it moves to 7:00 the next day, 86100000 ms ahead on a day
        // without a clock change.
        if (alarm.getTimeInMillis() <= now) {
            if (now - alarm.getTimeInMillis() < 60000L) {
                // wait must have at least one element, or this throws
                // ArrayIndexOutOfBoundsException.
                wait[0] = 0;
                return 0;
            }
            // Adding a calendar day keeps the wall-clock time across a daylight-saving change, so
            // wait may be an hour more or less than 24 h minus the time already passed.
            alarm.add(Calendar.DAY_OF_MONTH, 1);
        }
        wait[0] = alarm.getTimeInMillis() - now;
        return alarm.getTimeInMillis();
    }

    /**
     * Opens the alarm page url in WebInfoActivity, in a new task; early is true when it opens before
     * the alarm time.
     */
    public static void openAlarmActivity(Context context, String url, boolean early) {
        LogFactory.get().i(AlarmSetup.class, "Open alarm page " + url + (early ? " early" : ""));
        // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an activity, such as a
        // broadcast receiver.
        context.startActivity(new Intent(context, WebInfoActivity.class)
                .putExtra(WebInfoActivity.CONTENT_URL, url)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Schedules the alarm broadcast for hour:minute at time under request code intentId, and saves
     * the alarm so that BootReceiver can schedule it again after a reboot.
     */
    public static void startWaitPediod(Context context, int hour, int minute, long time, int intentId) {
        Intent intent = new Intent(context, AlarmBroadcastReceiver.class)
                .putExtra("ALARM_HOUR", hour)
                .putExtra("ALARM_MINUTE", minute)
                .putExtra("ALARM_INTENT_ID", intentId);
        // The same intentId replaces the earlier pending intent, and FLAG_UPDATE_CURRENT refreshes
        // its extras. Newer Android requires a mutability flag such as FLAG_IMMUTABLE.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, intentId, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE))
                .set(AlarmManager.RTC_WAKEUP, time, pendingIntent);

        // Saved only after the alarm is scheduled, with -1 never stored for a scheduled alarm.
        AlarmSetup setup = new AlarmSetup();
        setup.preStartHour = hour;
        setup.preStartMinute = minute;
        setup.lastPendingIntentCode = intentId;
        RoboGuice.getInjector(context.getApplicationContext()).getInstance(StorageDAO.class).saveData(setup);
        LogFactory.get().i(AlarmSetup.class, "Alarm " + hour + ":" + minute + " scheduled at " + time);
    }
}

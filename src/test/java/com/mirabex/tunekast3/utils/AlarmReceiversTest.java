package com.mirabex.tunekast3.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.mirabex.tunekast3.StationServer;
import com.mirabex.tunekast3.activities.BaseActivity;
import com.mirabex.tunekast3.activities.WebInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPendingIntent;

import java.util.Calendar;

import roboguice.RoboGuice;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiversTest {

    private static final String ALARM_URL = "http://127.0.0.1:18080/alarm.html";
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    /** The clock's minute plus addMinutes, read away from a minute's edges so that the branch is certain. */
    private static Calendar clock(int addMinutes) throws InterruptedException {
        long s;
        while ((s = System.currentTimeMillis() % 60000) < 1000 || s > 50000) Thread.sleep(200);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MINUTE, addMinutes);
        // Seconds and milliseconds are zeroed to match the trigger time the receiver schedules,
        // which assertScheduled compares exactly.
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private void send(Intent intent) {
        app.sendBroadcast(intent);
        // Idles the main looper so the broadcast is delivered before the checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void alarm(Calendar time, int id) {
        send(new Intent(app, AlarmBroadcastReceiver.class).putExtra("ALARM_INTENT_ID", id)
                .putExtra("ALARM_HOUR", time.get(Calendar.HOUR_OF_DAY)).putExtra("ALARM_MINUTE", time.get(Calendar.MINUTE)));
    }

    /** Loads the station profile as the app does, which saves it. */
    private void loadProfile() throws Exception {
        StationServer.start();
        try {
            assertNotNull(RoboGuice.getInjector(app).getInstance(MirabexHttpUtils.class).getStationProfileSync(null));
        } finally {
            StationServer.stop();
        }
    }

    private void assertOpened(String url) {
        Intent started = shadowOf(app).getNextStartedActivity();
        if (url == null) {
            assertNull(started);
            return;
        }
        assertEquals(WebInfoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(url, started.getStringExtra("content_url"));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /** Asserts that exactly one alarm is scheduled, as given, and takes it off. */
    private void assertScheduled(Calendar time, int id) {
        ShadowAlarmManager.ScheduledAlarm scheduled = alarms.getNextScheduledAlarm();
        // With the first alarm taken off, nothing may remain.
        assertNull(alarms.peekNextScheduledAlarm());
        assertEquals(time.getTimeInMillis(), scheduled.getTriggerAtMs());
        ShadowPendingIntent pending = shadowOf(scheduled.operation);
        assertEquals(id, pending.getRequestCode());
        Intent intent = pending.getSavedIntent();
        assertEquals(AlarmBroadcastReceiver.class.getName(), intent.getComponent().getClassName());
        assertEquals(time.get(Calendar.HOUR_OF_DAY), intent.getIntExtra("ALARM_HOUR", -1));
        assertEquals(time.get(Calendar.MINUTE), intent.getIntExtra("ALARM_MINUTE", -1));
        assertEquals(id, intent.getIntExtra("ALARM_INTENT_ID", -1));
    }

    @Test
    public void alarmAtItsTimeOpensTheSavedProfilesAlarmPage() throws Exception {
        // Without a saved profile, a due alarm opens nothing.
        alarm(clock(0), 1);
        assertOpened(null);
        loadProfile();
        alarm(clock(0), 1);
        assertOpened(ALARM_URL);
        // An alarm handled at its own time is not scheduled again.
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void alarmAheadIsScheduledAndOpensEarlyOnlyUnderAMinuteWithoutRunningScreen() throws Exception {
        loadProfile();
        // Two hours ahead, the alarm is only scheduled.
        Calendar later = clock(120);
        alarm(later, 3);
        assertOpened(null);
        assertScheduled(later, 3);

        Calendar next = clock(1);
        // Due within a minute, it opens at once and is still scheduled.
        alarm(next, 4);
        assertOpened(ALARM_URL);
        assertScheduled(next, 4);

        // While a screen is resumed, an early alarm opens nothing but is still scheduled.
        ActivityController<BaseActivity> screen = Robolectric.buildActivity(BaseActivity.class).setup();
        try {
            next = clock(1);
            alarm(next, 4);
            assertOpened(null);
            assertScheduled(next, 4);
        } finally {
            // Paused so that no running screen is left for later checks.
            screen.pause();
        }
    }

    @Test
    public void alarmWithoutHourOrMinuteDoesNothing() throws Exception {
        loadProfile();
        Calendar now = clock(0);
        // No hour is given, so the receiver neither opens nor schedules anything.
        send(new Intent(app, AlarmBroadcastReceiver.class).putExtra("ALARM_MINUTE", now.get(Calendar.MINUTE)));
        assertOpened(null);
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void bootSchedulesTheSavedAlarmAgain() throws Exception {
        // With no saved alarm, boot schedules nothing.
        send(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(alarms.peekNextScheduledAlarm());

        Calendar next = clock(0);
        // 7:30, or 19:30 while the clock is in hour 7, so that it is not due within a minute
        next.set(Calendar.HOUR_OF_DAY, next.get(Calendar.HOUR_OF_DAY) == 7 ? 19 : 7);
        next.set(Calendar.MINUTE, 30);
        // A time already past today moves to tomorrow, so the alarm is ahead.
        if (next.getTimeInMillis() < System.currentTimeMillis()) next.add(Calendar.DAY_OF_MONTH, 1);
        alarm(next, 5);
        assertScheduled(next, 5);
        // assertScheduled took the alarm off, so the alarm found after boot can only come from the
        // saved one.
        send(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertScheduled(next, 5);
    }
}

package com.mirabex.tunekast3.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.mirabex.tunekast3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BlankActivityForBackgroundTestsTest {

    private ActivityController<BlankActivityForBackgroundTests> start(Integer stopType, int timeout) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BlankActivityForBackgroundTests.class);
        // A null stopType leaves the extra out, so the default type is used.
        if (stopType != null) intent.putExtra(BlankActivityForBackgroundTests.EXTRA_STOP_TYPE, stopType);
        intent.putExtra(BlankActivityForBackgroundTests.EXTRA_STOP_TIMEOUT, timeout);
        return Robolectric.buildActivity(BlankActivityForBackgroundTests.class, intent).setup();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void timerTypeCountsDownAndFinishes() throws Exception {
        Activity activity = start(BlankActivityForBackgroundTests.STOP_TYPE_BY_TIMEOUT, 3000).get();
        assertEquals("Called for timer (3000)", text(activity, R.id.call_type_text));
        // Real time is waited because the timer runs on its own thread. 6000 ms is twice the 3000
        // ms timeout.
        long end = System.currentTimeMillis() + 6000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            // Runs on the main thread whatever the timer thread has posted.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        // The timer thread must end within 2 s once the screen is finishing.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("BlankActivityForBackgroundTimer")) {
                thread.join(2000);
                assertFalse(thread.isAlive());
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Finishing by timer shows exactly one toast.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void defaultTypeShowsThirtySecondTexts() {
        // With no type and a timeout of −1, the screen shows the 30 s default.
        ActivityController<BlankActivityForBackgroundTests> controller = start(null, -1);
        Activity activity = controller.get();
        assertEquals("Called for default timer (30)", text(activity, R.id.call_type_text));
        assertEquals("Activity will stop after : 30 sec", text(activity, R.id.additional_text_view));
        assertFalse(activity.isFinishing());
        // Destroyed here, because the 30 s default is never waited for.
        controller.destroy();
    }

    @Test
    public void broadcastTypeFinishesOnStopBroadcast() {
        Activity activity = start(BlankActivityForBackgroundTests.STOP_TYPE_BY_BROADCAST, -1).get();
        assertFalse(activity.isFinishing());
        // The receiver runs, and the screen finishes, only once the main looper idles.
        activity.sendBroadcast(new Intent(BlankActivityForBackgroundTests.BROADCAST_ACTION_STOP));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}

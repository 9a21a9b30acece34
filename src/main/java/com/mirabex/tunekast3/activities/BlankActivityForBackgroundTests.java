/*
 * Shows a placeholder screen that closes itself, either after a countdown or when a stop broadcast
 * arrives, as chosen by the EXTRA_STOP_TYPE extra. Countdowns tick on a Timer thread and post
 * label updates and the final finish to the UI thread. onDestroy cancels any timer and unregisters
 * the receiver if one was registered.
 */
package com.mirabex.tunekast3.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import com.mirabex.tunekast3.R;
import com.axhive.utils.CustomToast;

import java.util.Timer;
import java.util.TimerTask;

public class BlankActivityForBackgroundTests extends Activity {

    private TextView callTypeTextView;
    private TextView additionalTextView;

    public static final String EXTRA_STOP_TIMEOUT = "EXTRA_STOP_TIMEOUT";
    public static final String EXTRA_STOP_TYPE = "EXTRA_STOP_TYPE";
    /**
     * Action that closes the screen when it was started with STOP_TYPE_BY_BROADCAST.
     */
    public static final String BROADCAST_ACTION_STOP = "com.mirabex.KKOHAM.BROADCAST_ACTION_STOP";

    private TextView titleTextView;
    private Timer timer;
    /**
     * Remaining milliseconds, lowered by 1000 on each timer tick.
     */
    private long timeout;
    private BroadcastReceiver stopReceiver;

    public static final int STOP_TYPE_BY_DEFAULT_TIMEOUT = 0;
    public static final int STOP_TYPE_BY_TIMEOUT = 1;
    public static final int STOP_TYPE_BY_BROADCAST = 2;

    public static final int DEFAULT_STOP_TIMEOUT= 30000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blank_for_background_tests);
        titleTextView = findViewById(R.id.title_text);
        callTypeTextView = findViewById(R.id.call_type_text);
        additionalTextView = findViewById(R.id.additional_text_view);
        // A missing or unknown type falls to the default branch, which uses 30000 ms.
        int intentTimeOutType = getIntent().getIntExtra(EXTRA_STOP_TYPE, STOP_TYPE_BY_DEFAULT_TIMEOUT);
        switch (intentTimeOutType) {
            case STOP_TYPE_BY_BROADCAST:
                stopReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        finish();
                    }
                };
                // The overload taking a flag exists from Android 13; RECEIVER_EXPORTED lets
                // broadcasts from other apps close this screen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    registerReceiver(stopReceiver, new IntentFilter(BROADCAST_ACTION_STOP), RECEIVER_EXPORTED);
                } else {
                    registerReceiver(stopReceiver, new IntentFilter(BROADCAST_ACTION_STOP));
                }
                break;
            case STOP_TYPE_BY_TIMEOUT:
                // A missing extra gives -1. The label shows 0 sec, because -1/1000 is 0 in integer
                // division, and the first tick (-1001 ≤ 500) finishes the screen after about one
                // second.
                int timeout = getIntent().getIntExtra(EXTRA_STOP_TIMEOUT, -1);
                callTypeTextView.setText("Called for timer (" + timeout + ")");
                additionalTextView.setText("Activity will stop after : " + timeout / 1000 + " sec");
                createStopTimer(timeout);
                break;
            case STOP_TYPE_BY_DEFAULT_TIMEOUT:
            default:
                callTypeTextView.setText("Called for default timer (" + DEFAULT_STOP_TIMEOUT / 1000 + ")");
                additionalTextView.setText("Activity will stop after : " + DEFAULT_STOP_TIMEOUT/1000 + " sec");
                createStopTimer(DEFAULT_STOP_TIMEOUT);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelTimer();
        if (stopReceiver != null) {
            unregisterReceiver(stopReceiver);
        }
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Any earlier timer is cancelled, so only one countdown runs. Ticks start after 1 s and repeat
     * every second. With 30000, tick 29 leaves 1000 and shows "1 sec", and tick 30 reaches 0 and
     * finishes. The 500 threshold covers odd values: 2500 goes to 1500, then to 500, and finishes
     * at 2 s.
     */
    private void createStopTimer(long timeout) {
        cancelTimer();
        this.timeout = timeout;
        timer = new Timer("BlankActivityForBackgroundTimer");
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                BlankActivityForBackgroundTests.this.timeout -= 1000;
                if (BlankActivityForBackgroundTests.this.timeout <= 500) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The timer is cancelled on the UI thread before finish, so no later
                            // tick posts another update.
                            cancelTimer();
                            CustomToast.showToast(getApplicationContext(), "Stop blank activity -> go foraground");
                            finish();
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            additionalTextView.setText("Activity will stop after : " + BlankActivityForBackgroundTests.this.timeout /1000+ " sec");
                        }
                    });
                }
            }
        }, 1000, 1000);
    }

}

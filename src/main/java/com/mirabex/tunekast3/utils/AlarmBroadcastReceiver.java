/*
 * Handles a broadcast that carries an alarm hour, minute and pending-intent id. It asks AlarmSetup
 * for the next alarm time and, when that time comes back as zero, opens the alarm activity with
 * the stored station profile's alarm URL. Otherwise it may open that activity early, then hands
 * the same hour, minute, time and id to AlarmSetup.startWaitPediod.
 */
package com.mirabex.tunekast3.utils;

import android.content.Context;
import android.content.Intent;

import com.mirabex.tunekast3.models.AlarmSetup;
import com.mirabex.tunekast3.models.StationProfile;
import com.google.inject.Inject;

import roboguice.receiver.RoboBroadcastReceiver;

public class AlarmBroadcastReceiver extends RoboBroadcastReceiver {

    @Inject StorageDAO storageDAO;

    @Override
    protected void handleReceive(Context context, Intent intent) {
        super.handleReceive(context, intent);
        // -1 is the default for each missing extra; the hour and minute are checked below, but the
        // intent id is passed on as is, even when it is -1.
        int hour = intent.getIntExtra("ALARM_HOUR", -1);
        int minute = intent.getIntExtra("ALARM_MINUTE", -1);
        int lastintentID = intent.getIntExtra("ALARM_INTENT_ID", -1);
        
        if (hour != -1 && minute != -1) {
            
            // One-element array used as an out parameter: after the call, wait[0] is read as the
            // remaining wait time.
            long[] wait = new long[1];
            long nextAlarmTime = AlarmSetup.getNextAlarmTime(hour, minute, wait);
            
            // A zero result skips scheduling entirely; the alarm activity opens at once with the
            // flag false.
            if (nextAlarmTime == 0 ) {
                StationProfile profile = (StationProfile)storageDAO.restoreDataWithParam(StationProfile.class, false);
                
                if (profile != null) {
                    AlarmSetup.openAlarmActivity(context, profile.getAlarmUrl(), false);
                }
            } else {
                long waittime = wait[0];
                // Less than a minute left: open the alarm screen now if the app is not running
                if (waittime > 0 && waittime < 60000L) {
                    boolean appIsRunning = MirabexAppUtils.getRunningInstance(context);
                    if (!appIsRunning) {
                        StationProfile profile = (StationProfile)storageDAO.restoreDataWithParam(StationProfile.class, false);
                        
                        if (profile != null) {
                            AlarmSetup.openAlarmActivity(context, profile.getAlarmUrl(), true);
                        }                        
                    }
                }
                
                // Reached whether or not the early open above happened, so this branch always
                // starts a new wait period.
                AlarmSetup.startWaitPediod(context, hour, minute, nextAlarmTime, lastintentID);
            }
        }
    }
}

/*
 * Re-arms the alarm when its broadcast arrives, using the pre-start hour, minute and last
 * pending-intent code saved in AlarmSetup through StorageDAO instead of intent extras. After
 * validating those three values it follows the same path as AlarmBroadcastReceiver. It opens the
 * alarm activity right away when AlarmSetup.getNextAlarmTime returns zero; otherwise it may open
 * it early and then starts the wait period.
 */
package com.mirabex.tunekast3.utils;

import android.content.Context;
import android.content.Intent;

import com.mirabex.tunekast3.models.AlarmSetup;
import com.mirabex.tunekast3.models.StationProfile;
import com.axhive.logging.LogFactory;
import com.google.inject.Inject;

import roboguice.receiver.RoboBroadcastReceiver;

public class BootReceiver extends RoboBroadcastReceiver {
    @Inject StorageDAO storageDAO;
    
    
    @Override
    protected void handleReceive(Context context, Intent intent) {
        super.handleReceive(context, intent);
        
        // The stored AlarmSetup is the only source of time and id here; its result is used
        // directly with no null check.
        AlarmSetup alarmSetup = (AlarmSetup)storageDAO.restoreData(AlarmSetup.class);
        int hour = alarmSetup.getPreStartHour();
        int minute = alarmSetup.getPreStartMinute();
        int lastintentID = alarmSetup.getLastPendingIntentCode();
        
        // A -1 in any of the three values stops here with a logged error, so startWaitPediod never
        // receives a -1 intent id from this receiver.
        if (lastintentID == -1 || hour == -1 || minute == -1) {
            LogFactory.get().e(BootReceiver.class, "wrong Alarm Time");
            return;
        }
        
        long[] wait = new long[1];
        // wait[0] is filled in by the call and read below as the remaining wait time.
        long nextAlarmTime = AlarmSetup.getNextAlarmTime(hour, minute, wait);
        
        // Zero means no wait period is started; the alarm activity opens immediately with the flag
        // false.
        if (nextAlarmTime == 0 ) {
            StationProfile profile = (StationProfile)storageDAO.restoreDataWithParam(StationProfile.class, false);
            if (profile != null) {
                AlarmSetup.openAlarmActivity(context, profile.getAlarmUrl(), false);
            }
        } else {
            
            long waittime = wait[0];

            // Less than a minute left: open the alarm screen now if the app is not running
            if (waittime > 0 && waittime < 60000L) {
                // When an instance is already running, nothing is opened here and only the wait
                // period below is started.
                boolean appIsRunning = MirabexAppUtils.getRunningInstance(context);
                if (!appIsRunning) {
                    StationProfile profile = (StationProfile)storageDAO.restoreDataWithParam(StationProfile.class, false);
                    
                    if (profile != null) {
                        AlarmSetup.openAlarmActivity(context, profile.getAlarmUrl(), true);
                    }                        
                }
            }
            
            // Uses the same pending-intent code restored from storage, so the rescheduled alarm
            // keeps the id saved before.
            AlarmSetup.startWaitPediod(context, hour, minute, nextAlarmTime, lastintentID);
        }
    }
}

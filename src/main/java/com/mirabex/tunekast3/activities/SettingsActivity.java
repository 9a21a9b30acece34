/*
 * Builds the debug tester row: onCreate creates both testers and shows the first, showTester fills
 * the row for the chosen one, and startTester starts it, adds the ad sync run for that tester and
 * opens SplashActivity, which hands itself to the tester at test point 100. The chosen index is
 * the only state shared between the name tap and the row.
 */
package com.mirabex.tunekast3.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.axhive.logging.LogFactory;
import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.databinding.SettingsActivityBinding;
import com.mirabex.tunekast3.test.tests.AdSyncDataTester;
import com.mirabex.tunekast3.test.tests.ImagesTester;
import com.mirabex.tunekast3.test.utils.SimpleTester;
import com.mirabex.tunekast3.utils.MirabexAppUtils;

/**
 * The settings screen. Its debug section starts the in-app testers: a tap on the tester's name moves
 * to the next tester, and saving its configuration view (or, without one, a tap on its row) starts it
 * and opens the launcher.
 */
public class SettingsActivity extends BaseActivity {

    private SettingsActivityBinding binding;
    private SimpleTester[] testers;
    /**
     * Index into testers, 0 at start; only the name tap changes it.
     */
    private int testerIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingsActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        testers = new SimpleTester[]{new AdSyncDataTester(testingHelper), new ImagesTester(testingHelper, this)};
        binding.settingsDebugTesterClassText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps around: with the two testers, taps go 0, 1, 0.
                testerIndex = (testerIndex + 1) % testers.length;
                showTester();
            }
        });
        showTester();
    }

    /**
     * Shows the chosen tester's name and puts its configuration view into the tester row.
     */
    private void showTester() {
        final SimpleTester tester = testers[testerIndex];
        binding.settingsDebugTesterClassText.setText(tester.getName());
        RelativeLayout row = binding.settingsDebugConfigureTesterLayout;
        // Removes the configuration view that the last call added as the second child, so
        // switching testers never stacks them.
        if (row.getChildCount() > 1) {
            row.removeViewAt(1);
        }
        final Runnable start = new Runnable() {
            @Override
            public void run() {
                startTester(tester);
            }
        };
        // The tester gets the start runnable so that its own view can start it, for instance on
        // saving.
        View configurationView = tester.createConfigurationView(this, start);
        if (configurationView == null) {
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    start.run();
                }
            });
        } else {
            // With a configuration view the row itself no longer starts the tester; only the view
            // does.
            row.setOnClickListener(null);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Placed below the name text so both stay visible.
            params.addRule(RelativeLayout.BELOW, R.id.settings_debug_tester_class_text);
            row.addView(configurationView, params);
        }
    }

    private void startTester(SimpleTester tester) {
        LogFactory.get().i(getClass(), "Starting " + tester.getName());
        tester.startTest();
        // Only the ad sync tester gets this second step, run with this screen after startTest.
        if (tester instanceof AdSyncDataTester) {
            ((AdSyncDataTester) tester).runAllTestsWithData(this);
        }
        MirabexAppUtils.openActivity(this, SplashActivity.class, new Intent());
    }
}

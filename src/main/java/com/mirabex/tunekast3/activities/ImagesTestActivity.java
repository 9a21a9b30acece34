/*
 * Gives the person two answers to a waiting images tester: the tester is taken from testingHelper
 * once in onCreate, and each button releases its wait and closes the screen.
 */
package com.mirabex.tunekast3.activities;

import android.os.Bundle;
import android.view.View;

import com.mirabex.tunekast3.R;

import roboguice.inject.InjectView;

/**
 * Shown by the started images tester while it waits: the person continues the test or stops it.
 */
public class ImagesTestActivity extends BaseActivity {

    /**
     * The tester that waits for this screen.
     */
    public interface TestInterface {
        void releaseSemaphore();

        void setNeedStop();
    }

    @InjectView(R.id.images_test_continue)
    private View continueButton;
    @InjectView(R.id.images_test_stop)
    private View stopButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.images_test_activity);
        // The current tester must implement TestInterface or the cast throws; both listeners keep
        // this one instance.
        final TestInterface tester = (TestInterface) testingHelper.getTester();
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tester.releaseSemaphore();
                finish();
            }
        });
        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stop request is set before the release, so it is already in place when the
                // waiting tester goes on.
                tester.setNeedStop();
                tester.releaseSemaphore();
                finish();
            }
        });
    }
}

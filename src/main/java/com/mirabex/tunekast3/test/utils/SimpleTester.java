package com.mirabex.tunekast3.test.utils;

import android.app.Activity;
import android.view.View;

import com.axhive.logging.LogFactory;
import com.axhive.utils.CustomToast;
import com.mirabex.tunekast3.modules.TestingHelper;

/**
 * Base of the in-app testers: once started, it receives the app's test points through TestingHelper
 * and answers the test URIs.
 */
public class SimpleTester {

    protected TestingHelper testingHelper;
    protected Object configuration;

    public SimpleTester(TestingHelper testingHelper) {
        this.testingHelper = testingHelper;
    }

    /**
     * Replaces any tester started before and turns on test URIs.
     */
    public void startTest() {
        testingHelper.setTester(this);
        testingHelper.switchFeature(TestingHelper.FEATURE_USE_TEST_URI_SCHEME, true);
    }

    /**
     * The default does nothing. index is the point passed to TestingHelper.test.
     */
    public void executeTest(int index, Object... params) {
    }

    /**
     * The default hands data back unchanged. An override must return the same type, since
     * TestingHelper casts the result.
     */
    public Object prepareTestData(int code, Object data, Object... additionalData) {
        return data;
    }

    /**
     * Reports a failed check to the person running the tester: in the log and as a toast.
     */
    public void Fail(String message, Object data) {
        // data appears in the log only, and the toast carries just the message.
        LogFactory.get().e(getClass(), getName() + ": " + message + " (" + data + ")");
        CustomToast.showToast(testingHelper.getContext(), message);
    }

    /**
     * Reports a passed run to the person running the tester: in the log and as a toast.
     */
    public void Success(String message) {
        LogFactory.get().i(getClass(), getName() + ": " + message);
        CustomToast.showToast(testingHelper.getContext(), message);
    }

    public String getName() {
        return getClass().getSimpleName();
    }

    public void setConfiguration(Object configuration) {
        this.configuration = configuration;
    }

    public Object getConfiguration() {
        return configuration;
    }

    /**
     * @return a view that edits the configuration and runs onConfigurationComplete once it is saved,
     * or null for a tester that has nothing to configure
     */
    public View createConfigurationView(Activity activity, Runnable onConfigurationComplete) {
        return null;
    }
}

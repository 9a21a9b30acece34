package com.mirabex.tunekast3.modules;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.mirabex.tunekast3.test.utils.SimpleTester;

import java.util.HashSet;
import java.util.Set;

/**
 * Joins the app to the started in-app tester: numbered test points hand their data to it, and test
 * URIs (made by testUriForPoint) are answered by it while FEATURE_USE_TEST_URI_SCHEME is on.
 */
@Singleton
public class TestingHelper {

    /**
     * Switched on by SimpleTester.startTest.
     */
    public static final int FEATURE_USE_TEST_URI_SCHEME = 1;

    private static final String TEST_URI_PREFIX = "tunekast-test://point";

    @Inject
    private Application application;

    /**
     * Null until a tester starts. Until then the hooks below pass data through or do nothing.
     */
    private SimpleTester tester;
    private final Set<Integer> features = new HashSet<Integer>();

    public void setTester(SimpleTester tester) {
        this.tester = tester;
    }

    /**
     * @return the started tester, or null when none is started
     */
    public SimpleTester getTester() {
        return tester;
    }

    /**
     * @return the app's context, where testers show their outcome
     */
    public Context getContext() {
        return application;
    }

    /**
     * Hands the data of a test point to the started tester, which may change or replace it.
     */
    @SuppressWarnings("unchecked")
    public <T> T prepareTestData(int point, T data, Object... additionalData) {
        // Unchecked cast: the tester must return the type of data, or the caller gets a
        // ClassCastException.
        return tester == null ? data : (T) tester.prepareTestData(point, data, additionalData);
    }

    public void test(int point, Object... params) {
        if (tester != null) {
            tester.executeTest(point, params);
        }
    }

    public String testUriForPoint(int point) {
        return TEST_URI_PREFIX + "?point=" + point;
    }

    public boolean isTestUri(String uri) {
        // A prefix match without a point parameter is rejected, and so is every URI while the
        // feature is off.
        return features.contains(FEATURE_USE_TEST_URI_SCHEME) && uri != null && uri.startsWith(TEST_URI_PREFIX)
                && Uri.parse(uri).getQueryParameter("point") != null;
    }

    public void switchFeature(int feature, boolean on) {
        if (on) {
            features.add(feature);
        } else {
            features.remove(feature);
        }
    }
}

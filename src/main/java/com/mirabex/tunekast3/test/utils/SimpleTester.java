package com.mirabex.tunekast3.test.utils;

import com.mirabex.tunekast3.modules.TestingHelper;

/**
 * Base of the in-app testers: once started, it receives the app's test points through TestingHelper.
 */
public class SimpleTester {

    protected TestingHelper testingHelper;

    public SimpleTester(TestingHelper testingHelper) {
        this.testingHelper = testingHelper;
    }

    public void startTest() {
        testingHelper.setTester(this);
    }

    public void executeTest(int index, Object... params) {
    }

    public Object prepareTestData(int code, Object data, Object... additionalData) {
        return data;
    }
}

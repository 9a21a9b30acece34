package com.axhive.utils;

/**
 * Stand-in for the unavailable com.axhive utils library: a Runnable whose run() reads the value that
 * its caller handed over with run(T) or setParams(T) just before.
 */
public abstract class RunnableWithParams<T> implements Runnable {

    private T params;

    public T getParams() {
        return params;
    }

    public void setParams(T params) {
        this.params = params;
    }

    public void run(T params) {
        setParams(params);
        run();
    }
}

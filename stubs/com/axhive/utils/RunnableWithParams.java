package com.axhive.utils;

/**
 * Stand-in for the unavailable com.axhive utils library: a Runnable that its caller starts with run(T).
 * No listener of the app reads the value, so run(T) just calls run().
 */
public abstract class RunnableWithParams<T> implements Runnable {

    public void run(T params) {
        run();
    }
}

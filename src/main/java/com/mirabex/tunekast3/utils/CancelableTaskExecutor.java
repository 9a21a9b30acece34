/*
 * Runs tasks one at a time on a single worker thread, calling step() on the current task on each
 * loop pass until it reports complete, then calling complete() with a result state. Callers add
 * work with execute or executeNow and remove it with cancelTask or cancelAll. These methods change
 * the shared current task, queue and canceled list under locks, then release the semaphore to wake
 * the worker. start() must come first: every other public method except isStarted logs and returns
 * while no thread exists.
 */
package com.mirabex.tunekast3.utils;

import com.axhive.logging.LogFactory;

import java.util.ArrayList;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class CancelableTaskExecutor {

    /**
     * Milliseconds the idle worker waits on the semaphore before polling again.
     */
    public static final int DEFAULT_WAIT_TIME = 2000;

    public static abstract class CancelableTask {
        public static final int RESULT_UNKNOWN  = 0;
        public static final int RESULT_COMPLETE = 1;
        public static final int RESULT_CANCEL   = 2;
        public static final int RESULT_ERROR    = 3;

        /**
         * Subclasses set this; once true, the worker stops stepping the task and finishes it.
         */
        protected boolean       isComplete = false;

        public boolean isComplete() {
            return isComplete;
        }

        /**
         * Holds one of the RESULT_ codes; the executor sets it right before each complete() call.
         */
        protected int state = RESULT_UNKNOWN;

        /**
         * Called on the worker once per loop pass while isComplete() is false; cancellation only
         * takes effect between calls, so a long step delays it.
         */
        public abstract void step();

        public void setState(int state) {
            this.state = state;
        }

        /**
         * Hook run on the worker after state is set, for canceled, finished and failed tasks
         * alike; does nothing by default.
         */
        public void complete() {
        }
    }

    /**
     * Waiting tasks in order, index 0 next; locking on this list also guards current and
     * needExecuteNow.
     */
    private ArrayList<CancelableTask> tasks      = new ArrayList<CancelableTask>();
    private CancelableTask            current    = null;
    /**
     * Starts with no permits; each caller action adds one so an idle worker wakes before waitTime
     * ends.
     */
    private Semaphore                 semaphore  = new Semaphore(0);
    private int                       waitTime;

    /**
     * Set by executeNow and cleared at the start of each worker pass; if executeNow swaps current
     * while the old task is finishing in that pass, this flag stops the worker from clearing the
     * new task.
     */
    private boolean                   needExecuteNow = false;

    private Thread                    thread     = null;
    private ArrayList<CancelableTask> canceledTasks = new ArrayList<CancelableTask>();
    private Object                    stepLocker = new Object();

    public CancelableTaskExecutor() {
        waitTime = DEFAULT_WAIT_TIME;
    }

    public CancelableTaskExecutor(int waitTime) {
        this.waitTime = waitTime;
    }

    public void start() {
        if (thread == null) {
            thread = new Thread(new ThreadRunnable());
            thread.start();
        } else {
            LogFactory.get().e(CancelableTaskExecutor.class, "Fial to start - thread aleady started");
        }
    }

    public boolean isStarted() {
        return thread != null;
    }

    /**
     * Cancels only queued tasks, then interrupts and wakes the worker; thread stays non-null, so
     * start() cannot run again on this instance.
     */
    public void stop() {
        if (thread != null) {
            cancelAll();
            thread.interrupt();
            semaphore.release();
        } else {
            LogFactory.get().e(CancelableTaskExecutor.class, "Fial to stop - thread not started");
        }
    }

    public void execute(CancelableTask task) {
        if (!isStarted()) {
            LogFactory.get().e(CancelableTaskExecutor.class, "Fial to execute - thread not started");
            return;
        }

        synchronized (tasks) {
            // An idle executor takes the task as current directly; otherwise it joins the back,
            // e.g. with A current and [B] queued, execute(C) gives [B, C].
            if (current == null && tasks.isEmpty()) {
                current = task;
            } else {
                tasks.add(task);
            }
        }

        semaphore.release();
    }

    public void executeNow(CancelableTask task) {
        if (!isStarted()) {
            LogFactory.get().e(CancelableTaskExecutor.class, "Fial to executeNow - thread not started");
            return;
        }

        synchronized (tasks) {
            if (current != null) {
                // The displaced task goes back to the head: with A current and [B] queued,
                // executeNow(N) makes N current and the queue [A, B], so A resumes after N.
                tasks.add(0, current);
            }

            current = task;
            needExecuteNow = true;
        }

        semaphore.release();
    }

    public CancelableTask getCurrent() {
        if (!isStarted()) {
            LogFactory.get().e(CancelableTaskExecutor.class, "Fial to get current  - thread not started");
            return null;
        }
        return current;
    }

    public void cancelTask(CancelableTask task) {
        if (!isStarted()) {
            LogFactory.get().e(CancelableTaskExecutor.class, "Fial to cancel task - thread not started");
            return;
        }

        synchronized (tasks) {
            // A canceled current task is dropped at once; a step already running still finishes,
            // and the worker takes the next queued task on its next pass.
            if (current == task) {
                current = null;
            } else {
                tasks.remove(task);
            }
        }

        synchronized (canceledTasks) {
            // Added even if the task was in neither place, so its complete() with CANCEL still
            // runs; canceling twice completes it twice.
            canceledTasks.add(task);
        }

        semaphore.release();
    }

    public void cancelAll() {
        if (!isStarted()) {
            LogFactory.get().e(CancelableTaskExecutor.class, "Fial to cancel all - thread not started");
            return;
        }

        // Only queued tasks are canceled; the current task keeps running.
        ArrayList<CancelableTask> tasksCopy = null;

        synchronized (tasks) {
            if (tasks.size() > 0) {
                tasksCopy = new ArrayList<CancelableTaskExecutor.CancelableTask>(tasks);
                tasks.clear();
            }
        }

        synchronized (canceledTasks) {
            if (tasksCopy != null)
                canceledTasks.addAll(tasksCopy);
        }

        semaphore.release();
    }

    private class ThreadRunnable implements Runnable {
        @Override
        public void run() {
            // Each pass finishes canceled tasks, picks the current task, then either waits or does
            // one step or finish; an interrupt ends the loop.
            while (!Thread.interrupted()) {
                CancelableTask task = null;

                synchronized (canceledTasks) {
                    if (canceledTasks.size() > 0) {
                        for (int i = 0; i < canceledTasks.size(); i++) {
                            try {
                                task = canceledTasks.get(i);
                                // An exception from one canceled task is logged so the rest are
                                // still completed before the list is cleared.
                                task.setState(CancelableTask.RESULT_CANCEL);
                                task.complete();
                            } catch (Exception e) {
                                LogFactory.get().e(CancelableTaskExecutor.class, "Fail to cancel task", e);
                            }
                        }

                        canceledTasks.clear();
                    }
                }

                synchronized (tasks) {
                    // Promotes the queue head only when nothing is current, so a task set by
                    // execute or executeNow is not replaced.
                    if (current == null && tasks.size() > 0)
                        current = tasks.remove(0);

                    needExecuteNow = false;
                    task = current;
                }

                if (task == null) {
                    try {
                        // The timeout makes the worker poll even when no release arrives. An
                        // interrupt here (stop()) is logged and ends the thread.
                        semaphore.tryAcquire(waitTime, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException e) {
                        LogFactory.get().i(CancelableTaskExecutor.class, "Called stop, while aquire");
                        return;
                    }
                    continue;
                }

                try {
                    synchronized (stepLocker) {
                        // Finishing takes the tasks lock so clearing current and setting COMPLETE
                        // happen together with respect to executeNow.
                        if (task.isComplete()) {
                            synchronized (tasks) {
                                if (!needExecuteNow)
                                    current = null;
                                task.setState(CancelableTask.RESULT_COMPLETE);
                            }

                            task.complete();
                        } else {
                            task.step();
                        }
                    }

                } catch (Exception ex) {
                    // A throwing step or complete() marks the task ERROR and runs complete()
                    // again; current is cleared only if it is still this task, so a task swapped
                    // in by executeNow stays.
                    LogFactory.get().e(CancelableTaskExecutor.class, "Error", ex);
                    synchronized (tasks) {
                        if (current == task)
                            current = null;
                        task.setState(CancelableTask.RESULT_ERROR);
                        task.complete();
                    }
                }
            }
        }
    }
}

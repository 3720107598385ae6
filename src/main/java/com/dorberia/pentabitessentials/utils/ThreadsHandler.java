/*
 * Runs work either on a short-lived background thread or on the main thread. runOnBackground
 * creates a new single-thread executor for each call and submits the task. It then blocks the
 * caller for up to three seconds, and shutdownNow interrupts the task if it is still running. The
 * UI and "ads" methods both post to Handlers bound to the main looper. ThreadErrorListener reports
 * only an interrupt of the waiting thread.
 */
package com.dorberia.pentabitessentials.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class ThreadsHandler {
    private static ThreadsHandler instance;
    /**
     * Both handlers use the main looper, so runOnAdsThread work also runs on the main thread, only
     * through a separate Handler object.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    Handler adsHandler = new Handler(Looper.getMainLooper());

    private ThreadsHandler() {

    }

    public static ThreadsHandler getInstance() {
        if (instance == null) {
            instance = new ThreadsHandler();
        }
        return instance;
    }

    /**
     * A new executor is made for each call, so tasks are not queued behind one another across
     * calls.
     */
    public void runOnBackground(Runnable runnable) {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(runnable);
        // shutdown lets the already submitted task run but refuses new ones, so the thread ends
        // once the task is done.
        executorService.shutdown();
        try {
            if (!executorService.isTerminated()) {
                // The caller waits up to 3 s; a task that takes 5 s is interrupted at 3 s and the
                // method returns, and a task that ignores interrupts keeps running.
                if (!executorService.awaitTermination(3, TimeUnit.SECONDS)) {
                    executorService.shutdownNow();
                }
            }
        } catch (InterruptedException ex) {
            // Logs only when the exception carries a message.
            if (ex.getLocalizedMessage() != null) {
                Log.e("ThreadsHandler", ex.getLocalizedMessage());
            }
            executorService.shutdownNow();

        }
    }

    /**
     * Same as the one-argument version; the listener is called only when the waiting thread is
     * interrupted, not when the 3 s wait runs out.
     */
    public void runOnBackground(Runnable runnable, ThreadErrorListener threadErrorListener) {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(runnable);
        executorService.shutdown();
        try {
            if (!executorService.isTerminated()) {
                if (!executorService.awaitTermination(3, TimeUnit.SECONDS)) {
                    executorService.shutdownNow();
                }
            }
        } catch (InterruptedException ex) {
            if (ex.getLocalizedMessage() != null) {
                Log.e("ThreadsHandler", ex.getLocalizedMessage());
            }
            executorService.shutdownNow();
            // Runs on the calling thread after the task has been interrupted.
            threadErrorListener.onInterrupted();

        }
    }

    public void runOnUIThread(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * delay is in milliseconds.
     */
    public void runOnUIThreadWithDelay(Runnable runnable,int delay) {
        handler.postDelayed(runnable,delay);
    }

    public void runOnAdsThread(Runnable runnable) {
        adsHandler.post(runnable);
    }

    public void runOnAdsThreadWithDelay(Runnable runnable,int delayMillis) {
        adsHandler.postDelayed(runnable,delayMillis);
    }

    public interface ThreadErrorListener {
        void onInterrupted();
    }
}

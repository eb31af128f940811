/*
 * Writes analytics events to the Android log under one tag, logs uncaught exceptions before
 * passing them to the handler that was already installed, reports low memory as an event, and
 * checks connectivity with an optional toast. The instance methods need getInstance first. The
 * static helpers send their events through that same singleton, so every event shares the tag.
 * setUncaughtExceptionHandler can be called any number of times, because it recognises its own
 * logger.
 */
package com.seltavik.game;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

/**
 * Analytics events (written to the log), the network check and the handlers for crashes and low memory.
 */
public class AnalyticsAndMemoryHandler {

    private static final String TAG = "Analytics";
    private static AnalyticsAndMemoryHandler instance;

    private AnalyticsAndMemoryHandler() {
    }

    /**
     * The context is neither used nor kept. Synchronizing the lazy creation means two threads
     * calling this for the first time still end up with one instance.
     */
    public static synchronized AnalyticsAndMemoryHandler getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsAndMemoryHandler();
        }
        return instance;
    }

    public void setEvent(String eventName) {
        Log.i(TAG, eventName);
    }

    public void setEventWithParam(String eventKey, String eventValue) {
        Log.i(TAG, eventKey + "=" + eventValue);
    }

    /**
     * Logs an uncaught exception as the event "Crash" before the previous handler ends the app.
     * Installed once.
     */
    public static synchronized void setUncaughtExceptionHandler() {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // A CrashLogger already in place means a second one would log every crash twice, so a
        // repeat call changes nothing.
        if (previous instanceof CrashLogger) {
            return;
        }
        Thread.setDefaultUncaughtExceptionHandler(new CrashLogger(previous));
    }

    private static class CrashLogger implements Thread.UncaughtExceptionHandler {
        private final Thread.UncaughtExceptionHandler previous;

        CrashLogger(Thread.UncaughtExceptionHandler previous) {
            this.previous = previous;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            // The log line is written before the previous handler runs, so the crash is recorded
            // whatever that handler then does. With no previous handler, the log line is all that
            // happens.
            Log.e(TAG, "Crash=" + throwable, throwable);
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        }
    }

    /**
     * Logs the event "LowMemory" with the available memory when the system reports memory as low.
     */
    public static void checkOutOfMemory(Activity activity) {
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // availMem is in bytes, so 104857600 available gives the log line "LowMemory=104857600".
        // Nothing is logged while the system does not flag low memory.
        if (memoryInfo.lowMemory) {
            getInstance(activity).setEventWithParam("LowMemory", String.valueOf(memoryInfo.availMem));
        }
    }

    /**
     * True when a network is connected. Otherwise, when toast is set and msg is not null, msg is toasted
     * (on the main thread, so any thread may call this).
     */
    public static boolean isNetConnected(Context context, final String msg, boolean toast) {
        // The toast uses the application context, so the posted runnable never holds on to the
        // caller's context, which may be an activity.
        final Context appContext = context.getApplicationContext();
        ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network, for example in airplane mode, counts as not connected, the same as a
        // network that exists but is not yet connected.
        boolean connected = networkInfo != null && networkInfo.isConnected();
        if (!connected && toast && msg != null) {
            // Toasts need a thread with a looper, so the toast is posted to the main looper. The
            // result is returned at once, before the toast appears.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
        return connected;
    }
}

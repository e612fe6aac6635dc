// Stand-in for Crashlytics, a crash reporting service (not served here): writes to the Android log.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    /**
     * Real Crashlytics also adds it to crash reports.
     */
    public static void log(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
    }
}

/*
 * Wraps android.util.Log so output happens only while the static debugEnabled flag is true; the
 * flag defaults to false, and every message is written at error level.
 */
package com.qt.solarapk.utils;

import android.util.Log;

public final class LogUtils {
    /* 所有log一次关掉*/
    public static boolean debugEnabled;

    public static void logDebug(String message) {
        if (debugEnabled) {
            Log.e("qtSolar", message);
        }
    }

    public static void logTagged(String tag, String message) {
        if (debugEnabled) {
            Log.e(tag, message);
        }
    }

}

/*
 * Passes error messages straight on to android.util.Log.e with the same tag, adding nothing.
 */
package com.dortaria.universal.util;

/**
 * The app's logging entry point; hands on to android.util.Log.
 */
public class Log {

    public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
    }
}

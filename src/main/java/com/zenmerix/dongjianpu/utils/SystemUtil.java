package com.zenmerix.dongjianpu.utils;

import android.util.Log;

public class SystemUtil {

    private static final String TAG = "dongjianpu";

    /** Writes a debug line to the log. */
    public static void print(String message) {
        Log.d(TAG, message);
    }
}

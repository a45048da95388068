package com.zenmerix.dongjianpu.utils;

import android.content.Context;

public class SharedPreferencesUtils {

    /** The shared-preferences file that the app's settings are kept in. */
    public static final String FILE_NAME = "config";

    public static String getStringData(Context context, String key, String defValue) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }
}

package com.zenmerix.dongjianpu.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

public class OrientationUtils {

    /** Lets the screen turn with the device, between landscape and portrait. */
    public static void autoHsScreen(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }
}

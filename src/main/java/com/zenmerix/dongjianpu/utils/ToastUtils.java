/*
 * Shows short toasts through one shared instance, using the application context.
 * BaseApplication.onCreate must already have run.
 */
package com.zenmerix.dongjianpu.utils;

import android.widget.Toast;

import com.zenmerix.dongjianpu.manager.BaseApplication;

/**
 * Shows short toasts on the application's context.
 */
public class ToastUtils {

    private static final ToastUtils instance = new ToastUtils();

    public static ToastUtils getInstance() {
        return instance;
    }

    public void showToast(String message) {
        Toast.makeText(BaseApplication.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}

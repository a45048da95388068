/*
 * Runs a logcat child process that writes the device log into logcat.txt under getFilesDir(). The
 * service destroys that process when the service itself is destroyed.
 */
package com.zenmerix.dongjianpu.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zenmerix.dongjianpu.utils.SystemUtil;

import java.io.File;
import java.io.IOException;

/**
 * Copies the log to logcat.txt in the app's files folder while it runs.
 */
public class LogcatService extends Service {

    private Process process;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A repeated start command keeps the running process and does not launch a second writer
        // to the same file.
        if (process == null) {
            String file = new File(getFilesDir(), "logcat.txt").getAbsolutePath();
            try {
                process = Runtime.getRuntime().exec(new String[]{"logcat", "-f", file});
            } catch (IOException e) {
                // process stays null after a failure, so the next start command tries again.
                SystemUtil.print("LogcatService: " + e);
            }
        }
        // If the system kills the service, START_STICKY lets it restart, and the new instance
        // launches logcat afresh.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (process != null) {
            process.destroy();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

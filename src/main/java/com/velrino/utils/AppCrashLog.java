package com.velrino.utils;

import android.util.Log;

import com.velrino.MyApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

/**
 * Appends failures to crash_log.txt in the app's files folder. Called from worker threads too.
 */
public class AppCrashLog {

    public static synchronized void appendLog(String text) {
        Log.e("AppCrashLog", String.valueOf(text));
        File file = new File(MyApplication.getAppContext().getFilesDir(), "crash_log.txt");
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(new Date() + " " + text + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

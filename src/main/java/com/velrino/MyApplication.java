package com.velrino;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for the classes that have none of their own, such as the
 * preference store.
 */
public class MyApplication extends Application {

    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}

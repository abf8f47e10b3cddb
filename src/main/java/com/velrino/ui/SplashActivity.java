/*
 * Shows the activity_splash layout, then after five seconds opens LogInActivity and finishes
 * itself so Back does not return to the splash.
 */
package com.velrino.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.velrino.ui.base.BaseActivity;
import com.velrino.ui.login_screen.LogInActivity;

public class SplashActivity extends BaseActivity {
    private Thread mSplashThread;

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // new Handler() binds to the Looper of the calling thread, here the main thread in
            // onCreate, so the Runnable runs on that thread after 5000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(SplashActivity.this, LogInActivity.class));
                    finish();
                }
            }, 5000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}

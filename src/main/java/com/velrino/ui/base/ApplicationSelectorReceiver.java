/*
 * Receives a broadcast whose extras are expected to hold ComponentName values. For each extra it
 * looks up the application label of the component's package, then sends a plain local broadcast
 * with the action com.application.selection inside this process.
 */
package com.velrino.ui.base;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Objects;

public class ApplicationSelectorReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Throws NullPointerException if the intent has no extras. Each key is handled on its own,
        // so an intent with several resolvable keys sends one local broadcast per key.
        for (final String key : Objects.requireNonNull(intent.getExtras()).keySet()) {
            // A value that is not a ComponentName, a null value, or an unknown package throws
            // here. The exception is printed and the loop moves on to the next key without
            // broadcasting.
            try{
                ComponentName component = (ComponentName) intent.getExtras().get(key);
                final PackageManager pm = context.getPackageManager();
                final ApplicationInfo ai = pm.getApplicationInfo(component.getPackageName(), PackageManager.GET_META_DATA);
                String app = (String) pm.getApplicationLabel(ai);
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.application.selection"));
            }catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

}

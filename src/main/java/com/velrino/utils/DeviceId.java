/*
 * Lazily created singleton that gives a stable device id. It tries the saved id first, then
 * ANDROID_ID, then a random UUID. Whatever it finds is saved, so later calls return the same
 * value.
 */
package com.velrino.utils;

import android.provider.Settings;

import com.velrino.MyApplication;
import com.velrino.data.preferences.AppPreferenceClass;

import java.util.UUID;

/**
 * The id this device sends with the sign-in. It is read once and then kept in the preferences.
 */
public class DeviceId {

    private static DeviceId instance;

    /**
     * Synchronized so that two threads calling at once cannot create two instances.
     */
    public static synchronized DeviceId getInstance() {
        if (instance == null) {
            instance = new DeviceId();
        }
        return instance;
    }

    public String getDeviceId() {
        String deviceId = AppPreferenceClass.getInstance().getSavedDeviceId();
        if (deviceId == null) {
            deviceId = Settings.Secure.getString(MyApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            if (deviceId == null) {
                // The random fallback lives only in the preferences, so if that store is cleared a
                // different id is produced.
                deviceId = UUID.randomUUID().toString();
            }
            AppPreferenceClass.getInstance().saveDeviceId(deviceId);
        }
        return deviceId;
    }
}

/*
 * Deletes a recorded video file when the app's task is swiped away, if preferences mark a video
 * task as running. onStartCommand only stores the user id and logs, while onTaskRemoved reads the
 * "video_task" and "video_path" preferences, deletes the file and stops the service.
 */
package com.velrino.ui.video_task.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.velrino.data.preferences.AppPreferenceClass;

import java.io.File;

public class TaskRemovalService extends Service {

    String userId;
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        userId = intent.getStringExtra("UserID");
        intent.putExtra("test", userId);
        Log.d("ClearFromRecentService", "Service Started");
        // START_NOT_STICKY means the system does not recreate this service after killing it unless
        // new start intents are pending.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("ClearFromRecentService", "Service Destroyed");
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.e("ClearFromRecentService", "END");
        // Delete the pending video file when the app is swiped away during a video task
        String videoTask = AppPreferenceClass.getInstance().getString("video_task");
        String videoPath = AppPreferenceClass.getInstance().getString("video_path");
        if (videoPath != null && videoTask != null ) {
            // Only the exact string "true" counts as an active task, so a missing path, a missing
            // flag or any other flag value leaves the file in place.
            if (videoTask.equals("true")) {
                Log.e("ClearFromRecentService", "videoTask" + videoTask);
                Log.e("ClearFromRecentService", "videoPath" + videoPath);
                File fdelete = new File(videoPath);
                fdelete.getAbsoluteFile().delete();
                Log.d("VIdeo Compress>>>>>>", "Delete ic_photo Compression successfully!");
            }
        }
        // The service stops itself after each task removal, whether or not a file was deleted.
        stopSelf();
    }
}

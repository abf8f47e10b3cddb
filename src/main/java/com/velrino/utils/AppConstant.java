package com.velrino.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.util.Random;

public class AppConstant {

    /**
     * The hunt server every URL is built from. The system property "velrino.server" points the
     * app at another server, such as a stand-in on this machine.
     */
    public static final String DEFAULT_SERVER_URL = "http://203.0.113.10/";

    public static final String CURRNT_LOC_MAP_LINK = "http://maps.google.com/maps?q=current+location";

    public static final String ERROR = "Something went wrong. Please try again.";

    /**
     * The source of the last photo or video: 1 for the camera, 2 or 0 as the video screens set it.
     */
    public static int request_for_camera;
    public static int request_for_gallery;

    private static final Random random = new Random();

    public static String getServerUrl() {
        return System.getProperty("velrino.server", DEFAULT_SERVER_URL);
    }

    /**
     * A fresh value for the "rand" parameter, so that no cache answers a request.
     */
    public static String getARandomNumber() {
        return String.valueOf(random.nextInt(Integer.MAX_VALUE));
    }

    public static void showAlertDialog(String message, Context context) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public static boolean checkNetworkState(Context context) {
        return CommonUtils.isNetworkAvailable(context);
    }

    /**
     * A frame of the video at the uri, or null when none can be read.
     */
    public static Bitmap getThumbNailImageFromUrint(Context context, Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Ends the app's process.
     */
    public static void quit() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}

/*
 * Makes a "Please wait" dialog that the user cannot cancel, and shows or dismisses it only when
 * its state differs. A null dialog or a repeated call does nothing.
 */
package com.velrino.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogUtils {

    public ProgressDialog getDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("Please wait...");
        // Back and outside touches do not close it, so onDismiss is the way it goes away.
        dialog.setCancelable(false);
        return dialog;
    }

    public void showDialog(ProgressDialog dialog) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void onDismiss(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

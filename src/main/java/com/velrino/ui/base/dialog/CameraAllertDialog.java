/*
 * A dialog fragment that lists the strings passed under "items" and maps the tapped row's index to
 * a listener method.
 */
package com.velrino.ui.base.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.velrino.ui.base.BaseDialogFragment;

/**
 * Offers the photo or video sources given as "items": camera, camera roll, cancel. A choice closes
 * the dialog.
 */
public class CameraAllertDialog extends BaseDialogFragment {

    /**
     * Kept only in this field and not in the arguments, so a fragment rebuilt by the system has no
     * listener until setListener runs again.
     */
    private SuccessDialogListener mListener;

    public interface SuccessDialogListener {
        void onCameraClicked();

        void onCameraRollClicked();

        void onCancelClicked();
    }

    public static CameraAllertDialog getInstance(Bundle bundle) {
        CameraAllertDialog fragment = new CameraAllertDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setListener(SuccessDialogListener listener) {
        mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Requires arguments from getInstance that hold a string array under "items".
        return new AlertDialog.Builder(getActivity())
                .setItems(getArguments().getStringArray("items"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no listener, the tap is dropped.
                        if (mListener == null) {
                            return;
                        }
                        if (which == 0) {
                            mListener.onCameraClicked();
                        } else if (which == 1) {
                            mListener.onCameraRollClicked();
                        } else {
                            // Any index past 1 lands here: which 2 in a three-row list, and also a
                            // fourth row if one were passed.
                            mListener.onCancelClicked();
                        }
                    }
                })
                .create();
    }
}

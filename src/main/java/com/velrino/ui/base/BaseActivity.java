/*
 * Abstract base for the app's activities. onCreate inflates the layout that the subclass returns
 * from getResourceLayout, stores the content view in the static parentLayout that showPopUp draws
 * into, and starts TaskRemovalService. It also offers shared helpers: hiding the keyboard,
 * checking permissions, showing snackbars, two fixed alert dialogs, and one progress dialog
 * tracked through mBar and progressUtil.
 */
package com.velrino.ui.base;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.androidadvance.topsnackbar.TSnackbar;
import com.google.android.material.snackbar.Snackbar;
import com.velrino.ui.R;
import com.velrino.ui.video_task.service.TaskRemovalService;
import com.velrino.utils.ProgressDialogUtils;

public abstract class BaseActivity extends AppCompatActivity {


    /**
     * Static, so it holds the content view of the BaseActivity in front, the one resumed last;
     * showPopUp draws there. It is let go when that activity is destroyed.
     */
    static View parentLayout;
    int onStartCount = 0;

    /**
     * mBar and progressUtil are set together by showProgressDialog and set back to null together
     * by dismissProgressDialog.
     */
    private ProgressDialog mBar;
    private ProgressDialogUtils progressUtil;

    /**
     * Static, so callers need no activity instance. It draws into parentLayout, which belongs to
     * whichever BaseActivity was created or resumed last; context only supplies the colors.
     */
    public static void showPopUp(String title, String message, String subtitle, Context context) {
        TSnackbar snackbar = TSnackbar.make(parentLayout, title + ": " +  message, TSnackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(context.getResources().getColor(R.color.white));
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(context.getResources().getColor(R.color.black));
        textView.setTextSize(20);

        // Replaces the text set by make() so that only the title is uppercased, e.g. title "alert"
        // and message "done" show "ALERT: done".
        String customText = title.toUpperCase()+": "+message;
        textView.setText(customText);
        snackbar.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The subclass layout must be set before the content view is looked up and stored in
        // parentLayout.
        setContentView(getResourceLayout());
        parentLayout = findViewById(android.R.id.content);

        // Runs on each onCreate. startService on a service that is already running delivers
        // another start request rather than creating a second instance.
        callTaskRemoval(this);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Takes parentLayout back when this activity returns to the front, since another
        // BaseActivity's onCreate or onResume may have replaced it.
        parentLayout = findViewById(android.R.id.content);
    }

    @Override
    protected void onDestroy() {
        // Clears the static only if it still points to this activity's view. Destroying a
        // background activity therefore leaves the front one's reference in place, and the
        // destroyed view is not kept reachable.
        if (parentLayout == findViewById(android.R.id.content)) {
            parentLayout = null;
        }
        super.onDestroy();
    }

    public void callTaskRemoval(Context context) {
        startService(new Intent(context, TaskRemovalService.class));
    }

    protected abstract int getResourceLayout();

    public void hideKeyBoard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Returns true if any one of the three permissions is granted, not all three, because the
     * checks are joined with OR.
     */
    public boolean checkPermissions() {
        return (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                || (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    public void setLayoutAnimaton() {
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
    }

    public void showSnackBar(View view, String msg) {
        Snackbar.make(view, msg, Snackbar.LENGTH_SHORT)
                .show();
    }

    /**
     * Both branches create and show a new dialog. When one was made earlier, it is dismissed
     * first, so only the latest dialog is tracked in mBar.
     */
    public void showProgressDialog() {

        if (progressUtil == null) {
            progressUtil = new ProgressDialogUtils();
            mBar = progressUtil.getDialog(this);
            progressUtil.showDialog(mBar);
        } else {
            progressUtil.onDismiss(mBar);
            progressUtil = new ProgressDialogUtils();
            mBar = progressUtil.getDialog(this);
            progressUtil.showDialog(mBar);
        }
    }

    /**
     * Works even when nothing is shown: the dismiss step is skipped, and both fields are reset to
     * null either way, so the next showProgressDialog starts fresh.
     */
    public void dismissProgressDialog() {

        Log.e("BaseAct", "Test Dismis Progress bar 1");

        if (progressUtil != null) {
            progressUtil.onDismiss(mBar);
            Log.e("BaseAct", "Test Dismis Progress bar 2");
        }

        progressUtil = null;
        mBar = null;

        Log.e("BaseAct", "Test Dismis Progress bar 3");
    }

    /**
     * Builds a fixed "hunt paused" alert whose OK button only dismisses it.
     */
    public void showDialog(Context context) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle("Hunt Paused");
        alertDialog.setMessage("You cannot submit tasks while the hunt is paused. Please ask the hunt leader to hit the Resume button");
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });

        // Checks whether this activity is finishing, whatever context the dialog was built with.
        if(!isFinishing()) {
            alertDialog.show();
        }
    }

    /**
     * Works like showDialog, but uses the leaderboard title and a message supplied by the caller.
     */
    public void showDialogForLeaderBoard(Context context, String msg) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle("Leaderboard Closed");
        alertDialog.setMessage(msg);
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });

        if(!isFinishing()) {
            alertDialog.show();
        }
    }
}

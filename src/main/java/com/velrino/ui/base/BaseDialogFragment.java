/*
 * DialogFragment base that binds ButterKnife views when a subclass passes its inflated view
 * through initUnbinder and unbinds them in onDestroyView. It forwards keyboard and progress-dialog
 * calls to the hosting BaseActivity.
 */
package com.velrino.ui.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class BaseDialogFragment extends DialogFragment {

    private Unbinder unbinder;
    private BaseActivity activity;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast throws ClassCastException if the host is not a BaseActivity. Until this runs,
        // activity is null and the forwarding methods do nothing.
        this.activity = (BaseActivity) getActivity();
    }

    protected View initUnbinder(View view) {
        this.unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if initUnbinder was never called, so there is nothing to unbind.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    public void hideKeyBoard() {
        if (activity != null) {
            activity.hideKeyBoard();
        }
    }

    public void showProgressDialog() {
        if (activity != null) {
            activity.showProgressDialog();
        }
    }

    public void dismissProgressDialog() {
        if (activity != null) {
            activity.dismissProgressDialog();
        }
    }
}

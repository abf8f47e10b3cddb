package com.androidadvance.topsnackbar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the TSnackbar library (not served by any registry here): a message bar shown at
 * the top of the screen that holds the given view, removed again after its duration. Only the
 * members the app calls.
 */
public class TSnackbar {

    public static final int LENGTH_LONG = 0;
    private static final long LONG_DURATION_MS = 2750;

    private final ViewGroup parent;
    private final FrameLayout view;
    private final long duration;

    private TSnackbar(ViewGroup parent, CharSequence text, long duration) {
        this.parent = parent;
        this.duration = duration;
        Context context = parent.getContext();
        view = new FrameLayout(context);
        view.setBackgroundColor(Color.DKGRAY);
        TextView textView = new TextView(context);
        textView.setId(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        textView.setPadding(24, 24, 24, 24);
        textView.setText(text);
        view.addView(textView);
    }

    /**
     * The bar goes into the nearest FrameLayout above the view (the screen's content frame).
     */
    public static TSnackbar make(View view, CharSequence text, int duration) {
        View parent = view;
        while (!(parent instanceof FrameLayout) && parent.getParent() instanceof View) {
            parent = (View) parent.getParent();
        }
        return new TSnackbar((ViewGroup) parent, text, LONG_DURATION_MS);
    }

    public View getView() {
        return view;
    }

    public void show() {
        parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                parent.removeView(view);
            }
        }, duration);
    }
}

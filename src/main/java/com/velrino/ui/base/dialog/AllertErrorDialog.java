/*
 * Non-cancelable alert dialog whose title, message and one or two button labels come from the
 * argument bundle read in onCreate. onViewCreated compares the two labels against fixed pairs to
 * choose a layout: two buttons (btn_yes and btn_no), one button (btn_ok), or no buttons. Each
 * click in onClick goes to whichever listener was set through the matching setListener overload,
 * and the dialog then dismisses. Arguments are read only in onCreate, so they must be set before
 * then, as getInstance does.
 */
package com.velrino.ui.base.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velrino.ui.R;
import com.velrino.ui.base.BaseDialogFragment;

public class AllertErrorDialog extends BaseDialogFragment {

    public static final String TAG = "AllertErrorDialog";
    @BindView(R.id.title_desc)
    TextView titleDesc;
    @BindView(R.id.btn_no)
    Button btn_no;
    @BindView(R.id.btn_ok)
    Button btn_ok;
    @BindView(R.id.btn_yes)
    Button btn_yes;
    @BindView(R.id.tv_titleText)
    TextView tvtitle;
    @BindView(R.id.rel_bottomBar)
    RelativeLayout rel_bottomBar;
    /**
     * Empty defaults apply when a bundle key is absent; an absent title key gives an empty title
     * rather than a hidden one, since only a null title hides tvtitle.
     */
    private String titleText = "";
    private String msg = "";
    private String btnName = "";
    private String btnName2 = "";
    @BindView(R.id.ll_bottomBar2)
    LinearLayout ll_bottomBar2;
    @BindView(R.id.ll_bottomBar1)
    LinearLayout ll_bottomBar1;

    /**
     * Yes and no clicks go to listener and the ok click goes to okListener; either may stay null,
     * and the click then only dismisses.
     */
    private ErrorDialogListener listener;
    private OKButtonDialogListener okListener;

    /**
     * Keys read later are title, message, button_name and button_name_2.
     */
    public static AllertErrorDialog getInstance(Bundle bundle) {
        AllertErrorDialog fragment = new AllertErrorDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.custon_error_dialog, container, false);
    }

    public void setListener(ErrorDialogListener listener) {
        this.listener = listener;
    }

    public void setListener(OKButtonDialogListener okListener) {
        this.okListener = okListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {

            // Each key is copied only when present, so a missing key keeps its empty default.
            if (bundle.containsKey("title")) {
                titleText = bundle.getString("title");
            }
            if (bundle.containsKey("message")) {
                msg = bundle.getString("message");
            }
            if (bundle.containsKey("button_name_2")) {
                btnName2 = bundle.getString("button_name_2");
            }
            if (bundle.containsKey("button_name")) {
                btnName = bundle.getString("button_name");
            }

        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUnbinder(view);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Log.e(TAG, "title::" + titleText);
        Log.e(TAG, "message::" + msg);
        Log.e(TAG, "buttun Name::" + btnName);

        // A null title, which only a title key stored with a null value produces, hides the title
        // view and skips all button setup, leaving the layout's inflated texts and visibility.
        if (titleText != null) {
            // An empty or null first label also leaves the buttons exactly as inflated.
            if (btnName != null && !btnName.isEmpty()) {
                // The first label is matched against the literal "OK" here but against string
                // resources in the later pairs. Example: btnName "OK" with btnName2 equal to
                // R.string.cancel shows ll_bottomBar1, with btn_yes reading OK and btn_no the
                // cancel text.
                if (btnName.equals("OK") && btnName2.equals(getString(R.string.cancel))) {
                    ll_bottomBar1.setVisibility(View.VISIBLE);
                    rel_bottomBar.setVisibility(View.VISIBLE);
                    ll_bottomBar2.setVisibility(View.GONE);
                    initView(titleText, msg, btnName, btnName2);
                } else if (btnName.equals(getString(R.string.yes)) && btnName2.equals(getString(R.string.no))) {
                    ll_bottomBar1.setVisibility(View.VISIBLE);
                    rel_bottomBar.setVisibility(View.VISIBLE);
                    ll_bottomBar2.setVisibility(View.GONE);
                    initView(titleText, msg, btnName, btnName2);
                } else if (btnName.equals(getString(R.string.confirm)) && btnName2.equals(getString(R.string.cancel))) {
                    ll_bottomBar1.setVisibility(View.VISIBLE);
                    rel_bottomBar.setVisibility(View.VISIBLE);
                    ll_bottomBar2.setVisibility(View.GONE);
                    initView(titleText, msg, btnName, btnName2);
                } else if (btnName.equals(getString(R.string.yes)) && btnName2.equals(getString(R.string.cancel))) {
                    ll_bottomBar1.setVisibility(View.VISIBLE);
                    rel_bottomBar.setVisibility(View.VISIBLE);
                    ll_bottomBar2.setVisibility(View.GONE);
                    initView(titleText, msg, btnName, btnName2);
                } else if (btnName.equals(getString(R.string.ok_sure)) && btnName2.equals(getString(R.string.no_thanks))) {
                    ll_bottomBar1.setVisibility(View.VISIBLE);
                    rel_bottomBar.setVisibility(View.VISIBLE);
                    ll_bottomBar2.setVisibility(View.GONE);
                    initView(titleText, msg, btnName, btnName2);
                } else if (btnName.equals(getString(R.string.yes)) && btnName2.equals(getString(R.string.not_really))) {
                    ll_bottomBar1.setVisibility(View.VISIBLE);
                    rel_bottomBar.setVisibility(View.VISIBLE);
                    ll_bottomBar2.setVisibility(View.GONE);
                    initView(titleText, msg, btnName, btnName2);
                } else if (btnName.equals(getString(R.string.no)) && btnName2.equals(getString(R.string.no))) {
                    rel_bottomBar.setVisibility(View.GONE);
                    initView(titleText, msg);
                } else {
                    ll_bottomBar1.setVisibility(View.GONE);
                    ll_bottomBar2.setVisibility(View.VISIBLE);
                    rel_bottomBar.setVisibility(View.VISIBLE);
                    initView(titleText, msg, btnName);
                }
            }

        } else {
            tvtitle.setVisibility(View.GONE);
        }
    }

    private void initView(String title, String desc) {
        titleDesc.setText(desc);
        tvtitle.setText(title);
    }

    /**
     * Single-button form labels btn_ok, while the four-argument form labels btn_yes and btn_no;
     * the form chosen must match the bar made visible.
     */
    private void initView(String title, String desc, String btnName) {
        titleDesc.setText(desc);
        tvtitle.setText(title);
        btn_ok.setText(btnName);
    }

    private void initView(String title, String desc, String btnName, String btnName2) {
        titleDesc.setText(desc);
        tvtitle.setText(title);
        btn_yes.setText(btnName);
        btn_no.setText(btnName2);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back presses and outside touches do not dismiss the dialog, so closing relies on dismiss
        // calls such as those in onClick.
        setCancelable(false);
        return super.onCreateDialog(savedInstanceState);
    }

    @OnClick({R.id.btn_no, R.id.btn_ok, R.id.btn_yes})
    public void onClick(View view) {

        // The ok check stands apart from the yes/no chain, but the ids differ, so each click runs
        // one branch and dismisses once.
        if (view.getId() == R.id.btn_ok) {
            if (okListener != null) {
                okListener.onOkClicked();
            }
            dismiss();
        }
        if (view.getId() == R.id.btn_yes) {
            if (listener != null) {
                listener.onYesClicked();
            }
            dismiss();
        } else if (view.getId() == R.id.btn_no) {
            if (listener != null) {
                listener.onNoClicked();
            }
            dismiss();
        }
    }

    /**
     * Receives the two-button choices for every two-button pair, whatever the labels read.
     */
    public interface ErrorDialogListener {
        void onYesClicked();

        void onNoClicked();
    }

    /**
     * Receives the click on btn_ok from the single-button layout.
     */
    public interface OKButtonDialogListener {
        void onOkClicked();
    }
}

/*
 * Non-cancelable dialog that shows a title with either a message or a comment entry box, plus a
 * single OK button or a two-button bar. onCreate copies button_type, title, message and the two
 * button names from the arguments; onViewCreated uses button_type and the first name to pick which
 * panel and bar are visible. onClick picks one of three separately set listeners from the pressed
 * button and from whether the first name equals the confirm string, passes on any typed comment,
 * and then dismisses. Arguments must be set before onCreate, as getInstance does.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velrino.ui.R;
import com.velrino.ui.base.BaseDialogFragment;

public class AllertInputTypeDialog extends BaseDialogFragment {

    public static final String TAG = "AllertErrorDialog";
    @BindView(R.id.title_desc)
    TextView title_desc;
    @BindView(R.id.btn_no)
    Button btn_no;
    @BindView(R.id.btn_ok)
    Button btn_ok;
    @BindView(R.id.btn_yes)
    Button btn_yes;
    @BindView(R.id.tv_titleText)
    TextView tvtitle;
    @BindView(R.id.rel_titleDesc)
    RelativeLayout rel_titleDesc;
     @BindView(R.id.rel_commentDesc)
    RelativeLayout rel_commentDesc;
    /**
     * Empty defaults apply when a key is absent; an empty buttonType takes the two-button path in
     * onViewCreated.
     */
    private String titleText = "";
    private String msg = "";
    private String btnName = "";
    /**
     * Holds the last comment read in onClick; it is refreshed only when an OK/Cancel listener is
     * set.
     */
    private String comment = "";
    private String buttonType = "";
    private String btnName2 = "";

    @BindView(R.id.ll_okCancel)
    LinearLayout ll_okCancel;
    @BindView(R.id.ll_ok)
    LinearLayout ll_ok;

    @BindView(R.id.comment_editText)
    EditText comment_editText;
    /**
     * Each click fires at most one of these, chosen by the pressed button and by btnName, so the
     * caller must set the listener that matches the button names it passes; for example a confirm
     * first name needs ConfirmCancelDialogListener.
     */
    private OKCancelDialogListener mOKCancelDialogListener;
    private ConfirmCancelDialogListener mConfirmCancelDialogListener;
    private OKDialogListener mOKDialogListener;

    /**
     * Expected keys: button_type ("single" for one button), title, message, button_name and
     * button_name_2.
     */
    public static AllertInputTypeDialog getInstance(Bundle bundle) {
        AllertInputTypeDialog fragment = new AllertInputTypeDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.input_type_error_dailog, container, false);
    }

    public void setListener(OKCancelDialogListener mOKCancelDialogListener) {
        this.mOKCancelDialogListener = mOKCancelDialogListener;
    }



    public void setListener(ConfirmCancelDialogListener mConfirmCancelDialogListener) {
        this.mConfirmCancelDialogListener = mConfirmCancelDialogListener;
    }
    public void setListener(OKDialogListener mOKDialogListener) {
        this.mOKDialogListener = mOKDialogListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("button_type")) {
                buttonType = bundle.getString("button_type");
            }
            if (bundle.containsKey("title")) {
                titleText = bundle.getString("title");
            }
            if (bundle.containsKey("message")) {
                msg = bundle.getString("message");
            }
            if (bundle.containsKey("button_name")) {
                btnName = bundle.getString("button_name");
            }
            if (bundle.containsKey("button_name_2")) {
                btnName2 = bundle.getString("button_name_2");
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
        Log.e(TAG, "button_name::" + btnName);

        // Single mode applies only a non-empty first name. With "OK" the message panel and the
        // one-button bar are shown; with any other name visibility stays as inflated, but btn_ok
        // still takes the name.
        if(buttonType.equals("single")) {
            if (btnName != null && !btnName.isEmpty()) {
                if (btnName.equals("OK")) {
                    rel_commentDesc.setVisibility(View.GONE);
                    rel_titleDesc.setVisibility(View.VISIBLE);
                    ll_ok.setVisibility(View.VISIBLE);
                    ll_okCancel.setVisibility(View.GONE);
                }
                initViewOk(titleText, msg, btnName);
            }
        }else {
            // The comment box replaces the description for "OK" and for submit. The three-argument
            // initView sets btn_no only to a given second name; else it keeps its layout text.
            if (btnName.equals("OK")) {
                rel_commentDesc.setVisibility(View.VISIBLE);
                rel_titleDesc.setVisibility(View.GONE);
                ll_ok.setVisibility(View.GONE);
                ll_okCancel.setVisibility(View.VISIBLE);
                initView(titleText, msg, btnName);
            } else if (btnName.equals(getString(R.string.submit))) {
                Log.e(TAG,"Test Message");
                rel_commentDesc.setVisibility(View.VISIBLE);
                rel_titleDesc.setVisibility(View.GONE);
                ll_ok.setVisibility(View.GONE);
                ll_okCancel.setVisibility(View.VISIBLE);
                initView(titleText, msg,  btnName);
            } else {
                rel_commentDesc.setVisibility(View.GONE);
                rel_titleDesc.setVisibility(View.VISIBLE);
                ll_ok.setVisibility(View.GONE);
                ll_okCancel.setVisibility(View.VISIBLE);
                initView(titleText, msg, btnName);
            }
        }
    }
    /**
     * Four-argument form overwrites btn_no even with an empty name.
     */
    private void initView(String title, String desc, String btnName, String btnName2) {
        title_desc.setText(desc);
        tvtitle.setText(title);
        btn_yes.setText(btnName);
        btn_no.setText(btnName2);
    }
    private void initView(String title, String desc, String btnName) {
        title_desc.setText(desc);
        tvtitle.setText(title);
        btn_yes.setText(btnName);
        if (!btnName2.isEmpty()) btn_no.setText(btnName2);
    }
    /**
     * Labels btn_ok for the single-button path; btn_yes and btn_no keep their layout text.
     */
    private void initViewOk(String title, String desc, String btnName) {
        title_desc.setText(desc);
        tvtitle.setText(title);
        btn_ok.setText(btnName);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back presses and outside touches do not dismiss the dialog; it closes through the
        // dismiss calls in onClick.
        setCancelable(false);
        return super.onCreateDialog(savedInstanceState);
    }

    @OnClick({R.id.btn_no, R.id.btn_ok, R.id.btn_yes})
    public void onClick(View view) {
         if (view.getId() == R.id.btn_yes) {
             Log.e(TAG,"btn_yes");
              // A confirm-labelled first button routes to ConfirmCancelDialogListener and never
              // reads the comment box.
              if(btnName.equals(getString(R.string.confirm))){
                    if(mConfirmCancelDialogListener != null){
                        mConfirmCancelDialogListener.onConfirmClicked();
                    }
                  dismiss();
              }else {
                  if (mOKCancelDialogListener != null) {
                      // The comment is read only in this branch. Example: an empty box calls check
                      // with "" instead of onOkClicked, and in either case the dialog then
                      // dismisses.
                      comment = comment_editText.getText().toString();
                      if (!comment.isEmpty()) {
                          mOKCancelDialogListener.onOkClicked(comment);
                      } else {
                          mOKCancelDialogListener.check(comment);
                      }
                  }
                  dismiss();

              }
        }else if (view.getId() == R.id.btn_no) {
             Log.e(TAG,"btn_no");
             // Cancel uses the same confirm test as btn_yes, so it reaches the listener paired
             // with the yes action.
             if(btnName.equals(getString(R.string.confirm))){
                if(mConfirmCancelDialogListener != null){
                    mConfirmCancelDialogListener.onCancelClicked();
                }
             }else {
                 if (mOKCancelDialogListener != null) {
                     mOKCancelDialogListener.onCancelClicked();
                 }
             }
             dismiss();

        } else if (view.getId() == R.id.btn_ok) {
             Log.e(TAG,"btn_ok");
             // btn_ok reaches only OKDialogListener, the listener for the single-button path.
             if (mOKDialogListener != null) {
                 mOKDialogListener.onOkClicked();
             }
             dismiss();
        }
    }



    /**
     * Receives the two-button choice with the typed comment; check is called in place of
     * onOkClicked when the comment is empty.
     */
    public interface OKCancelDialogListener {
        void onOkClicked(String comment);

        void onCancelClicked();
        boolean check(String comment);
    }

    /**
     * Receives the click on btn_ok in single mode.
     */
    public interface OKDialogListener {
            void onOkClicked();
    }

    /**
     * Used when the first button name equals the confirm string.
     */
    public interface ConfirmCancelDialogListener {
        void onConfirmClicked();

        void onCancelClicked();
    }
}

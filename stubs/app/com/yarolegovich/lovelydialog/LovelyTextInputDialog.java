package com.yarolegovich.lovelydialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

/**
 * Stand-in for the LovelyDialog library's text-input dialog (not served by any registry here),
 * with only the members the app calls: a dialog with a text box whose confirm button first runs
 * the input filter, showing its error and staying open when the text is refused.
 */
public class LovelyTextInputDialog {

    public interface TextFilter {
        boolean check(String text);
    }

    public interface OnTextInputConfirmListener {
        void onTextInputConfirmed(String text);
    }

    private final AlertDialog.Builder builder;
    private final EditText input;
    private String errorMessage;
    private TextFilter filter;
    private OnTextInputConfirmListener confirmListener;
    private View.OnClickListener negativeListener;

    public LovelyTextInputDialog(Context context) {
        builder = new AlertDialog.Builder(context);
        input = new EditText(context);
        builder.setView(input);
    }

    public LovelyTextInputDialog setTitle(CharSequence title) {
        builder.setTitle(title);
        return this;
    }

    public LovelyTextInputDialog setMessage(CharSequence message) {
        builder.setMessage(message);
        return this;
    }

    public LovelyTextInputDialog setIcon(int iconRes) {
        builder.setIcon(iconRes);
        return this;
    }

    public LovelyTextInputDialog setInputFilter(String errorMessage, TextFilter filter) {
        this.errorMessage = errorMessage;
        this.filter = filter;
        return this;
    }

    public LovelyTextInputDialog setConfirmButton(int textRes, OnTextInputConfirmListener listener) {
        builder.setPositiveButton(textRes, null);
        confirmListener = listener;
        return this;
    }

    public LovelyTextInputDialog setNegativeButton(String text, View.OnClickListener listener) {
        negativeListener = listener;
        builder.setNegativeButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (negativeListener != null) negativeListener.onClick(input);
            }
        });
        return this;
    }

    public AlertDialog show() {
        final AlertDialog dialog = builder.show();
        // Set after show so that a refused text keeps the dialog open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                if (filter != null && !filter.check(text)) {
                    input.setError(errorMessage);
                    return;
                }
                dialog.dismiss();
                if (confirmListener != null) confirmListener.onTextInputConfirmed(text);
            }
        });
        return dialog;
    }
}

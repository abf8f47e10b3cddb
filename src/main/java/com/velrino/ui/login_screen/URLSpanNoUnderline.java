package com.velrino.ui.login_screen;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.URLSpan;

/**
 * A link drawn without its underline; a tap still opens the url.
 */
public class URLSpanNoUnderline extends URLSpan {

    public URLSpanNoUnderline(Context context, String url) {
        super(url);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}

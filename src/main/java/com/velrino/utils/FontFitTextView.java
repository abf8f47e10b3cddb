/*
 * Refits whenever the text or the width changes. Both hooks call refitText with the full view
 * width. refitText measures the text with a copy of the view's paint, starting at the size set at
 * construction and lowering it one pixel at a time.
 */
package com.velrino.utils;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line TextView that shrinks its text size until the text fits its width.
 */
public class FontFitTextView extends AppCompatTextView {

    /**
     * Floor for the search. Text still too wide at 8 px keeps that size and does not fit.
     */
    private static final float MIN_TEXT_SIZE_PX = 8;
    private final float maxTextSize;
    private final Paint testPaint = new Paint();

    public FontFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The size from the layout attributes is the ceiling. Later sizes set by refitText never
        // raise it, so a shrunk text can grow back up to this value.
        maxTextSize = getTextSize();
        setMaxLines(1);
    }

    private void refitText(String text, int textWidth) {
        // Before the first layout the width is 0. Nothing is done then, and onSizeChanged refits
        // once a width is known.
        if (textWidth <= 0) {
            return;
        }
        int available = textWidth - getPaddingLeft() - getPaddingRight();
        float size = maxTextSize;
        // A copy of the paint is used so that measuring at trial sizes leaves the paint that draws
        // the text unchanged.
        testPaint.set(getPaint());
        testPaint.setTextSize(size);
        // Example: with a 40 px ceiling and 200 px available, text measuring 260 px steps down
        // until it measures no more than 200 px. Each step costs one measure.
        while (size > MIN_TEXT_SIZE_PX && testPaint.measureText(text) > available) {
            size -= 1;
            testPaint.setTextSize(size);
        }
        // Set in pixels because getTextSize returns pixels; a scaled unit would apply the scaling
        // a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refitText(text.toString(), getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only width is checked, because the text is kept to one line.
        if (w != oldw) {
            refitText(getText().toString(), w);
        }
    }
}

package com.telnoria.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * A WebView that works in the background (it opens a coupon's deep link) and takes no touches.
 */
public class NoTouchWebView extends WebView {
    public NoTouchWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return false;
    }
}

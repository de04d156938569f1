/*
 * A WebView that tells the input system it is a text editor, so a soft keyboard can be raised for
 * it. Every constructor forwards unchanged to WebView.
 */
package com.valvoto.procarma.Navigation_Drawer;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class LocalWebView extends WebView {

    public LocalWebView(Context context) {
        super(context);
    }

    public LocalWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LocalWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LocalWebView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    public LocalWebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
    }

    @Override
    public boolean onCheckIsTextEditor() {
        // Returning true for every page makes the InputMethodManager treat this view as accepting
        // text.
        return true;
    }
}

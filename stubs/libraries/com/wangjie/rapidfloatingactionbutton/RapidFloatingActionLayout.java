// Stand-in for com.wangjie.rapidfloatingactionbutton.RapidFloatingActionLayout (a library no registry
// serves): a small replacement written from its callers. The frame that holds the button and, once
// RapidFloatingActionHelper.build() has run, the labelled items.
package com.wangjie.rapidfloatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RapidFloatingActionLayout extends FrameLayout {
    public RapidFloatingActionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

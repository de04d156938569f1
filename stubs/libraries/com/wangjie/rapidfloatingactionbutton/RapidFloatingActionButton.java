// Stand-in for com.wangjie.rapidfloatingactionbutton.RapidFloatingActionButton (a library no registry
// serves): a small replacement written from its callers. A clickable image button (its look from the
// layout); RapidFloatingActionHelper.build() makes a tap toggle the labelled items.
package com.wangjie.rapidfloatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class RapidFloatingActionButton extends ImageButton {
    public RapidFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

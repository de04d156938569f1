// Stand-in for com.varunest.sparkbutton.SparkButton (a library no registry serves): a small
// replacement written from its callers. A clickable image button (its image from android:src).
package com.varunest.sparkbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class SparkButton extends ImageButton {
    public SparkButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

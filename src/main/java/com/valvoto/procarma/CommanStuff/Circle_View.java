/*
 * Makes oval GradientDrawables with a given fill and outline colour. The outline width comes from
 * Get_Dp using the stored activity.
 */
package com.valvoto.procarma.CommanStuff;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;

import com.valvoto.procarma.DashBoard.Get_Dp;

public class Circle_View {
    private Activity activity;

    public Circle_View(Activity activity) {
        this.activity = activity;
    }

    /**
     * Oval filled with fill and outlined 1 dp wide with stroke.
     */
    public GradientDrawable circular_View(int fill, int stroke) {
        GradientDrawable shape = new GradientDrawable();
        // An oval fills the view's bounds, so it is a circle only in a square view.
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(fill);
        shape.setStroke(new Get_Dp(activity).getDp(1), stroke);
        return shape;
    }
}

/*
 * Applies dp-based margins to a view through its existing MarginLayoutParams. The bottom margin is
 * chosen by comparing position with lastIndex.
 */
package com.valvoto.procarma.DashBoard;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class SetMarginsLayout {
    private Activity activity;

    public SetMarginsLayout(Activity activity) {
        this.activity = activity;
    }

    /**
     * Sets value dp margins on every side. The last item gets an 80 dp bottom margin instead, so
     * it can scroll clear of the floating button.
     */
    public void marginsLayout_LastItem(int position, int lastIndex, View view, int value) {
        Get_Dp get_dp = new Get_Dp(activity);
        // The view must already have margin-type layout params. Other params throw
        // ClassCastException, and missing params make setMargins throw NullPointerException.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        int margin = get_dp.getDp(value);
        if (position == lastIndex) {
            params.setMargins(margin, margin, margin, get_dp.getDp(80));
        } else {
            params.setMargins(margin, margin, margin, margin);
        }
        view.setLayoutParams(params);
    }
}

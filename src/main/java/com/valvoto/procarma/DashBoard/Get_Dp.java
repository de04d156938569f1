/*
 * Converts dp to pixels by multiplying by the screen density and truncating, so 8 dp at density
 * 2.75 gives 22.
 */
package com.valvoto.procarma.DashBoard;

import android.app.Activity;

public class Get_Dp {

    private Activity activity;

    public Get_Dp(Activity activity){
        this.activity= activity;
    }

    public int getDp(int dp){
        return (int)(dp * activity.getResources().getDisplayMetrics().density);
    }
}

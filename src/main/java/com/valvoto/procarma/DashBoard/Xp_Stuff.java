/*
 * Shows or hides the dashboard's XP card from values in the "my_prefs" preferences file. The
 * values are read on every call, so the card reflects whatever was stored last.
 */
package com.valvoto.procarma.DashBoard;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.valvoto.procarma.R;

public class Xp_Stuff {
    private SharedPreferences sharedPreferences;

    public Xp_Stuff(Activity activity) {
        sharedPreferences = activity.getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Shows the map row's XP card with the stored text and count only when xp_enable (an int) is
     * 1. Any other value, including a missing key, hides it.
     */
    public void xp_Enable(View view) {
        CardView cvXp = view.findViewById(R.id.cv_Dashboard_XP);
        TextView tvXpText = view.findViewById(R.id.tvDashBoard_XpText);
        TextView tvXpCount = view.findViewById(R.id.tvDashBoard_XpCount);
        // The -1 default keeps the card hidden when the key is missing. A xp_enable stored as a
        // string would make getInt throw ClassCastException.
        if (sharedPreferences.getInt("xp_enable", -1) == 1) {
            tvXpText.setText(sharedPreferences.getString("xp_text", ""));
            // Missing text shows blank and a missing count shows "0".
            tvXpCount.setText(sharedPreferences.getString("xp_count", "0"));
            cvXp.setVisibility(View.VISIBLE);
        } else {
            cvXp.setVisibility(View.GONE);
        }
    }
}

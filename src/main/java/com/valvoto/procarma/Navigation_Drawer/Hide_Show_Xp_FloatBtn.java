/*
 * Switches two views in the activity's current layout on or off: the layout_Drawer_XP strip and
 * the floating action menu layout. Hiding sets both to GONE. Showing always restores the menu, but
 * restores the strip only according to the xp_enable int preference. Both views are looked up by
 * id on each call. If a view is absent, findViewById gives null, and the resulting exception is
 * caught and logged.
 */
package com.valvoto.procarma.Navigation_Drawer;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.valvoto.procarma.R;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionLayout;

public class Hide_Show_Xp_FloatBtn {
    Activity activity;
    private SharedPreferences sharedPreferences;

    public Hide_Show_Xp_FloatBtn(Activity activity) {
        this.activity = activity;
        this.sharedPreferences = activity.getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
    }

    public void hideXp_FloatingBtn() {
        try {
            LinearLayout linearLayout = activity.findViewById(R.id.layout_Drawer_XP);
            RapidFloatingActionLayout rfaLayout = activity.findViewById(R.id.card_list_sample_rfal);
            // GONE also removes both views from layout, freeing their space.
            linearLayout.setVisibility(View.GONE);
            rfaLayout.setVisibility(View.GONE);

        } catch (Exception e) {
            // Failures are logged only, so a screen without these views keeps running.
            Log.d("json", "hideXp_FloatingBtn: " + e.getMessage());
        }
    }

    public void showXp_FloatingBtn() {
        try {
            LinearLayout linearLayout = activity.findViewById(R.id.layout_Drawer_XP);
            RapidFloatingActionLayout rfaLayout = activity.findViewById(R.id.card_list_sample_rfal);

            // The strip is never hidden here: if it is GONE and xp_enable is 0, it stays GONE.
            rfaLayout.setVisibility(View.VISIBLE);
            // The XP strip is shown unless xp_enable is exactly 0; a missing key reads as -1 and
            // shows it.
            if (sharedPreferences.getInt("xp_enable", -1) != 0) {
                linearLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Log.d("json", "showXp_FloatingBtn: " + e.getMessage());
        }
    }

}

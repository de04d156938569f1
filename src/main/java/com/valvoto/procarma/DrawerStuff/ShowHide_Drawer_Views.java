/*
 * Changes the visibility of two views that are looked up by id in the activity's current layout.
 * Both must exist there, otherwise findViewById returns null and setVisibility throws.
 */
package com.valvoto.procarma.DrawerStuff;

import android.app.Activity;
import android.view.View;

import com.valvoto.procarma.R;

/**
 * Shows (0) or hides (any other value) the drawer's toolbar and its shortcut strip.
 */
public class ShowHide_Drawer_Views {
    Activity activity;

    public ShowHide_Drawer_Views(Activity activity) {
        this.activity = activity;
    }

    public void showHideViews_Customer(int show_Hide) {
        // GONE rather than INVISIBLE, so the hidden views give up their space.
        int visibility = show_Hide == 0 ? View.VISIBLE : View.GONE;
        activity.findViewById(R.id.toolbar).setVisibility(visibility);
        activity.findViewById(R.id.layout_Drawer).setVisibility(visibility);
    }
}

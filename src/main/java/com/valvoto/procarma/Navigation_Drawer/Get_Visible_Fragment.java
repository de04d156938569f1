/*
 * Scans the fragments held by the activity's support fragment manager and returns the first one
 * that is visible, so a caller can act on the fragment currently on screen.
 */
package com.valvoto.procarma.Navigation_Drawer;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class Get_Visible_Fragment {
    private FragmentActivity activity;

    public Get_Visible_Fragment(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * The first fragment of the support manager that is visible, or null when none is.
     */
    public Fragment getVisibleFragment() {
        // The list is checked in the manager's order, so when two fragments are visible the one
        // listed first is returned.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }
}

/*
 * A fragment with two buttons, each shown according to a setting in "my_prefs". Tapping either one
 * records the chosen set under "is2wayvideos" and asks the hosting Drawer to show
 * Video_DashBoard_Customer. It must be hosted by Drawer, since onClick casts getActivity() to it.
 */
package com.valvoto.procarma.DrawerStuff;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.valvoto.procarma.DashBoard.Dashboard_Constants;
import com.valvoto.procarma.Navigation_Drawer.Drawer;
import com.valvoto.procarma.R;
import com.valvoto.procarma.Video_Create_Customer.Video_DashBoard_Customer;

/**
 * Notifications screen: offers the inspection videos and the two-way videos when the dealer
 * enables them, and opens the video dashboard for the chosen set.
 */
public class Notification_Activity extends Fragment implements View.OnClickListener {

    /**
     * Opened in onCreateView and reused by onClick to record the choice.
     */
    private SharedPreferences sharedPreferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.notification_activity, container, false);
        sharedPreferences = getActivity().getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
        // Nothing here hides a button, so the layout's own visibility applies when a setting is
        // not "1".
        Button btnInspection = view.findViewById(R.id.btnNotify_InspectionVideos);
        Button btnTwoWay = view.findViewById(R.id.btnNotify_TwoWayVideos);

        // Each button shows only when its setting is exactly "1".
        if (sharedPreferences.getString(Dashboard_Constants.SERVICE_VIDEO_ENABLE, "").equals("1"))
            btnInspection.setVisibility(View.VISIBLE);
        // getString throws ClassCastException if the setting was stored as something other than a
        // string.
        if (sharedPreferences.getString(Dashboard_Constants.TWO_WAY_VIDEO_ENABLE, "").equals("1"))
            btnTwoWay.setVisibility(View.VISIBLE);

        btnInspection.setOnClickListener(this);
        btnTwoWay.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // The video dashboard and its list read "is2wayvideos" to pick the set.
        sharedPreferences.edit().putBoolean("is2wayvideos", view.getId() == R.id.btnNotify_TwoWayVideos).commit();
        ((Drawer) getActivity()).getFragment(new Video_DashBoard_Customer(), -1);
    }
}

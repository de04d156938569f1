/*
 * Customer video dashboard that shows library and unwatched counts plus a header image, all read
 * from the "my_prefs" preferences. The "is2wayvideos" flag picks the two-way video set or the
 * service inspection set. Each of the three buttons first goes through the shared permissions
 * fragment, and viewClicked remembers which button was pressed so permissionListnerGranted can
 * open either the comment screen or the video list. The back key is intercepted to go to
 * Notification_Activity.
 */
package com.valvoto.procarma.Video_Create_Customer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.valvoto.procarma.DrawerStuff.Notification_Activity;
import com.valvoto.procarma.Login_Stuffs.Music_Clicked;
import com.valvoto.procarma.Navigation_Drawer.Drawer;
import com.valvoto.procarma.Permission_Granted.PermissionsFragment;
import com.valvoto.procarma.R;
import com.squareup.picasso.Picasso;
import com.varunest.sparkbutton.SparkButton;

public class Video_DashBoard_Customer extends Fragment implements View.OnClickListener, PermissionsFragment.PermissionListner {

    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 101;
    private Button btnUnWatched;
    private Button btnVideos_Lib;
    private SparkButton btnVideoStart;
    private SharedPreferences sharedPreferences;
    private PermissionsFragment permissionsFragment;
    /**
     * Set on each click and read in the grant callback to pick the next screen.
     */
    private View viewClicked;
    private ImageView imgDashBoard_Video;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_dashboard_customer, container, false);
        sharedPreferences = getActivity().getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
        initWidgets(view);
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // Uses the same tag lookup as the other customer screens, so one headless permissions
        // fragment is shared. It is added only when absent.
        permissionsFragment = (PermissionsFragment) fm.findFragmentByTag("permissions");
        if (permissionsFragment == null) {
            permissionsFragment = new PermissionsFragment();
            fm.beginTransaction().add(permissionsFragment, "permissions").commit();

        }
        return view;

    }

    private void initWidgets(View view) {
        btnUnWatched = view.findViewById(R.id.btnVideoDashBaord_UnWatched);
        btnVideos_Lib = view.findViewById(R.id.btnVideoDashBaord_TotalVideos);
        imgDashBoard_Video = view.findViewById(R.id.imgDashBoard_Video);
        btnVideoStart = view.findViewById(R.id.btnVideoDashBaord_Start);

        if (sharedPreferences.getBoolean("is2wayvideos", false)) {
            btnVideos_Lib.setText(sharedPreferences.getString("twowayvideo_count", "0") + " Videos in Library");
            btnUnWatched.setText(sharedPreferences.getString("twowayvideounwatchvideo_count", "0") + " UnWatched Videos");
            Picasso.with(getActivity()).load(sharedPreferences.getString("TwoWaysVideoImage", "http://")).into(imgDashBoard_Video);
        } else {
            btnVideos_Lib.setText(sharedPreferences.getString("servicevideo_count", "0") + " in Inspection Library");
            btnUnWatched.setText(sharedPreferences.getString("unwatchvideo_count", "0") + " New Inspections");
            Picasso.with(getActivity()).load(sharedPreferences.getString("ServiceDriveVidoeImage", "http://")).into(imgDashBoard_Video);
        }

        btnVideos_Lib.setOnClickListener(this);
        btnUnWatched.setOnClickListener(this);
        btnVideoStart.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        new Music_Clicked(getActivity()).playSound(R.raw.all_button_press);
        viewClicked = view;
        // All three buttons share one path, and the choice of destination waits until permission
        // is granted.
        switch (view.getId()) {
            case R.id.btnVideoDashBaord_Start:
            case R.id.btnVideoDashBaord_TotalVideos:
            case R.id.btnVideoDashBaord_UnWatched:
                permissionsFragment.setPermissionListner(this);
                permissionsFragment.isPermissionGranted();
                break;
        }
    }

    @Override
    public void permissionListnerGranted() {
        // The start button opens the message and mileage form; both count buttons open the same
        // list.
        if (viewClicked.getId() == R.id.btnVideoDashBaord_Start)
            ((Drawer) getActivity()).getFragment(new Video_Comment_Customer(), -1);
        else
            ((Drawer) getActivity()).getFragment(new Video_List_Customer(), -1);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The root view must be focusable and focused to receive key events; otherwise the
        // listener below never sees the back press.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so one back press navigates once; the matching
                // ACTION_UP returns false.
                if (event.getAction() != KeyEvent.ACTION_DOWN)
                    return false;
                else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    ((Drawer) getActivity()).getFragment(new Notification_Activity(), -1);
                    // Returning true consumes the back press, so the default back handling does
                    // not also run.
                    return true;
                }

                return false;
            }
        });
    }
}

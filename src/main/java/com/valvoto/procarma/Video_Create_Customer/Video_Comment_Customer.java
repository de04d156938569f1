/*
 * Collects a customer's video message and car mileage before recording starts. The inflated view
 * is cached in a field, so widgets are looked up and wired once, and a later return to the
 * fragment reuses them with their entered values. Tapping the start button goes through the
 * activity's shared permissions fragment. Once that fragment reports a grant through
 * permissionListnerGranted, check_Value validates the inputs and saves them to the "my_prefs"
 * preferences. Only then does the hosting Drawer switch to Video_Record_Start.
 */
package com.valvoto.procarma.Video_Create_Customer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.textfield.TextInputLayout;
import com.valvoto.procarma.DrawerStuff.Keyboard_Close;
import com.valvoto.procarma.DrawerStuff.ShowHide_Drawer_Views;
import com.valvoto.procarma.Login_Stuffs.Music_Clicked;
import com.valvoto.procarma.Navigation_Drawer.Check_EditText;
import com.valvoto.procarma.Navigation_Drawer.Drawer;
import com.valvoto.procarma.Navigation_Drawer.Hide_Show_Xp_FloatBtn;
import com.valvoto.procarma.Permission_Granted.PermissionsFragment;
import com.valvoto.procarma.R;
import com.valvoto.procarma.Video_Create.Video_Record_Start;
import com.varunest.sparkbutton.SparkButton;

public class Video_Comment_Customer extends Fragment implements View.OnClickListener, PermissionsFragment.PermissionListner {

    /**
     * Preference key under which check_Value stores the typed message.
     */
    public static final String VIDEO_COMMENT_MSG = "video_comment_msg";
    public static final String SERVICE_INSEPCTION_ID = "ServiceInspectionID";
    /**
     * Kept across onCreateView calls; it is null only until the first inflation.
     */
    View view = null;
    private boolean isMileage_typing = false;
    private TextInputLayout tiMsg;
    private EditText etMsg;
    private SparkButton btnVideoStart;
    private SharedPreferences sharedPreferences;
    private boolean isView;
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 101;
    private PermissionsFragment permissionsFragment;
    private ImageView imgCar;
    private TextView tvPrePost_paid;
    private TextView tvGuest_Start_Value, tvMax_Value;
    private SeekBar seekBar;
    private EditText et_Mileage;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On first creation, inflate and wire everything. On a later call, return the same view so
        // the typed text and seek position survive, and only set isView.
        if (view==null)
        {
            view = inflater.inflate(R.layout.video_comments_customer, container, false);
            sharedPreferences = getActivity().getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
            initWidgets(view);
            FragmentManager fm = getActivity().getSupportFragmentManager();
            // The permissions fragment is looked up by tag so screens in this activity share one
            // instance, and it is added only if none exists yet. The commit is asynchronous, but
            // the reference is kept directly, so it can be used right away.
            permissionsFragment = (PermissionsFragment) fm.findFragmentByTag("permissions");
            if (permissionsFragment == null) {
                permissionsFragment = new PermissionsFragment();
                fm.beginTransaction().add(permissionsFragment, "permissions").commit();
            }
        }
        else
        {
            isView= true;
        }
        return view;
    }

    private void initWidgets(View view) {
        btnVideoStart = view.findViewById(R.id.btnVideoComments);
        tiMsg = view.findViewById(R.id.tiVideo_msg);
        etMsg = view.findViewById(R.id.etVideo_Msg);

        /*-------Mileage-------------------*/
        imgCar = view.findViewById(R.id.img_Mileage_Car);
        tvGuest_Start_Value = view.findViewById(R.id.tv_Start);
        tvMax_Value = view.findViewById(R.id.tv_Mileage_Max_Val);
        et_Mileage = view.findViewById(R.id.et_Mileage);
        seekBar = view.findViewById(R.id.seekBar_Mileage);


        btnVideoStart.setOnClickListener(this);

        // Hands the seek bar, start label, car image and mileage field to Mileage_Seekbar
        // together. isMileage_typing is passed as its current value, false.
        new Mileage_Seekbar(getActivity()).seekbar_Progress(seekBar, tvGuest_Start_Value,
                imgCar,   et_Mileage, isMileage_typing);


        // Restricts typed mileage with a filter built from the bounds 0 and 200000.
        et_Mileage.setFilters(new InputFilter[] { new InputFilterMinMax("0", "200000")});

    }

    @Override
    public void onResume() {
        // Re-applies the drawer views and the floating button on every resume, not only on first
        // creation.
        super.onResume();
        new ShowHide_Drawer_Views(getActivity()).showHideViews_Customer(0);
        new Hide_Show_Xp_FloatBtn(getActivity()).showXp_FloatingBtn();


    }

    /************************************
     *
     * Handle OnCLick
     *
     * *****************************************/

    @Override
    public void onClick(View view) {
        // The click sound and keyboard dismissal run for any click, before the id is checked.
        new Music_Clicked(getActivity()).playSound(R.raw.all_button_press);
        new Keyboard_Close(getActivity()).keyboard_Close_Down();
        switch (view.getId())
        {
            case R.id.btnVideoComments:
                // Registers this fragment as the listener before asking, so the grant callback
                // reaches this fragment's permissionListnerGranted.
                permissionsFragment.setPermissionListner(Video_Comment_Customer.this);
                permissionsFragment.isPermissionGranted();
                break;
        }
    }

    @Override
    public void permissionListnerGranted() {
        // Navigation happens only when validation passes. The cast requires the host activity to
        // be a Drawer.
        if (check_Value())
            ((Drawer) getActivity()).getFragment(new Video_Record_Start(), -1);
    }

    /**************************************
     * Check text
     * ****************************************/

    private boolean check_Value() {

        // Message validation is delegated to Check_EditText with the "message" label, and a false
        // result stops here.
        if (!new Check_EditText(getActivity()).checkUserame(etMsg, tiMsg, "message"))
            return false;

        // Zero progress means no mileage was chosen. For example, an untouched bar at 0 shows the
        // toast and returns false.
        if (seekBar.getProgress() <= 0) {
            Toast.makeText(getActivity(), "Please select your car mileage", Toast.LENGTH_LONG).show();
            return false;
        }


        // Stores the message and the mileage as text (progress 45000 becomes "45000"), clears the
        // Video_Record_Start.isVideo flag and sets "video_start_" to "0". commit writes
        // synchronously, so the values are saved before the next screen is opened.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(VIDEO_COMMENT_MSG, etMsg.getText().toString());
        editor.putString("guest_mileage",String.valueOf(seekBar.getProgress()));
        editor.putBoolean(Video_Record_Start.isVideo, false);
        editor.putString("video_start_", "0").commit();
        editor.commit();

        return true;
    }




}

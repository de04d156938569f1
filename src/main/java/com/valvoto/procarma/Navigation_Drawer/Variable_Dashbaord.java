/*
 * Fragment that fills a dashboard card from a JSON string stored under "variabledashboard" in
 * my_prefs: text, an image loaded with Picasso, and a phone number, email, action name and URL
 * kept in fields. Every click plays a button sound. Depending on the control, it then places a
 * call or sends an email. For the image, it dispatches on the stored action name to a Drawer
 * screen, a schedule or chat layout, or an external browser. The Back key returns to
 * DashBoard_New. Navigation casts the host to Drawer, so this fragment only works inside that
 * activity.
 */
package com.valvoto.procarma.Navigation_Drawer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valvoto.procarma.DashBoard.DashBoard_New;
import com.valvoto.procarma.DashBoard.Is_Schedule_Enable;
import com.valvoto.procarma.Login_Stuffs.Music_Clicked;
import com.valvoto.procarma.Notification_Specials.Notifications_Specials;
import com.valvoto.procarma.Profile_VALVOTO.Profile.Profile_Dashboard;
import com.valvoto.procarma.R;
import com.valvoto.procarma.Referral_Sales_Chat.Referral_System;
import com.valvoto.procarma.Referral_Sales_Chat.Sales_Specialist.Sales_Person_Change;
import com.valvoto.procarma.Service_Plan.Service_Status;
import com.valvoto.procarma.ShoppingAndPayment.ShopingCard;
import com.valvoto.procarma.XP_Point.Xp_Points;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

public class Variable_Dashbaord extends Fragment implements View.OnClickListener {


    private TextView tvDesc;
    private Button btnCall, btnEmail;
    private String strcall, strEmail,strFunction,strUrl;
    SharedPreferences sharedPreferences;
    private ImageView img;
    public Variable_Dashbaord() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =inflater.inflate(R.layout.variable_dashboard, container, false);
        // Preferences are read before initWidgets because it parses the card JSON from them.
        sharedPreferences=getActivity().getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
        initWidgets(view);
        return view;
    }

    private void initWidgets(View view) {

        tvDesc=view.findViewById(R.id.tv);
        btnCall=view.findViewById(R.id.btnCall);
        btnEmail=view.findViewById(R.id.btnEmail);
        img=view.findViewById(R.id.img);
        btnEmail.setOnClickListener(this);
        btnCall.setOnClickListener(this);
        img.setOnClickListener(this);

        try {
            // A missing key reads as "" and throws JSONException; getString also throws on the
            // first absent field, so fields read before it keep their values while the description
            // and image stay unset.
            JSONObject jsonObject = new JSONObject(sharedPreferences.getString("variabledashboard", ""));
            strcall=jsonObject.getString("Phone");
            strEmail=jsonObject.getString("Email");
            strFunction=jsonObject.getString("function_call");
            strUrl=jsonObject.getString("Url");

            tvDesc.setText(jsonObject.getString("Description"));
            Picasso.with(getActivity())
                    .load(jsonObject.getString("DashboardImage"))
                    .into(img);


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View view) {
        new Music_Clicked(getActivity()).playSound(R.raw.all_button_press);
        switch (view.getId()) {
            case R.id.btnCall:
                // strcall and strEmail are passed as parsed, null when the JSON failed before
                // them.
                new Phone_Email(getActivity()).make_Call( strcall);
                break;
            case R.id.btnEmail:
                new Phone_Email(getActivity()).send_Email(strEmail);
                break;
            case R.id.img:
              // Without a stored function_call the image does nothing.
              if (strFunction != null)
                returnFragment(strFunction);
                break;
        }
    }
    private void returnFragment(String function) {
        // Names not listed here do nothing.
        switch (function) {
            case "Chat":
                new Is_Schedule_Enable(getActivity()).layoutChat();
                break;
            case "Appointment":

                new Is_Schedule_Enable(getActivity()).layout_Schedule();
                break;
            case "ReferralProduct":
                // A salesPerson_id of "0" sends the user to choose a sales person; any other
                // value, including a missing key read as "", opens the referral screen.
                if (sharedPreferences.getString("salesPerson_id", "").equals("0")) {
                    ((Drawer) getActivity()).getFragment(new Sales_Person_Change(), -1);

                } else {
                    ((Drawer) getActivity()).getFragment(new Referral_System(), -1);
                }
                break;
            case "XP":
                ((Drawer) getActivity()).getFragment(new Xp_Points(), -1);
                break;
            case "Profile":

                // Profile uses menu index 3 with -1; Dashboard below uses index 0 with -2, the
                // same -2 the Back key passes.
                navigatetoFragment(3, new Profile_Dashboard(), -1);
                break;
            case "Dashboard":

                navigatetoFragment(0, new DashBoard_New(), -2);
                break;
            case "URL":
                new Open_External_URl(getActivity()).openLinkIn_Browser(strUrl);
                break;
            case "Special":
                // Guests whose guest_qc code is not enabled get no navigation; non-guests and
                // enabled guests open specials at menu index 2.
                if (sharedPreferences.getBoolean("guest_prefs", false) && !new Is_Schedule_Enable(getActivity()).isGuest_Enable(sharedPreferences.getString("guest_qc", ""))) {

                } else {
                    navigatetoFragment(2, new Notifications_Specials(), -1);
                }
                break;
            case "MarketPlace":
                // The marketplace opens only while the service is neither cancelled nor expired;
                // otherwise nothing happens.
                if (!new Service_Status(getActivity()).isService_Cancel_Expired())
                    navigatetoFragment(5, new ShopingCard(), -1);

                break;
        }


    }

    /**
     * The drawer index is set before setNavMenu_Item so the menu highlights the matching entry.
     * navItem_Index_From_Fragment is passed through unchanged to getFragment.
     */
    private void navigatetoFragment(int position, Fragment fragment, int navItem_Index_From_Fragment) {
        ((Drawer) getActivity()).navItem_Index = position;
        ((Drawer) getActivity()).setNavMenu_Item();
        ((Drawer) getActivity()).getFragment(fragment, navItem_Index_From_Fragment);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The root view must be focusable in touch mode and hold focus to receive the Back key;
        // getView() is non-null here because onCreateView has already returned.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                   // Only the down event acts, so one press does not navigate twice; returning
                   // true consumes Back, while other keys return false.
                   if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            ((Drawer) getActivity()).getFragment(new DashBoard_New(), -2);
                            return true;
                    }

                }
                return false;
            }
        });
    }
}

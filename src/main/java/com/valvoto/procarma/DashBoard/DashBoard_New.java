/*
 * Dashboard fragment hosted by the Drawer activity, which it casts to in several places, so any
 * other host fails. onCreateView resets two preference flags and binds views from both its own
 * layout and the activity. It blocks touch on the whole window and shows a pending push
 * notification once. onViewCreated then sends the "data" request. Its answer comes back through
 * update_Response, which unblocks touch, applies branding, saves settings, rebuilds the drawer
 * menu for non-guests, builds the vertical list and asks for location permission. Email and call
 * requests go through the same callback. strWebservice_Data records which kind was built last, so
 * a null answer shows the retry panel only for the initial load.
 */
package com.valvoto.procarma.DashBoard;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.valvoto.procarma.FireBase_Config.Push_Service;
import com.valvoto.procarma.FireBase_Config.Show_Push_Notification;
import com.valvoto.procarma.Item_Interface.Comman_Stuff_Interface;
import com.valvoto.procarma.Navigation_Drawer.Drawer;
import com.valvoto.procarma.Navigation_Drawer.Drawer_RecycleAdaptor;
import com.valvoto.procarma.Navigation_Drawer.FAB_Menu_Action_Items;
import com.valvoto.procarma.Navigation_Drawer.Hide_Show_Xp_FloatBtn;
import com.valvoto.procarma.Network_Volley.IsAdmin;
import com.valvoto.procarma.Network_Volley.Json_Callback;
import com.valvoto.procarma.Network_Volley.Json_Response;
import com.valvoto.procarma.R;
import com.valvoto.procarma.XP_Point.Xp_Points;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DashBoard_New extends Fragment implements View.OnClickListener, Json_Callback, Comman_Stuff_Interface, ActivityCompat.OnRequestPermissionsResultCallback {

    private ImageView imgToolbar;
    private LinearLayout layout_dashBoard_new;

    Drawer_RecycleAdaptor_Vertical drawerRecycleAdaptorVertical;

    private ImageView imgHeader;
    private AVLoadingIndicatorView progressbar;
    private View viewHeader;
    private RecyclerView rvVertical;
    private NavigationView navigationView;
    private Button btnRetry;
    private LinearLayout layoutRetry;
    /**
     * Becomes true on the first successful answer and never resets, so later null answers no
     * longer bring back the retry panel.
     */
    private boolean isOne_Time_Success = false;
    /**
     * Set by getHashmap_Values each time a request is built. update_Response reads it, so it names
     * the most recently built request, not necessarily the one being answered.
     */
    private String strWebservice_Data = "";
    private LinearLayout layoutXp;
    SharedPreferences sharedPreferences;
    /**
     * Request code that onRequestPermissionsResult matches to recognise the location permission
     * answer.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 20;
    private JSONArray jsonArray;
    private JSONObject jsonObject;
    TextView tvBottomText;

    public static int lastFirstVisiblePosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dash_board__new, container, false);

        ((Drawer) getActivity()).strBack = "dash";

        // commit writes synchronously, so both flags are false on disk before any later reads of
        // these preferences.
        sharedPreferences = getActivity().getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("GuestBack", false);
        editor.putBoolean("is_sales_person", false);
        editor.commit();

        initWidgets(view);
        Log.d("json", " 0 onCreateView: " + sharedPreferences.getString("userKey", ""));

        // Touch stays blocked for the whole window until update_Response runs. That method
        // unblocks it for any response, including null, that arrives while it is attached.
        disble_userInteraction();

        try {
            // "-00" is the default meaning nothing is pending. Writing it back after the dialog
            // makes each stored notification show only once.
            if (!sharedPreferences.getString("push_notify", "-00").equals("-00")) {
                new Show_Push_Notification(getActivity()).notificationDialogue();

                sharedPreferences.edit().putString("push_notify", "-00").commit();
                getActivity().startService(new Intent(getActivity(), Push_Service.class));

            }
        } catch (NullPointerException e) {
            Log.d("json", "Drawer StrNotify is null");
        }
        return view;
    }

    /**
     * FLAG_NOT_TOUCHABLE applies to the whole activity window, including the drawer and toolbar,
     * not just this fragment.
     */
    private void disble_userInteraction() {
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    private void enable_UserInteraction() {
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);



        progressbar.setVisibility(View.VISIBLE);
        // The progress bar is passed along with the request. The fragment itself is the callback,
        // so the answer arrives in update_Response.
        new Json_Response(getActivity(), progressbar, getHashmap_Values("data")).call_Webservices(this);


        // guest_prefs defaults to true here, so a missing key counts as guest and skips
        // geofencing. getHashmap_Values defaults it to false, so the same missing key sends the
        // customer request.
        if (!sharedPreferences.getBoolean("guest_prefs", true)) {
            if (!sharedPreferences.getString("isVcsUser", "").equals("1")) {
                if (sharedPreferences.getString("EnableGeofence", "").equals("1")) {
                    new DashBoard_Prefs(getActivity()).startGeofencing();
                }

            }

        }

        // Resets the drawer adapter's shared static position to 0 each time the dashboard view is
        // created.
        Drawer_RecycleAdaptor.pos = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("json 0 onResume", "not onResume 1");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("json 0 onPause", "not onPause 1");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("json 0 onStart", "not onStart 1");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("json 0 onStop", "not onStop 1");
    }

    @Override
    public void onDestroyView() {
        Log.d("json  ", "onDestroyView");
        super.onDestroyView();


        try {
            // The map fragment is held in a static field of the list adapter, so it is removed
            // from the fragment manager explicitly when this view goes away. Any error is only
            // logged.
            if (Drawer_RecycleAdaptor_Vertical.mapFragment != null) {

                getFragmentManager().beginTransaction().remove(Drawer_RecycleAdaptor_Vertical.mapFragment).commit();
                Log.d("json ", "onDestroy if");
            }
        } catch (Exception e) {
            Log.d("json onDestroy error", e.getMessage());
        }


    }

    private void initWidgets(View view) {

        rvVertical = view.findViewById(R.id.rv_Drawer_Vertical);

        layout_dashBoard_new = view.findViewById(R.id.layout_dashBoard_New);


        progressbar = view.findViewById(R.id.pbDashBoard);

        layoutXp = getActivity().findViewById(R.id.layout_Drawer_XP);


        navigationView = getActivity().findViewById(R.id.navigationView);
        imgToolbar = getActivity().findViewById(R.id.appMainIcon);
        tvBottomText = getActivity().findViewById(R.id.tvDashBaordBtm_CopyRight);


        viewHeader = navigationView.getHeaderView(0);
        imgHeader = viewHeader.findViewById(R.id.img_Header);


        layoutRetry = view.findViewById(R.id.layout_retry);
        btnRetry = view.findViewById(R.id.btn_Retry);

        new Hide_Show_Xp_FloatBtn(getActivity()).showXp_FloatingBtn();


        ((Drawer) getActivity()).navItem_Index = 0;
        ((Drawer) getActivity()).setNavMenu_Item();

        btnRetry.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        // Retry hides its panel and repeats only the "data" request. The XP case opens the points
        // screen.
        switch (v.getId()) {
            case R.id.btn_Retry:

                layoutRetry.setVisibility(View.GONE);
                progressbar.setVisibility(View.VISIBLE);
                new Json_Response(getActivity(), progressbar, getHashmap_Values("data")).call_Webservices(this);

                break;

            case R.id.layout_Drawer_XP:

                ((Drawer) getActivity()).getFragment(new Xp_Points(), -1);
                break;
        }
    }

    /**
     * Records the request kind, fills the function parameter, and returns the map produced by
     * IsAdmin.hashMap_Params. A guest "data" request becomes function guestroadmapsenable plus the
     * stored DealerID. A customer's becomes customerhome alone. An unknown kind passes an empty
     * map to IsAdmin.
     */
    private HashMap<String, String> getHashmap_Values(String strWebservice_Data) {
        this.strWebservice_Data = strWebservice_Data;
        HashMap<String, String> hashMap = new HashMap<>();

        switch (strWebservice_Data) {
            case "data":
                if (sharedPreferences.getBoolean("guest_prefs", false)) {
                    hashMap.put("function", "guestroadmapsenable");
                    hashMap.put("DealerID", sharedPreferences.getString("DealerID", ""));

                } else {
                    hashMap.put("function", "customerhome");
                }
                break;

            case "customeremail":
                hashMap.put("function", "customeremail");
                hashMap.put("email", sharedPreferences.getString("dashboard_email", ""));
                break;

            case "customercall":
                hashMap.put("function", "customercall");
                hashMap.put("tel", sharedPreferences.getString("Dashboard_phone", ""));
                break;
        }
        return new IsAdmin(getActivity()).hashMap_Params(hashMap);
    }

    /**
     * Any value other than "customeremail" sends the call request, including null-free typos.
     */
    @Override
    public void comman_Stuff(String strWebservice_Data) {
        if (strWebservice_Data.equals("customeremail")) {
            new Json_Response(getActivity(), progressbar, getHashmap_Values("customeremail")).call_Webservices(this);
        } else {
            new Json_Response(getActivity(), progressbar, getHashmap_Values("customercall")).call_Webservices(this);
        }

    }

    /**
     * Acts only when the answer is non-null and success is 1. A non-null answer with another
     * success value changes nothing beyond unblocking touch. A missing success key throws and is
     * logged.
     */
    @Override
    public void update_Response(JSONObject jsonObject) {
        Log.d("json", "update_Response: " + jsonObject);

        // An answer that arrives after the fragment has left its activity has no screen to update.
        if (getActivity() == null)
            return;
        enable_UserInteraction();
        this.jsonObject = jsonObject;
        try {
            if (jsonObject != null) {
                Log.d("json", "update_Response: retry");

                if (this.jsonObject.getInt("success") == 1) {
                    isOne_Time_Success = true;
                    layoutRetry.setVisibility(View.GONE);
                    Picasso.with(getActivity()).load(this.jsonObject.getJSONObject("appsetting").getString("InneerScreenTopRightLogo")).into(imgToolbar);
                    tvBottomText.setText(this.jsonObject.getJSONObject("appsetting").getString("BottomCopyrightText"));
                    // Settings are saved before the menu and list are built from the same
                    // response.
                    new DashBoard_Prefs(getActivity()).saveDashboardStuffs(this.jsonObject);


                    // Guests keep the drawer menu as it is. Only signed-in customers get dealer
                    // links, About and Logout rebuilt.
                    if (!sharedPreferences.getBoolean("guest_prefs", false)) {
                        Menu_Add(this.jsonObject);
                    }


                    set_Recyler_View();


                    // Asked after the list adapter exists, so a grant can refresh it in
                    // onRequestPermissionsResult.
                    checkLocationPermission();


                    ((Drawer) getActivity()).drawer_recycleAdaptor.notifyDataSetChanged();
                    ((Drawer) getActivity()).rfabHelper = new FAB_Menu_Action_Items(getActivity()).getFAb_Items(((Drawer) getActivity()).rfaButton, ((Drawer) getActivity()).rfaLayout, ((Drawer) getActivity()).rfaContent, ((Drawer) getActivity()).rfabHelper);
                }
            } else {

                Log.d("json", "update_Response: retry");
                // A null answer to an email or call request leaves the screen as it is. So does a
                // null "data" answer once any load has succeeded.
                if (strWebservice_Data.equalsIgnoreCase("data") && !isOne_Time_Success) {
                    Log.d("json", "update_Response: retry");
                    layoutRetry.setVisibility(View.VISIBLE);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("json", "update_Response: error " + e.getMessage());
        }
    }


    /**
     * Drawer.IsSecondary_DashBoard is one-shot: it is cleared on first use. While set, the list is
     * built only when EnableSecandaryDashboard is not "1". The next call always builds it. An
     * exception leaves the previous adapter in place.
     */
    public void set_Recyler_View() {
        try {
            if (Drawer.IsSecondary_DashBoard) {
                Drawer.IsSecondary_DashBoard = false;

                if (!jsonObject.getJSONObject("appsetting").getString("EnableSecandaryDashboard").equals("1")) {
                    drawerRecycleAdaptorVertical = new Drawer_RecycleAdaptor_Vertical(getActivity(), rvVertical, this, jsonObject);
                    rvVertical.setAdapter(drawerRecycleAdaptorVertical);

                }
                Log.d("json", "set_Recyler_View: 1");

            } else {
                drawerRecycleAdaptorVertical = new Drawer_RecycleAdaptor_Vertical(getActivity(), rvVertical, this, jsonObject);
                rvVertical.setAdapter(drawerRecycleAdaptorVertical);
                Log.d("json", "set_Recyler_View: else 2");
            }
        } catch (Exception e) {
            Log.d("json err set_Recylr_Vew", e.getMessage());
        }

    }

    /**
     * Item ids are laid out from n, the number of dealerexturl entries: 0 for videos, 1 to n for
     * links, n+2 for About and n+3 for Logout, each in a group with the same number. With n = 3
     * the loop first removes ids 0 to 6, then links get 1 to 3, About 5 and Logout 6, leaving id 4
     * unused.
     */
    public void Menu_Add(JSONObject jsonObject) {
        try {
            Menu menu = navigationView.getMenu();


            jsonArray = jsonObject.getJSONArray("dealerexturl");

            /* remove prvs existing menu items*/
            for (int i = 0; i < jsonArray.length() + 4; i++) {
                navigationView.getMenu().removeItem(i);
            }

            if (jsonObject.getString("EnableViewCarVideos").equals("1")) {
                // The videos entry, if shown, is added at id 0.
                menu.add(0, 0, 0, "View Make/Model Videos");
                menu.findItem(0).setIcon(R.drawable.ico_play);
            }


            for (int i = 1; i < jsonArray.length() + 1; i++) {
                JSONObject jsonObjectItemLink = jsonArray.getJSONObject(i - 1);
                menu.add(i, i, 0, jsonObjectItemLink.getString("UrlTitle"));
                menu.findItem(i).setIcon(R.drawable.ico_link_drawer);

                // A link whose URL contains "qrcode" gets the QR icon instead of the link icon.
                if (jsonObjectItemLink.getString("DealerExtURL").contains("qrcode")) {
                    menu.findItem(i).setIcon(R.drawable.qr_code_menu);
                }

            }
            // getItem counts positions in the whole menu, including items from the menu resource,
            // not the ids added above.
            navigationView.getMenu().getItem(16).setVisible(false);
            navigationView.getMenu().getItem(17).setVisible(false);

            menu.add(jsonArray.length() + 2, jsonArray.length() + 2, 0, "About");
            menu.findItem(jsonArray.length() + 2).setIcon(R.drawable.dialogue_menu);

            menu.add(jsonArray.length() + 3, jsonArray.length() + 3, 0, "Logout");
            menu.findItem(jsonArray.length() + 3).setIcon(R.drawable.logout_menu);


        } catch (JSONException e) {
            Log.d("json", e.getMessage());
        }
    }

    /**
     * Requests only when not yet granted. The answer arrives in onRequestPermissionsResult with
     * the code 20.
     */
    public void checkLocationPermission() {

        Log.d("location", "checkLocationPermission");
        int permissionCheck = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {

            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        Log.d("json", " dashvoa onRequestPermissionsResult");
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted
                    int permissionCheck = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
                    // On grant, the list is told to redraw. If no adapter has been built yet, the
                    // exception is caught and logged.
                    if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                        Log.d("json", " dashboar dPERMISSION_GRANTED");

                        try {
                            drawerRecycleAdaptorVertical.notifyDataSetChanged();
                        } catch (Exception e) {
                            Log.d("json err RequstPrmision", e.getMessage());
                        }


                    }
                } else {
                    // permission denied
                    Log.d("json", " dashboardPERMISSION_denied");
                }
                return;
            }
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The root view must be focusable and focused for its key listener to receive Back
        // presses.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();

        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // Back finishes the whole activity rather than returning to an earlier
                        // fragment. Returning false leaves the event unconsumed for other
                        // handlers.
                        getActivity().finish();
                    }
                }
                return false;
            }
        });

    }

}

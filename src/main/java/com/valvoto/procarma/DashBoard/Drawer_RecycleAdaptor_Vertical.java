/*
 * Builds a fixed two-row dashboard list. Row 0 is a header with the dealer title, an image or
 * video, action buttons and an expiry banner. Row 1 is a map that first centres on the dealer and
 * later shows both the device and the dealer, a route between them and a tap-through to Google
 * Maps. Both rows read the same JSONObject and the "my_prefs" SharedPreferences. The view holders
 * write widgets, the map and the bounds into the adapter's own fields, so the rows share that
 * state. The device location arrives as a string through comman_Stuff after GetCurrentLocation is
 * given the map holder as its callback.
 */
package com.valvoto.procarma.DashBoard;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.valvoto.procarma.Chats_View.Chats_List;
import com.valvoto.procarma.CommanStuff.Circle_View;
import com.valvoto.procarma.Item_Interface.Comman_Stuff_Interface;
import com.valvoto.procarma.Location_FusedAPI.GetCurrentLocation;
import com.valvoto.procarma.Login_Stuffs.Music_Clicked;
import com.valvoto.procarma.Login_Stuffs.ScrollviewMapFragment;
import com.valvoto.procarma.Navigation_Drawer.BottomCode;
import com.valvoto.procarma.Navigation_Drawer.Drawer;
import com.valvoto.procarma.Navigation_Drawer.Drawer_RecycleAdaptor;
import com.valvoto.procarma.Navigation_Drawer.Open_External_URl;
import com.valvoto.procarma.Navigation_Drawer.Phone_Email;
import com.valvoto.procarma.Navigation_Drawer.SalesPerson_chat_Referral;
import com.valvoto.procarma.Profile_VALVOTO.Glovie;
import com.valvoto.procarma.R;
import com.valvoto.procarma.Service_Plan.Service_Status;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The schedule, chat and Glovie taps cast the context to Drawer, so this adapter needs a Drawer
 * activity for those paths. The interface receives "customercall" and "customeremail" events.
 */
public class Drawer_RecycleAdaptor_Vertical extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    FragmentActivity context;
Comman_Stuff_Interface comman_stuff_interface ;
     /**
      * These are assigned in the header ViewHolder constructor, not here, so they always point at
      * the widgets of the most recently created header row.
      */
     private LinearLayout layoutSchdule, layoutCall, layoutChat, layoutEmail, layoutGlovie;
   private    ImageView imgSchdule, imgCall, imgChat, imgEmail;
    private CardView cvExpired, cv_Code;
    private TextView tvExpired;
    private SharedPreferences sharedPreferences;
     private RecyclerView recyclerViewScroll;

     /**
      * Both are rebuilt on every location callback in comman_Stuff, so the bounds only ever cover
      * the latest device point and the dealer.
      */
     LatLngBounds bounds;
     LatLngBounds.Builder builder;
    public Drawer_RecycleAdaptor_Vertical(FragmentActivity context, RecyclerView recyclerViewScroll, Comman_Stuff_Interface comman_stuff_interface, JSONObject jsonObject) {
        this.context = context;
        this.recyclerViewScroll = recyclerViewScroll;
        this.comman_stuff_interface=comman_stuff_interface;
        this.jsonObject= jsonObject;
        // Every preference lookup in this adapter, such as colors, contacts, expiry flags and
        // guest flags, reads this one "my_prefs" file.
        sharedPreferences = context.getSharedPreferences("my_prefs", Context.MODE_PRIVATE);

    }
    /**
     * This field is static, so it is shared by every adapter instance and reassigned each time a
     * map row is created.
     */
    public static SupportMapFragment mapFragment;
   /**
    * This is set in onMapReady and later used by comman_Stuff to clear the map, add markers and
    * move the camera.
    */
   private GoogleMap googleMap;
   JSONObject jsonObject;
    private ArrayList markerPoints = new ArrayList();
   private Marker marker;
    /**
     * This holds the adapter position of the last tapped header view.
     */
    private int pos;

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type: 0 for the header and 1 for the
        // map, since getItemCount is 2.
        return position;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 inflates the header. Every other type, which in practice is only 1, gets the map
        // row.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.drawer_rv_1, parent, false);
            return new ViewHolder(view);
        } else {
            View view = null;
            try {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.drawer_rv_2, parent, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return new Map_ViewHolder(view);

        }
    }

    @Override
    public int getItemCount() {
        // The count is always two rows, whatever the JSON holds.
        return 2;
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so each of the two rows keeps a fixed id.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only the header binds data here. The map row configures itself once, in its constructor.
        if (holder instanceof ViewHolder) {

            try {
                ((ViewHolder) holder).tvAppName.setText(jsonObject.getString("DealerTitle"));

                // The same JSON, the image view and the web view are handed to
                // DashBoard_Image_Video, which fills them.
                new DashBoard_Image_Video(context,jsonObject).isImage_Video(((ViewHolder) holder).imghorizontal, ((ViewHolder) holder).webView);

            } catch (JSONException e) {
                // A missing "DealerTitle" throws before the image or video step runs, so that step
                // is skipped too.
                e.printStackTrace();
            }

        }

    }



    /**
     * This holder builds the map row and also acts as the Comman_Stuff_Interface callback that
     * receives the device location string.
     */
    private class Map_ViewHolder extends RecyclerView.ViewHolder implements OnMapReadyCallback ,Comman_Stuff_Interface {
        /**
         * lat and lng hold the device position, and latDest and longDest hold the dealer position.
         * All four are kept as fields for the map click listener.
         */
        private double lat,lng;
        private double latDest,longDest ;
        Map_ViewHolder(View view) {
            super(view);
            cv_Code = view.findViewById(R.id.cv_Code);
            new BottomCode(context).bottomCode_Tv(jsonObject,view);
            new Xp_Stuff(context).xp_Enable(view);
            // am_I_Enable runs only for guest users, while vcs_Enable runs for everyone.
            if (sharedPreferences.getBoolean("guest_prefs",false)){
                new Am_i_Enable_Ancillary(context).am_I_Enable(jsonObject,view);
            }
            new Am_i_Enable_Ancillary(context).vcs_Enable(jsonObject,view);




            // The fragment is found through the activity's fragment manager by id, not inside this
            // row's view. getMapAsync later calls onMapReady on this holder.
            mapFragment = (SupportMapFragment) context.getSupportFragmentManager()
                    .findFragmentById(R.id.map_Drawer);

            if (mapFragment != null) {
                mapFragment.getMapAsync(this);
            }


        }

        @Override
        public void onMapReady(GoogleMap googleMap) {
           Drawer_RecycleAdaptor_Vertical.this.googleMap = googleMap;
            // Setting Map Type
            Drawer_RecycleAdaptor_Vertical.this.googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            // The blue my-location layer is turned on only when fine location permission is
            // already granted. Otherwise the map shows without it.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                Drawer_RecycleAdaptor_Vertical.this.googleMap.setMyLocationEnabled(true);
            }
            // Let the map take touch events instead of the scrolling list
            ScrollviewMapFragment mapFrag = (ScrollviewMapFragment) context.getSupportFragmentManager().findFragmentById(R.id.map_Drawer);
            // The cast assumes map_Drawer is a ScrollviewMapFragment. On each touch the
            // RecyclerView is told not to intercept, so drags pan the map instead of scrolling the
            // list.
            mapFrag.setListener(new ScrollviewMapFragment.OnTouchListener() {
                @Override
                public void onTouch() {
                    recyclerViewScroll.requestDisallowInterceptTouchEvent(true);
                }
            });

Log.d("json", "Dramap: ");
            // The returned location is only logged. The map is updated when GetCurrentLocation
            // calls comman_Stuff on this holder.
            Location location = new GetCurrentLocation(context,this).getlocation();

            if (location!=null){
                Log.d("json", "onMapReady: "+location.getLongitude()+" lang "+location.getLatitude());


            }
            try {

                // The dealer coordinates are stored as strings under "lat" and "lng". A missing
                // key or unparsable value is caught below and only logged, leaving the map without
                // a marker.
                LatLng dealerLatLng = new LatLng(Double.parseDouble(jsonObject.getString("lat")), Double.parseDouble(jsonObject.getString("lng")));


                googleMap.addMarker(new MarkerOptions().position(dealerLatLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_icon)));
                // Zoom 16 centres on the dealer alone until a device location arrives.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(dealerLatLng, 16));
            } catch (Exception e) {
                Log.d("json", "onMapReady: "+e.getMessage());
            }
        }


        /**
         * Expects "<lat>loc<lng>", e.g. "12.5loc-3.25" gives lat 12.5 and lng -3.25. The parsing
         * runs before the try, so a malformed value throws to the caller. lat and lng stay as
         * fields because the map click listener reads them later.
         */
        @Override
        public void comman_Stuff(String value) {
            builder = new LatLngBounds.Builder();
             String [] coordinates = value.split("loc");
            lat = Double.parseDouble(coordinates[0]);
           lng = Double.parseDouble(coordinates[1]);
            try {

                // Clearing first removes earlier markers and any earlier route, so repeated
                // location updates don't pile up.
                googleMap.clear();
                LatLng myLocation = new LatLng(lat, lng);
                latDest = Double.parseDouble(jsonObject.getString("lat"));
                longDest = Double.parseDouble(jsonObject.getString("lng"));
                LatLng latLngDest = new LatLng(latDest, longDest);


               MarkerOptions mrkrOptions = new MarkerOptions();
                mrkrOptions.position(myLocation);
                mrkrOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_icon));


                // The dealer gets the map_logo icon, while the device marker above uses map_icon.
                MarkerOptions mrkrOptionsDest = new MarkerOptions();
                mrkrOptionsDest.position(latLngDest);
                mrkrOptionsDest.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_logo));

                googleMap.addMarker(mrkrOptions);
                builder.include(mrkrOptions.getPosition());
                googleMap.addMarker(mrkrOptionsDest);
                builder.include(mrkrOptionsDest.getPosition());


                // The bounds span exactly two points: the device and the dealer.
                bounds = builder.build();
                int width = context.getResources().getDisplayMetrics().widthPixels;
                // The padding is 10% of the screen width. For example, a 1080-pixel-wide screen
                // gives (int)(1080 * 0.10) = 108 pixels.
                int padding = (int) (width * 0.10); // offset from edges of the map in pixels

                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, padding);
                // The same update is applied instantly and then animated. Both target the same
                // bounds.
                googleMap.moveCamera(cameraUpdate);
                googleMap.animateCamera(cameraUpdate);

                    Log.d("json origon dest",myLocation+" "+latLngDest+"");

                // Getting URL to the Google Directions API
                Map_Route_Direction route_direction= new Map_Route_Direction(context,googleMap);
                String url = route_direction.getDirectionsUrl(myLocation, latLngDest);
                Log.d("json url",url+"");
                // The task is created on the same Map_Route_Direction that holds this googleMap,
                // with the device point as origin, and runs off the calling thread via execute.
                Map_Route_Direction.DownloadTask downloadTask =route_direction.new DownloadTask(myLocation);
                // Start downloading json data from Google Directions API
                downloadTask.execute(url);


                // Each call replaces the previous listener. The lambda reads the lat, lng, latDest
                // and longDest fields at click time, so it uses the values stored by the latest
                // comman_Stuff call.
                googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(LatLng point) {

                        // Locale.ENGLISH keeps a decimal point in %f output. For example, lat 12.5
                        // becomes "12.500000", never "12,500000" under a comma-decimal locale.
                        String uri = String.format(Locale.ENGLISH, "http://maps.google.com/maps?saddr=%f,%f(%s)&daddr=%f,%f (%s)", lat, lng, "Your Location",
                                latDest, longDest, "Dealership location");
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                        // setPackage limits the view intent to the Google Maps app instead of
                        // offering a chooser.
                        intent.setPackage("com.google.android.apps.maps");
                        context.startActivity(intent);



                    }
                });

            } catch (Exception e) {
                // lat and lng were already stored before the try, so a failure here still leaves
                // them set for the log below.
                e.printStackTrace();
            }


            Log.d("json", "comman_Stuff: "+lat+" "+lng);
        }
    }



    /**
     * This holder finds the header widgets, stores several of them in adapter fields, styles the
     * four action icons and decides which actions and banners are visible.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imghorizontal;
        TextView tvAppName;
        WebView webView;

        public ViewHolder(View view) {
            super(view);
            imghorizontal = view.findViewById(R.id.imgDrawer_DashBoard);
            tvAppName = view.findViewById(R.id.tvDashBoardAppName);
            layoutSchdule = view.findViewById(R.id.layoutDrawer_Schedule);
            layoutCall = view.findViewById(R.id.layoutDrawer_Call);
            layoutChat = view.findViewById(R.id.layoutDrawer_Chat);
            layoutEmail = view.findViewById(R.id.layoutDrawer_Email);
            layoutGlovie = view.findViewById(R.id.layoutDashBoard_Glovie);
            imgSchdule = view.findViewById(R.id.imgDrawer_Schedule);
            imgCall = view.findViewById(R.id.imgDrawer_Call);
            imgChat = view.findViewById(R.id.imgDrawer_Chat);
            imgEmail = view.findViewById(R.id.imgDrawer_Email);
            cvExpired = view.findViewById(R.id.cv_Dashboard_Expired);
            tvExpired = view.findViewById(R.id.tvEXpired);
            webView = view.findViewById(R.id.webView_DashBaord);


            // Six views share this holder as their click listener, and onClick dispatches on the
            // view id.
            imghorizontal.setOnClickListener(this);
            layoutSchdule.setOnClickListener(this);
            layoutCall.setOnClickListener(this);
            layoutChat.setOnClickListener(this);
            layoutEmail.setOnClickListener(this);
            layoutGlovie.setOnClickListener(this);

            // The color comes from "btnBeforeClick", with "#BE1E2D" as the default.
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
            int color = Color.parseColor(sharedPreferences.getString("btnBeforeClick", "#BE1E2D"));
            // One drawable instance is shared as the background of all four icons.
            GradientDrawable drawable = new Circle_View(context).circular_View(color,color);
            imgChat.setBackground(drawable);
            imgSchdule.setBackground(drawable);
            imgCall.setBackground(drawable);
            imgEmail.setBackground(drawable);




            // ---------- Chats , Referral Code -------

            new SalesPerson_chat_Referral(context).salesPerson_chat_Referral(jsonObject,view);



            // The banner shows when either the expired flag or the cancel flag equals 1. The
            // default of -1 keeps it hidden when neither key is set.
            if (sharedPreferences.getInt("dashboard_expired", -1)==1||sharedPreferences.getInt("DashBoard_Cancel", -1)==1) {
                cvExpired.setVisibility(View.VISIBLE);
                tvExpired.setText(sharedPreferences.getString("DashBOard_Exp_msg",""));

            } else {
                cvExpired.setVisibility(View.GONE);

            }



            // The four checks only ever hide views and never show them. For example, if
            // Notification_Enable is true, chat and schedule stay hidden even when every later
            // check is false.
            if (new Is_Schedule_Enable(context).Notification_Enable()){
                layoutChat.setVisibility(View.GONE);
                layoutSchdule.setVisibility(View.GONE);
            }
            if (new Is_Schedule_Enable(context).Appointment_Enable()){
                layoutSchdule.setVisibility(View.GONE);
            }
            if (new Is_Schedule_Enable(context).Chat_Enable()){
                layoutChat.setVisibility(View.GONE);
            }
            if (new Is_Schedule_Enable(context).chat_And_Apointment_Enable()){
                layoutChat.setVisibility(View.GONE);
                layoutSchdule.setVisibility(View.GONE);
            }

        }

        @Override
        public void onClick(View v) {
            // The position is written into the adapter's shared pos field.
            pos = getAdapterPosition();
            // The button sound plays on every tap, before the switch dispatches on the view id.
            new Music_Clicked(context).playSound(R.raw.all_button_press);


            switch (v.getId()) {

                case R.id.imgDrawer_DashBoard:
                    try {
                        // The URL is read from "DashboardURL" nested inside "appsetting". A
                        // missing key is caught and nothing opens.
                        new Open_External_URl(context).openLinkIn_Browser(jsonObject.getJSONObject("appsetting").getString("DashboardURL"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;

                case R.id.imgDrawer_Rv:

                    Animator animator = AnimatorInflater.loadAnimator(context, R.animator.image_click);
                    animator.setTarget(imghorizontal);
                    animator.start();

                    break;


                case R.id.layoutDrawer_Schedule:

                    layout_Schedule();

                    break;


                case R.id.layoutDrawer_Call:
                    // make_Call always runs first. The "customercall" event fires only when
                    // CALL_PHONE is already granted, while the toast always shows.
                    new Phone_Email(context).make_Call(sharedPreferences.getString("Dashboard_phone",""));

                    if(ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)==PackageManager.PERMISSION_GRANTED){

                     comman_stuff_interface.comman_Stuff("customercall");

                    }
                    Toast.makeText(context, "call", Toast.LENGTH_SHORT).show();


                    break;

                case R.id.layoutDrawer_Chat:
                    layoutChat();

                    break;


                case R.id.layoutDrawer_Email:

                    new Phone_Email(context).send_Email(sharedPreferences.getString("dashboard_email",""));
                    // Unlike the call path, the "customeremail" event fires with no permission
                    // check.
                    comman_stuff_interface.comman_Stuff("customeremail");
                    Toast.makeText(context, "Email", Toast.LENGTH_SHORT).show();

                    break;


                case R.id.layoutDashBoard_Glovie:

                    // Index 3 is written both to Drawer_RecycleAdaptor.pos and to navItem_Index
                    // before the menu refresh and the fragment switch, so the highlighted drawer
                    // item matches the Glovie screen.
                    Drawer_RecycleAdaptor.pos=3;
                    ((Drawer) context).drawer_recycleAdaptor.notifyDataSetChanged();
                    ((Drawer) context).navItem_Index = 3;
                    ((Drawer) context).setNavMenu_Item();
                    ((Drawer) context).getFragment(new Glovie(), -1);

                    break;
            }
        }


   }

    /**
     * Four guards run in order, and any one can return without navigating. Guests must first pass
     * the "guest_schedule" check, and non-guests skip it. If all pass, the screen opens Chats_List
     * at menu index 1.
     */
    private void layout_Schedule() {
        //  ---------- Check Is Guest User ---------

        if (sharedPreferences.getBoolean("guest_prefs", false)){
            //  ---------- Check Is Schedule Enabled for Guest user ---------
            if (!new Is_Schedule_Enable(context).isGuest_Enable(sharedPreferences.getString("guest_schedule", ""))) {
                return;
            }
        }

        // ---------- Check is Service Cancelled or Expired ------------
        if (new Service_Status(context).isService_Cancel_Expired()){
            return;
        }

        // ---------- Check Is VCS User ------
        if (new IS_VCS(context).isVcsUser_Enable()){
            return;
        }
        // This is the last guard. Only when isScheduleAppointment is false does the drawer switch.
        if (new Is_Schedule_Enable(context).isScheduleAppointment()){
            return;
        }


        // Schedule leads to the same Chats_List at index 1 that the chat path opens.
        Drawer_RecycleAdaptor.pos=1;
        ((Drawer) context).drawer_recycleAdaptor.notifyDataSetChanged();
        ((Drawer) context).navItem_Index = 1;
        ((Drawer) context).setNavMenu_Item();
        ((Drawer) context).getFragment(new Chats_List(), -1);
    }

    /**
     * The chat path has fewer guards than schedule: there is no service-status check and no
     * isScheduleAppointment check. Its VCS check goes through isVcsFunction_Enable with the
     * "VcsChatEnable" preference.
     */
    private void layoutChat() {
        //  ---------- Check Is Guest User ---------
        if (sharedPreferences.getBoolean("guest_prefs",false)){
            //  ---------- Check Is Chat Enabled ---------
            if (!new Is_Schedule_Enable(context).isGuest_Enable(sharedPreferences.getString("guest_chat", ""))) {
                return;
            }
        }

        // ---------- Check Is VCS User ------
        if (new IS_VCS(context).isVcsFunction_Enable(sharedPreferences.getString("VcsChatEnable", ""))){
            return;
        }
        // Index 1 is set on both the static adapter position and navItem_Index before the menu
        // refresh and the fragment switch.
        Drawer_RecycleAdaptor.pos=1;
        ((Drawer) context).drawer_recycleAdaptor.notifyDataSetChanged();
        ((Drawer) context).navItem_Index = 1;
        ((Drawer) context).setNavMenu_Item();
        ((Drawer) context).getFragment(new Chats_List(), -1);

    }


}

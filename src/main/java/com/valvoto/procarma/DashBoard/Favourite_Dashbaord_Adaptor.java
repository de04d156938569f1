/*
 * Binds the favourite maps built by Favourite_Dashbaord to image tiles and runs each tile's action
 * when it is touched. getItemViewType picks the view type from TotalRow: "1" gives TYPE_HIGH, a
 * full-width layout aligned by Position, and any other value gives TYPE_LOW. A touch listener set
 * in each view holder swaps images with Picasso. It shows the clicked image on press and the
 * normal image on release or cancel. On release it plays a sound and calls defined_Action.
 * defined_Action opens a URL, places a call or sends an email, and otherwise hands off to
 * returnFragment. returnFragment selects a drawer entry and replaces the fragment. The activity
 * must be a Drawer for those fragment actions, since it is cast without a check.
 */
package com.valvoto.procarma.DashBoard;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valvoto.procarma.DrawerStuff.Notification_Activity;
import com.valvoto.procarma.Login_Stuffs.Music_Clicked;
import com.valvoto.procarma.Navigation_Drawer.Drawer;
import com.valvoto.procarma.Navigation_Drawer.Drawer_RecycleAdaptor;
import com.valvoto.procarma.Navigation_Drawer.Open_External_URl;
import com.valvoto.procarma.Navigation_Drawer.Phone_Email;
import com.valvoto.procarma.Notification_Specials.Notifications_Specials;
import com.valvoto.procarma.Profile_VALVOTO.Profile.Profile_Dashboard;
import com.valvoto.procarma.R;
import com.valvoto.procarma.Service_Plan.Service_Status;
import com.valvoto.procarma.ShoppingAndPayment.ShopingCard;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class Favourite_Dashbaord_Adaptor extends RecyclerView.Adapter<Favourite_Dashbaord_Adaptor.Favourite_ViewHolder> {

    private Activity activity;
    private ArrayList<HashMap<String, String>> list;
    private SharedPreferences sharedPreferences;

    /**
     * These values are also read by Favourite_Dashbaord's span lookup: TYPE_HIGH gets span 2 and
     * TYPE_LOW gets span 1.
     */
    public static final int TYPE_HIGH= 1;
    public static final int TYPE_LOW= 2;

    Favourite_Dashbaord_Adaptor(FragmentActivity activity, ArrayList<HashMap<String, String>> list){
        this.activity= activity;
        this.list= list;
        // Supplies the phone number, email address and guest flags read in defined_Action and
        // returnFragment.
        sharedPreferences= activity.getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
    }

    @Override
    public Favourite_ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // A TYPE_HIGH tile inflates favourite_dashboard_layout, and any other type inflates
        // favourite_dashboard_layout_2.
        View favourite_view=(viewType==TYPE_HIGH)?
                LayoutInflater.from(activity).inflate(R.layout.favourite_dashboard_layout, parent, false)
                :LayoutInflater.from(activity).inflate(R.layout.favourite_dashboard_layout_2, parent, false);
            return new Favourite_ViewHolder(favourite_view, viewType);

    }

    @Override
    public void onBindViewHolder(Favourite_ViewHolder holder, int position) {
        if(getItemViewType(position)==TYPE_HIGH) {
            Picasso.with(activity).load(list.get(position).get(Favourite_Dashbaord.Favourite_NORMAL_IMAGE))
                    .into(holder.imgFavourite);

            // "left" maps to START and "center" to CENTER; any other value, such as "right", falls
            // to END. A missing Position gives null, and switching on a null String throws.
            switch(list.get(position).get(Favourite_Dashbaord.Favourite_POSITION)){
                case "left":
                    holder.layoutRoot.setGravity(Gravity.START);
                    break;
                case "center":
                    holder.layoutRoot.setGravity(Gravity.CENTER);
                    break;
                default:
                    holder.layoutRoot.setGravity(Gravity.END);
                    break;
            }
        }else{
            Picasso.with(activity).load(list.get(position).get(Favourite_Dashbaord.Favourite_NORMAL_IMAGE))
                    .into(holder.imgFavourite);
        }


        // The last index is size minus one, so for 5 tiles, position 4 is the final one.
        new SetMarginsLayout(activity).marginsLayout_LastItem(position, list.size()-1, holder.layoutRoot, 8);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    @Override
    public int getItemViewType(int position) {

        // Only the exact string "1" counts; values such as " 1" or "01" give TYPE_LOW. A missing
        // TotalRow throws on equals.
        if(list.get(position).get(Favourite_Dashbaord.Favourite_TOTAL_ROW).equals("1")){
            return TYPE_HIGH;
        }else{
            return TYPE_LOW;
        }
    }

    class Favourite_ViewHolder extends RecyclerView.ViewHolder {

        ImageView imgFavourite; ImageView imgFavourite1; LinearLayout layoutRoot;
        Favourite_ViewHolder (View view, int viewType) {
            super(view);

            // Both branches look up the same ids, so both layouts must contain
            // imgfavouriteDashboard and layout.
            if(viewType==TYPE_HIGH) {
                imgFavourite = view.findViewById(R.id.imgfavouriteDashboard);
                layoutRoot= view.findViewById(R.id.layout);

            }else{
                imgFavourite= view.findViewById(R.id.imgfavouriteDashboard);
                layoutRoot= view.findViewById(R.id.layout);
            }


            // Swap to the clicked image while pressed and run the action on release
            imgFavourite.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // The position is read at event time rather than at bind time, because the
                    // holder is reused for different items as the list recycles.
                    int position= getAdapterPosition();

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:{
                            ImageView imgFavourite= (ImageView) v;
                            Picasso.with(activity).load(list.get(position).get(Favourite_Dashbaord.Favourite_CLIKED_IMAGE)).into(imgFavourite);
                            imgFavourite.invalidate();
                            Log.d("json", "onTouch: down");
                            break;
                        }
                        // The normal image is restored before the sound plays and the action runs.
                        case MotionEvent.ACTION_UP:
                            Log.d("json", "onTouch: up");
                            ImageView imgFavourite= (ImageView) v;
                            Picasso.with(activity).load(list.get(position).get(Favourite_Dashbaord.Favourite_NORMAL_IMAGE)).into(imgFavourite);

                            new Music_Clicked(activity).playSound(R.raw.all_button_press);

                            defined_Action(position);

                            break;
                        // The system sends ACTION_CANCEL when a parent takes over the gesture, for
                        // example when the grid starts scrolling. The image is then restored and
                        // no action runs.
                        case MotionEvent.ACTION_CANCEL: {
                            Log.d("json", "onTouch: cancel");

                            ImageView imgFavourite1= (ImageView) v;
                            Picasso.with(activity).load(list.get(position).get(Favourite_Dashbaord.Favourite_NORMAL_IMAGE)).into(imgFavourite1);
                            imgFavourite1.invalidate();
                            break;
                        }
                    }
                    // Returning true for every event keeps the following move and up events coming
                    // to this view.
                    return true;
                }
            });

        }
    }

    /**
     * URL uses the tile's own ActionUrl, while CALL and EMAIL take their targets from preferences,
     * with an empty default when unset.
     */
    private void defined_Action(int position){
        switch(list.get(position).get(Favourite_Dashbaord.Favourite_ACTION)){
            case "URL":
                new Open_External_URl(activity).openLinkIn_Browser(list.get(position).get(Favourite_Dashbaord.Favourite_ACTION_URL));
                break;
            case "CALL":
                new Phone_Email(activity).make_Call(sharedPreferences.getString("Dashboard_phone", ""));
                break;
            case "EMAIL":
                new Phone_Email(activity).send_Email(sharedPreferences.getString("dashboard_email", ""));


            // Any other Action value goes to returnFragment, which does nothing for names it does
            // not list.
            default:
                returnFragment(position);

                break;


        }
    }



    private void returnFragment(int position){

        // Most cases set the static drawer position, refresh the drawer list, set navItem_Index
        // and call setNavMenu_Item before replacing the fragment, so the drawer highlight matches
        // the new screen. DASHBOARD sets only the static position before swapping.
        switch(list.get(position).get(Favourite_Dashbaord.Favourite_ACTION)){
            case "DASHBOARD":
                Drawer_RecycleAdaptor.pos = 0;
                ((Drawer)activity).drawer_recycleAdaptor.notifyDataSetChanged();
                ((Drawer)activity).getFragment(new DashBoard_New(), -1);
                break;

            case "PROFILE":
                Drawer_RecycleAdaptor.pos = 3;
                ((Drawer)activity).drawer_recycleAdaptor.notifyDataSetChanged();
                ((Drawer) activity).navItem_Index=3;
                ((Drawer)activity).setNavMenu_Item();
                ((Drawer)activity).getFragment(new Profile_Dashboard(), -1);
                break;

            case "NOTIFICATION":
                Drawer_RecycleAdaptor.pos = 1;
                ((Drawer)activity).drawer_recycleAdaptor.notifyDataSetChanged();
                ((Drawer) activity).navItem_Index=1;
                ((Drawer)activity).setNavMenu_Item();
                ((Drawer)activity).getFragment(new Notification_Activity(), -1);
                break;

            case "APPOINTMENT":
                // Guest, service, VCS and appointment checks all happen inside layout_Schedule.
                new Is_Schedule_Enable(activity).layout_Schedule();
                break;

            case "SPECIAL":

                // The check matches a guest whose "guest_qc" value isEnable rejects ("-1" or "0");
                // such a guest stays on the current screen. Every other user opens specials at
                // drawer index 2.
                if(sharedPreferences.getBoolean("guest_prefs", false) && !new Is_Schedule_Enable(activity).isGuest_Enable(sharedPreferences.getString("guest_qc", ""))) {

                }else{
                    Drawer_RecycleAdaptor.pos = 2;
                    ((Drawer)activity).drawer_recycleAdaptor.notifyDataSetChanged();
                    ((Drawer)activity).navItem_Index=2;
                    ((Drawer)activity).setNavMenu_Item();
                    ((Drawer)activity).getFragment(new Notifications_Specials(), -1);
                }

                break;

            case "CHAT":
                // layoutChat applies the guest and VCS checks before opening chat.
                new Is_Schedule_Enable(activity).layoutChat();
                break;

            case "MARKETPLACE":


                // The shopping screen opens only while isService_Cancel_Expired is false.
                if(! new Service_Status(activity).isService_Cancel_Expired()) {
                    Drawer_RecycleAdaptor.pos = 5;
                    ((Drawer) activity).drawer_recycleAdaptor.notifyDataSetChanged();
                    ((Drawer) activity).navItem_Index = 5;
                    ((Drawer) activity).setNavMenu_Item();
                    ((Drawer) activity).getFragment(new ShopingCard(), -1);
                }
                break;
        }
    }

}

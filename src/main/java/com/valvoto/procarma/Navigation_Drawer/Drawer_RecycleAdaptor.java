/*
 * Binds the navigation drawer's row of icons and titles, and turns a tap into a fragment change on
 * the hosting Drawer activity. A static pos holds the selected index. onBindViewHolder draws that
 * item with its pressed drawable and the "btnafterclick" color, and the rest with
 * "btnBeforeClick". It also shows or collapses items 1 to 11 from string flags in "my_prefs". A
 * tap stores its position, rebinds all rows, plays a sound, then sets Drawer's nav index, menu and
 * fragment. The Activity must therefore be a Drawer for taps that navigate.
 */
package com.valvoto.procarma.Navigation_Drawer;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valvoto.procarma.Claim_File.Claim_Product;
import com.valvoto.procarma.CommanStuff.Circle_View;
import com.valvoto.procarma.DashBoard.DashBoard_New;
import com.valvoto.procarma.DashBoard.Favourite_Dashbaord;
import com.valvoto.procarma.DashBoard.InnerSlider.Inner_Slider;
import com.valvoto.procarma.DashBoard.Is_Schedule_Enable;
import com.valvoto.procarma.DrawerStuff.Notification_Activity;
import com.valvoto.procarma.Login_Stuffs.Music_Clicked;
import com.valvoto.procarma.LuckyDraw.LuckyDraw;
import com.valvoto.procarma.Notification_Specials.Notifications_Specials;
import com.valvoto.procarma.Profile_VALVOTO.Profile.Profile_Dashboard;
import com.valvoto.procarma.R;
import com.valvoto.procarma.Service_Plan.Service_Plan;
import com.valvoto.procarma.Service_Plan.Service_Status;
import com.valvoto.procarma.ShoppingAndPayment.ShopingCard;
import com.valvoto.procarma.Value_My_Trade.ValueMy_Trade;

import java.util.ArrayList;

// To set Adopter in Recycler view
public class Drawer_RecycleAdaptor extends RecyclerView.Adapter<Drawer_RecycleAdaptor.ViewHolder> {

    /**
     * Items are identified only by index: both the flag checks in onBindViewHolder and the switch
     * in returnFragment assume a fixed order.
     */
    private ArrayList<Drawer_Recycle_Item> arrayList;
    /**
     * Static, so the selection outlives any adapter instance and is shared by all of them. It
     * starts at 0, the dashboard case.
     */
    public static int pos = 0;
    Activity context;
    private SharedPreferences sharedPreferences;

    public Drawer_RecycleAdaptor(Activity context, ArrayList<Drawer_Recycle_Item> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        sharedPreferences = context.getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.drawer_recylcler_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int positon) {
        Log.d("json", "Drawer_RecycleAdaptor: if " + positon);
        Drawer_Recycle_Item currentItem = arrayList.get(positon);
        int color = 0;
        if (pos == positon) {
            viewHolder.imghorizontal.setImageResource(currentItem.getPrsd_Recycle_Drawble());
            // Both colors default to "#BE1E2D" when unset. Color.parseColor throws on a malformed
            // stored value.
            color = Color.parseColor(sharedPreferences.getString("btnafterclick", "#BE1E2D"));
            Log.d("json", "onBindViewHolder: if " + pos);
        } else {
            Log.d("json", "onBindViewHolder: else " + pos);
            viewHolder.imghorizontal.setImageResource(currentItem.getRecycle_Drawble());
            color = Color.parseColor(sharedPreferences.getString("btnBeforeClick", "#BE1E2D"));
        }
        viewHolder.imghorizontal.setBackground(new Circle_View(context).circular_View(color, color));
        viewHolder.tvTitle.setText(currentItem.getTitle());
        // Position 0 is never passed to hide_Item, so it keeps its layout's own visibility.
        // Position 1 shows only when "NotificationEnable" is "1", and it also shows the count
        // below.
        if (positon == 1) {
            hide_Item(viewHolder, sharedPreferences.getString("NotificationEnable", ""));
        }
        if (positon == 1) {
            viewHolder.tvCount.setVisibility(View.VISIBLE);
            // The count is shown as stored text, "0" when absent, in the unselected color.
            viewHolder.tvCount.setText(sharedPreferences.getString("notification_count", "0"));
            viewHolder.tvCount.setTextColor(Color.parseColor(sharedPreferences.getString("btnBeforeClick", "#BE1E2D")));
        }
        if (positon == 2) {
            hide_Item(viewHolder, sharedPreferences.getString("SpecialEnable", ""));
        }
        if (positon == 3) {
            hide_Item(viewHolder, sharedPreferences.getString("ProfileEnable", ""));
        }
        if (positon == 4) {
            hide_Item(viewHolder, sharedPreferences.getString("ServceEnable", ""));
        }
        if (positon == 5) {
            hide_Item(viewHolder, sharedPreferences.getString("IsMainaintance", ""));
        }
        if (positon == 6) {
            hide_Item(viewHolder, sharedPreferences.getString("EnableValueTrade", ""));
        }
        if (positon == 7) {
            hide_Item(viewHolder, sharedPreferences.getString("EnableVariableDashboard ", ""));
        }
        if (positon == 8) {
            hide_Item(viewHolder, sharedPreferences.getString("fav_dashboard", ""));
        }
        if (positon == 9) {
            hide_Item(viewHolder, sharedPreferences.getString("EnableInnerSlider", ""));
        }
        if (positon == 10) {
            hide_Item(viewHolder, sharedPreferences.getString("EnableClaimProduct", ""));
        }
        if (positon == 11) {
            hide_Item(viewHolder, sharedPreferences.getString("LuckyDrawEnable", ""));
        }

    }

    /**
     * Only the exact string "1" shows the item; "", "0" or "true" collapse it. Collapsing sets
     * GONE and 0×0 params; showing restores WRAP_CONTENT in both directions.
     */
    private void hide_Item(ViewHolder viewHolder, String enable) {

        if (enable.equals("1")) {
            viewHolder.layout.setVisibility(View.VISIBLE);
            viewHolder.layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        } else {
            viewHolder.layout.setVisibility(View.GONE);
            viewHolder.layout.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        }
    }


    // in this class it create instance to hold views inside recyclerview
    // item xml file to get  view
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imghorizontal;
        private TextView tvTitle;
        private TextView tvCount;
        private LinearLayout layout;

        public ViewHolder(@NonNull View item) {
            super(item);
            imghorizontal = item.findViewById(R.id.imgDrawer_Rv);
            tvTitle = item.findViewById(R.id.tvDrawer_RV_Title);
            tvCount = item.findViewById(R.id.tvDrawer_RvCount);
            layout = item.findViewById(R.id.drawer_RecycleItem);
            // Only the icon gets the listener, so tapping the title does nothing.
            imghorizontal.setOnClickListener(this);

        }


        @Override
        public void onClick(View view) {
            // getAdapterPosition() can be RecyclerView.NO_POSITION (-1) during layout changes. No
            // case in returnFragment matches -1, so nothing navigates then.
            pos = getAdapterPosition();
            // Rebinding every row is what moves the highlight: the old item loses its pressed
            // drawable and the new one gains it.
            notifyDataSetChanged();
            new Music_Clicked(context).playSound(R.raw.all_button_press);
            if (view.getId() == R.id.imgDrawer_Rv) {
                returnFragment(pos);
            }
        }

    }


    // to identify selected fragment
    private void returnFragment(int i) {

        switch (i) {
            case 0:
                ((Drawer) context).getFragment(new DashBoard_New(), -2);
                navigatetoFragment(0, new DashBoard_New(), -2);
                break;
            case 1:
                navigatetoFragment(1, new Notification_Activity(), -1);
                break;
            case 2:
                // Users with guest_prefs false always reach Specials. Guests reach it only when
                // Is_Schedule_Enable accepts "guest_qc". Otherwise nothing opens, though the
                // highlight has already moved.
                if (!sharedPreferences.getBoolean("guest_prefs", false) || new Is_Schedule_Enable(context).isGuest_Enable(sharedPreferences.getString("guest_qc", ""))) //check if guest click or customer login
                    navigatetoFragment(2, new Notifications_Specials(), -1);
                break;
            case 3:
                navigatetoFragment(3, new Profile_Dashboard(), -1);
                break;
            case 4:
                navigatetoFragment(4, new Service_Plan(), -1);
                break;
            case 5:
                // The shopping card opens only when Service_Status reports that the service is not
                // cancelled or expired.
                if (!new Service_Status(context).isService_Cancel_Expired()) {  //check admin dashboard cancel servioe
                    ((Drawer) context).recyclerView.scrollToPosition(((Drawer) context).drawer_recycleAdaptor.getItemCount() - 5);
                    navigatetoFragment(5, new ShopingCard(), -1);
                }
                break;
            case 6:
                ((Drawer) context).recyclerView.scrollToPosition(((Drawer) context).drawer_recycleAdaptor.getItemCount() - 4);
                navigatetoFragment(6, new ValueMy_Trade(), -1);
                break;
            case 7:
                ((Drawer) context).recyclerView.scrollToPosition(((Drawer) context).drawer_recycleAdaptor.getItemCount() - 3);
                // Cases 7 to 11 pass index 0, so Drawer's navItem_Index becomes 0 for them rather
                // than their own position.
                navigatetoFragment(0, new Variable_Dashbaord(), -1);
                break;
            case 8:
                ((Drawer) context).recyclerView.scrollToPosition(((Drawer) context).drawer_recycleAdaptor.getItemCount() - 2);
                navigatetoFragment(0, new Favourite_Dashbaord(), -1);
                break;
            case 9:
                ((Drawer) context).recyclerView.scrollToPosition(((Drawer) context).drawer_recycleAdaptor.getItemCount() - 1);
                navigatetoFragment(0, new Inner_Slider(), -1);

                break;
            case 10:
                navigatetoFragment(0, new Claim_Product(), -1);

                break;
            case 11:
                navigatetoFragment(0, new LuckyDraw(), -1);

                break;
        }

    }

    /**
     * The parameter pos shadows the static field and is only handed on to getFragment: -2 for the
     * dashboard, -1 otherwise. The index is set and the menu refreshed before the fragment is
     * swapped.
     */
    private void navigatetoFragment(int index, Fragment fragment, int pos) {
        ((Drawer) context).navItem_Index = index;
        ((Drawer) context).setNavMenu_Item();
        ((Drawer) context).getFragment(fragment, pos);

    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they change if the list is reordered.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Giving every position its own view type means a holder is only reused for the same
        // position. A holder collapsed by hide_Item is therefore never rebound to a different
        // item.
        return position;

    }

}

/*
 * Builds the twelve drawer shortcut items, each a label with a normal and a pressed drawable, and
 * attaches them to the activity's rv_Drawer RecyclerView through a horizontal LinearLayoutManager.
 * recycleView_Stuff returns the adaptor it installed. It must run after the activity's layout
 * holding rv_Drawer has been set, because the view is looked up by id on each call.
 */
package com.valvoto.procarma.Login_Stuffs;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvoto.procarma.Navigation_Drawer.Drawer_RecycleAdaptor;
import com.valvoto.procarma.Navigation_Drawer.Drawer_Recycle_Item;
import com.valvoto.procarma.R;

import java.util.ArrayList;

public class Recycleview_Global {
    /**
     * Used both to find rv_Drawer and as the adaptor's context.
     */
    private Activity activity;

    public Recycleview_Global(Activity activity) {
        this.activity = activity;
    }

    /**
     * Fills the drawer's horizontal shortcut strip. The order is the one Drawer_RecycleAdaptor
     * gives its positions, 0 dashboard to 11 lucky draw.
     */
    public Drawer_RecycleAdaptor recycleView_Stuff() {
        // Positions follow insertion order, so inserting or moving an entry here shifts every
        // index after it.
        ArrayList<Drawer_Recycle_Item> arrayList = new ArrayList<>();
        arrayList.add(new Drawer_Recycle_Item("Dashboard", R.drawable.drawer_item_dashboard, R.drawable.drawer_item_dashboard_pressed));
        arrayList.add(new Drawer_Recycle_Item("Notifications", R.drawable.drawer_item_notifications, R.drawable.drawer_item_notifications_pressed));
        arrayList.add(new Drawer_Recycle_Item("Specials", R.drawable.drawer_item_specials, R.drawable.drawer_item_specials_pressed));
        arrayList.add(new Drawer_Recycle_Item("Profile", R.drawable.drawer_item_profile, R.drawable.drawer_item_profile_pressed));
        arrayList.add(new Drawer_Recycle_Item("My Services", R.drawable.drawer_item_services, R.drawable.drawer_item_services_pressed));
        arrayList.add(new Drawer_Recycle_Item("Marketplace", R.drawable.drawer_item_marketplace, R.drawable.drawer_item_marketplace_pressed));
        arrayList.add(new Drawer_Recycle_Item("Value My Trade", R.drawable.drawer_item_value_trade, R.drawable.drawer_item_value_trade_pressed));
        arrayList.add(new Drawer_Recycle_Item("Variable Dashboard", R.drawable.drawer_item_variable_dashboard, R.drawable.drawer_item_variable_dashboard_pressed));
        arrayList.add(new Drawer_Recycle_Item("Favourites", R.drawable.drawer_item_favourites, R.drawable.drawer_item_favourites_pressed));
        arrayList.add(new Drawer_Recycle_Item("Inner Slider", R.drawable.drawer_item_inner_slider, R.drawable.drawer_item_inner_slider_pressed));
        arrayList.add(new Drawer_Recycle_Item("Claim", R.drawable.drawer_item_claim, R.drawable.drawer_item_claim_pressed));
        arrayList.add(new Drawer_Recycle_Item("Lucky Draw", R.drawable.drawer_item_lucky_draw, R.drawable.drawer_item_lucky_draw_pressed));

        // Null when the current layout has no rv_Drawer, and the next line would then throw.
        RecyclerView recyclerView = activity.findViewById(R.id.rv_Drawer);
        // With reverseLayout false, the first item sits at the start edge.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        Drawer_RecycleAdaptor drawer_recycleAdaptor = new Drawer_RecycleAdaptor(activity, arrayList);
        recyclerView.setAdapter(drawer_recycleAdaptor);
        // Each call builds a new list and adaptor and replaces whatever adaptor the view had
        // before.
        return drawer_recycleAdaptor;
    }
}

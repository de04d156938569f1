/*
 * Adapts the vehicle list to a RecyclerView with one header row at position 0, followed by one row
 * per vehicle showing make, model and year. Because of the header, every list index is one less
 * than its adapter position. Tapping a vehicle title writes its VIN to the "my_prefs" shared
 * preferences. It then asks the hosting Drawer activity to show My_Vehicle_info_Detail, which
 * reads that VIN to build its request.
 */
package com.valvoto.procarma.My_Vehicle_Info;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valvoto.procarma.Navigation_Drawer.Drawer;
import com.valvoto.procarma.R;

import java.util.ArrayList;
import java.util.HashMap;

/*
 * Lists the user's vehicles below a header row;
 * tapping a vehicle opens its detail screen*/

public class My_Vehicle_Info_Adaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity context;
    private SharedPreferences sharedPreferences;
    /**
     * The same list object the fragment fills; rows are read from it on bind and on click.
     */
    private ArrayList<HashMap<String, String>> listVehicles;
    private TextView tvNoData;
    RecyclerView rvVehicles;

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private int pos;

    public My_Vehicle_Info_Adaptor(FragmentActivity fragmentActivity, ArrayList<HashMap<String, String>> listVehicles, RecyclerView rvVehicles, TextView tvNoData) {
        this.context = fragmentActivity;
        this.listVehicles = listVehicles;
        this.rvVehicles = rvVehicles;
        this.tvNoData = tvNoData;
        sharedPreferences = fragmentActivity.getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
    }

    @Override
    public int getItemCount() {
        // One extra row for the header: three vehicles give four rows, and an empty list still
        // shows the header.
        return (listVehicles.size() + 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_vehicle_info_header, parent, false);
            return new ViewHolder_Header(layoutView);
        } else {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_vehicle_info_layout, parent, false);
            return new ViewHolder(layoutView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Log.d("json", "onBindViewHolder: " + position);
        if (holder instanceof ViewHolder) {
            ViewHolder view_holder = (ViewHolder) holder;
            // Adapter position 2 maps to listVehicles index 1, since position 0 is the header.
            HashMap<String, String> hashMap = listVehicles.get(position - 1);
            // A key missing from the map prints as the text null inside the title.
            view_holder.tvTrade_Title.setText(hashMap.get("make_V") + " " + hashMap.get("modle_V") + " " + hashMap.get("year_V"));
        }
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever rows shift.
        return position;
    }

    public class ViewHolder_Header extends RecyclerView.ViewHolder implements View.OnClickListener {
        ViewHolder_Header(View itemView) {
            super(itemView);
        }

        @Override
        public void onClick(View v) {
            Log.d("json", "onClick: click");
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvTrade_Title;
        private String strMake, strModle, strYear, strMakeID, strModleID, strVin = "", strMileage;
        private int pos;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTrade_Title = itemView.findViewById(R.id.tvTrade_Title);

            // Only the title text is clickable, not the whole row.
            tvTrade_Title.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // the header occupies position 0, so list indices are shifted by one
            pos = getAdapterPosition() - 1;
            SharedPreferences.Editor editor = sharedPreferences.edit();
            Log.d("json", "onClick: " + pos);
            switch (view.getId()) {
                case R.id.tvTrade_Title:
                    // commit writes synchronously, so the VIN is stored before the detail fragment
                    // builds its request from it; the hosting activity must be a Drawer, or the
                    // cast on the next line throws.
                    editor.putString("VIN", listVehicles.get(pos).get("VIN")).commit();
                    ((Drawer) context).getFragment(new My_Vehicle_info_Detail(), -1);
                    break;
            }
        }
    }
}

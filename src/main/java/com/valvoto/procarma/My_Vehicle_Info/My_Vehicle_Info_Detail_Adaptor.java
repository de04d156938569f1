/*
 * Binds each document entry of the vehicle detail screen to a card with a picture and a name.
 * Entries are the maps built by My_Vehicle_info_Detail, read through its IMAGE_URL and DOC_NAME
 * key constants. Taps are handled by the fragment through a touch listener on the RecyclerView,
 * not here.
 */
package com.valvoto.procarma.My_Vehicle_Info;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvoto.procarma.DashBoard.SetMarginsLayout;
import com.valvoto.procarma.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class My_Vehicle_Info_Detail_Adaptor extends RecyclerView.Adapter<My_Vehicle_Info_Detail_Adaptor.View_Holder_Profile> {

    private Activity activity;
    private SharedPreferences sharedPreferences;
    ArrayList<HashMap<String, String>> list;

    public My_Vehicle_Info_Detail_Adaptor(Activity activity, ArrayList<HashMap<String, String>> list) {
        this.activity = activity;
        this.list = list;
        sharedPreferences = activity.getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
    }

    @Override
    public View_Holder_Profile onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.my_vehicle_info_detail_layout, parent, false);
        return new View_Holder_Profile(view);
    }

    @Override
    public void onBindViewHolder(View_Holder_Profile holder, int position) {
        HashMap<String, String> hashMap = list.get(position);

        // Picasso shows the camera_profile drawable until the image at IMAGE_URL has loaded.
        Picasso.with(activity).load(hashMap.get(My_Vehicle_info_Detail.IMAGE_URL)).placeholder(R.drawable.camera_profile).into(holder.img);
        holder.tvName.setText(hashMap.get(My_Vehicle_info_Detail.DOC_NAME));
        // Passes the current position and the last index so SetMarginsLayout can treat the final
        // card apart; with five entries the last index is 4.
        new SetMarginsLayout(activity).marginsLayout_LastItem(position, (list.size() - 1), holder.layout, 2);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is reported as its own view type, so RecyclerView reuses a holder only for
        // the same position.
        return position;
    }

    public class View_Holder_Profile extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvName;
        LinearLayout layout;
        ImageView img;

        public View_Holder_Profile(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            img = itemView.findViewById(R.id.img);
            layout = itemView.findViewById(R.id.layout_rv_Profile);
        }

        @Override
        public void onClick(View v) {
            v.getId();
        }
    }
}

/*
 * Builds each row of the customer video list from a list of string maps, one map per video,
 * holding values such as make, model, VIN and dates. Rows are recycled through a ViewHolder, so
 * getView sets text and visibility again on every call. Each row uses one of two card layouts. The
 * plain video card serves two-way videos (per the "is2wayvideos" preference) and non-inspection
 * videos; the included inspection card shows the RO number, the RO type and a read/unread tint. A
 * status badge from "IsIssueFix" and a Picasso thumbnail are applied to every row, and the chosen
 * card gets last-item margin handling.
 */
package com.valvoto.procarma.Video_Create_Customer;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.valvoto.procarma.DashBoard.SetMarginsLayout;
import com.valvoto.procarma.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class Video_List_Customer_Adaptor extends BaseAdapter {

    Activity context;
    /**
     * Stored by reference, not copied. getCount and getView read it live, so changes appear once
     * the adapter is notified.
     */
    ArrayList<HashMap<String, String>> listVideos;
    LayoutInflater inflater;
    SharedPreferences sharedPreferences;

    public Video_List_Customer_Adaptor(FragmentActivity activity,
                                       ArrayList<HashMap<String, String>> listVideos) {

        this.context = activity;
        this.listVideos = listVideos;
        sharedPreferences = context.getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return listVideos.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the map, so callers that need the data must index listVideos
        // themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {

        View rowView = view;

        ViewHolder holder;
        // A null convertView means a fresh row: inflate it and cache every lookup in the holder
        // tag so recycled rows skip findViewById. Because the parent passed is null, the row
        // root's layout_ attributes are not applied.
        if (view == null) {
            rowView = inflater.inflate(R.layout.videos_list_custome_layout, null);
            holder = new ViewHolder();
            holder.tvVehicleInfo = rowView.findViewById(R.id.tvVideolist_VehicleInfo);
            holder.tvVin = rowView.findViewById(R.id.tvVideolist_VIN);
            holder.tvdate = rowView.findViewById(R.id.tvVideolist_Date);
            holder.tvStatus = rowView.findViewById(R.id.btnVideoList_Status_Include);
            holder.tvInspect = rowView.findViewById(R.id.tvVideoList_Inspection);
            holder.tvMsg = rowView.findViewById(R.id.tvVideoList_Msg);
            holder.tvDateRecvd = rowView.findViewById(R.id.tvVideoList_Date_Recvd);
            holder.imgInspect = rowView.findViewById(R.id.imgVideoList_Custmr_Ins);

            // Include Layout
            holder.tvVehicleInfo_Inc = rowView.findViewById(R.id.tvVideolist_VehicleInfo_Include);
            holder.tvVin_Inc = rowView.findViewById(R.id.tvVideolist_VIN_Include);
            holder.tvdate_Inc = rowView.findViewById(R.id.tvVideolist_Date_Include);
            holder.tvRo_No_Inc = rowView.findViewById(R.id.tvVideolist_RO_NO);
            holder.tvRo_type = rowView.findViewById(R.id.tvVideoList_RO_Type);
            holder.imgVideo = rowView.findViewById(R.id.imgVideolist_thumbnail);
            holder.layoutRoot = rowView.findViewById(R.id.cvRoot);
            holder.layoutRoot_include= rowView.findViewById(R.id.cvRoot_Include);
            holder.layoutInclude = rowView.findViewById(R.id.layoutInclude);

            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
            rowView = view;
        }

        // Every key read here must be present. A missing one prints as "null" in the joined
        // vehicle line, and calling equals on a missing value throws.
        HashMap<String, String> hashList = listVideos.get(position);
        holder.tvVehicleInfo.setText(hashList.get("Make") + " " + hashList.get("Model") + " " + hashList.get("VehYear"));
        holder.tvVin.setText(hashList.get("VIN"));
        holder.tvdate.setText(hashList.get("Added_Date"));
        holder.tvMsg.setText(hashList.get("ServiceMessage"));
        holder.tvDateRecvd.setText(hashList.get("Added_Date"));

        // Switching on a null String throws, so IsIssueFix must be set. "0" gives a gray Pending
        // badge, "1" a green Approved badge, and any other value, such as "2", a red Declined
        // badge.
        String isIssueFix = hashList.get("IsIssueFix");
        switch (isIssueFix)
        {
            case "0":
                holder.tvStatus.setText("Pending");
                holder.tvStatus.setBackgroundResource(R.drawable.round_gray);
                holder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.white));
                break;
            case "1":
                holder.tvStatus.setText("Approved");
                holder.tvStatus.setBackgroundResource(R.drawable.round_green);
                holder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.white));
                break;
            default:
                holder.tvStatus.setText("Declined");
                holder.tvStatus.setBackgroundResource(R.drawable.round_red_decline);
                holder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.white));
                break;
        }
        // The card chosen in the branches below is the one that gets the last-item margin.
        final CardView cvLayout;
        // Two-way videos use the plain card with its message and received date. The inspection
        // icon, the status badge and the top vehicle, VIN and date lines are hidden.
        if (sharedPreferences.getBoolean("is2wayvideos", false)) {
            cvLayout = holder.layoutRoot;
            holder.tvInspect.setText("Watch");
            holder.tvMsg.setVisibility(View.VISIBLE);
            holder.tvDateRecvd.setVisibility(View.VISIBLE);
            holder.imgInspect.setVisibility(View.INVISIBLE);
            holder.tvStatus.setVisibility(View.INVISIBLE);


            holder.tvVehicleInfo.setVisibility(View.GONE);
            holder.tvVin.setVisibility(View.GONE);
            holder.tvdate.setVisibility(View.GONE);
            // VideoView "0" marks an unwatched video and tints the card light grey. Any other
            // value sets it back to white, which recycled rows need.
            if (hashList.get("VideoView").equals("0")) {
                holder.layoutRoot.setCardBackgroundColor(ContextCompat.getColor(context, R.color.lightgrey));
            } else {
                holder.layoutRoot.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white));
            }

        } else {
            // Logs the position and the CustomerRead value under the "json" tag.
            Log.d("json", "getView: CustomerRead "+position+hashList.get("CustomerRead"));
            // video_TYpe "0" selects the inspection card: the include layout is shown, the plain
            // card is hidden, and the RO fields are filled.
            if (hashList.get("video_TYpe").equals("0")) {
                cvLayout = holder.layoutRoot_include;
                holder.tvInspect.setText("Inspection List");
                holder.tvMsg.setVisibility(View.GONE);
                holder.tvDateRecvd.setVisibility(View.GONE);
                holder.imgInspect.setVisibility(View.VISIBLE);
                holder.tvStatus.setVisibility(View.VISIBLE);

                holder.tvVehicleInfo.setVisibility(View.VISIBLE);
                holder.tvVin.setVisibility(View.VISIBLE);
                holder.tvdate.setVisibility(View.VISIBLE);
                holder.layoutInclude.setVisibility(View.VISIBLE);
                holder.layoutRoot.setVisibility(View.GONE);
                holder.tvVehicleInfo_Inc.setText(hashList.get("Make") + " " + hashList.get("Model") + " " + hashList.get("VehYear"));
                holder.tvVin_Inc.setText(hashList.get("VIN"));
                holder.tvdate_Inc.setText(hashList.get("Added_Date"));
                holder.tvRo_No_Inc.setText(hashList.get("RoNo"));
                // RoType "5" labels the row View Quote and hides the status badge whatever
                // IsIssueFix holds. Other types read See Inpection and keep the badge visible.
                if (hashList.get("RoType").equalsIgnoreCase("5")) {
                    holder.tvRo_type.setText("View Quote");
                    if (hashList.get("IsIssueFix").equalsIgnoreCase("0")) {
                        holder.tvStatus.setVisibility(View.INVISIBLE);
                    } else
                        holder.tvStatus.setVisibility(View.INVISIBLE);
                } else {
                    holder.tvRo_type.setText("See Inpection");
                }
                // CustomerRead "0" tints the inspection card light grey as unread; otherwise it is
                // white.
                if (hashList.get("CustomerRead").equals("0")) {
                    holder.layoutRoot_include.setCardBackgroundColor(ContextCompat.getColor(context, R.color.lightgrey));
                } else {
                    holder.layoutRoot_include.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white));
                }
            } else {
                // Any other video_TYpe shows the plain card as for a two-way video. Visibilities
                // are set again because the recycled row may have been an inspection row.
                cvLayout = holder.layoutRoot;
                holder.layoutInclude.setVisibility(View.GONE);
                holder.layoutRoot.setVisibility(View.VISIBLE);
                holder.tvInspect.setText("Watch");
                holder.tvMsg.setVisibility(View.VISIBLE);
                holder.tvDateRecvd.setVisibility(View.VISIBLE);
                holder.imgInspect.setVisibility(View.INVISIBLE);
                holder.tvStatus.setVisibility(View.INVISIBLE);

                holder.tvVehicleInfo.setVisibility(View.GONE);
                holder.tvVin.setVisibility(View.GONE);
                holder.tvdate.setVisibility(View.GONE);

            }
        }

        // Loaded for every row, so a recycled row's image is replaced with this row's thumbnail.
        Picasso.with(context).load(hashList.get("thumnail")).into(holder.imgVideo);


        // Passes the position, the last index and 8 to the margin helper. With five videos the
        // last index is 4, so position 4 is the final row.
        new SetMarginsLayout(context).marginsLayout_LastItem(position, listVideos.size() - 1, cvLayout, 8);

        return rowView;
    }


    /**
     * Caches the row's lookups. The _Inc fields and layoutRoot_include belong to the included
     * inspection layout.
     */
    private class ViewHolder {
        TextView tvVehicleInfo, tvVin, tvdate, tvStatus, tvInspect, tvMsg, tvDateRecvd;
        ImageView imgInspect;
        TextView tvVehicleInfo_Inc, tvVin_Inc, tvdate_Inc, tvRo_No_Inc, tvRo_type;
        ImageView imgVideo;
        CardView layoutRoot, layoutRoot_include;
        LinearLayout layoutInclude;
    }


}

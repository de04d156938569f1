/*
 * Fills the dashboard's sales-person chat and referral card from a server JSON object and routes
 * taps on it. salesPerson_chat_Referral finds the card views inside the given view and makes this
 * object their click listener. When SalesPersonChatEnable is "1", it also saves sales-person
 * fields to "my_prefs" and shows the card in one of two modes chosen by FIManagerID. onClick later
 * reads the saved salesPerson_id, so it depends on the fill method having committed first. If the
 * key is missing it reads as "", and a tap opens the chat list.
 */
package com.valvoto.procarma.Navigation_Drawer;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.valvoto.procarma.R;
import com.valvoto.procarma.Referral_Sales_Chat.Referral_ChatList;
import com.valvoto.procarma.Referral_Sales_Chat.Referral_System;
import com.valvoto.procarma.Referral_Sales_Chat.Sales_Specialist.Sales_Person_Change;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

public class SalesPerson_chat_Referral implements View.OnClickListener{
    private SharedPreferences sharedPreferences;

    private LinearLayout layout_Referral_Chat;
    private CardView cv_Referral_Chat;
    private RelativeLayout layoutService, layoutRefferal, layoutSalesPersonChat;

    private ImageView imgSalesPerson;
    private TextView tvSalePersonName, tvSales_UnreadChat, tvSales_Text;

    private Activity activity;

    public SalesPerson_chat_Referral(Activity activity) {
        this.activity = activity;
        this.sharedPreferences = activity.getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
    }

    public void salesPerson_chat_Referral(JSONObject jsonObject, View view) {
        try {

            cv_Referral_Chat = view.findViewById(R.id.cv_Dashboard_ReferralChat);
            layoutService = view.findViewById(R.id.layoutServicesDashBoard);
            layout_Referral_Chat = view.findViewById(R.id.layout_Dashboard_ReferralChat);
            layoutRefferal = view.findViewById(R.id.layoutDashBoard_refferal);
            layoutSalesPersonChat = view.findViewById(R.id.layoutSalesPerson_Chat);
            imgSalesPerson = view.findViewById(R.id.imgdashBoard_salesChat);
            tvSalePersonName = view.findViewById(R.id.tvDashBoard_SalesName);
            tvSales_UnreadChat = view.findViewById(R.id.tvDashBoard_SalesChat);
            tvSales_Text = view.findViewById(R.id.tvDashBaordSalesText);

            // Listeners are set even when the card stays hidden.
            layoutRefferal.setOnClickListener(this);
            layoutSalesPersonChat.setOnClickListener(this);

            // has() covers a missing key. Any value other than "1" leaves the card's visibility
            // and the prefs unchanged.
            if (jsonObject.has("SalesPersonChatEnable") && jsonObject.getString("SalesPersonChatEnable").equals("1")) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // is_sales_person and salesPerson_id are staged in both modes.
                editor.putBoolean("is_sales_person", true);
                editor.putString("salesPerson_id", jsonObject.getString("FIManagerID"));
                // With FIManagerID "0", the card shows fixed referral-program text and icon and
                // hides the unread count. layoutRefferal's visibility is not changed in this mode.
                if (jsonObject.getString("FIManagerID").equals("0")) {
                    cv_Referral_Chat.setVisibility(View.VISIBLE);
                    layoutSalesPersonChat.setVisibility(View.VISIBLE);
                    layout_Referral_Chat.setVisibility(View.VISIBLE);
                    imgSalesPerson.setImageResource(R.drawable.sales_person);
                    tvSalePersonName.setText("YOUR REFERRAL PROGRAMS");
                    tvSales_Text.setText("Easy to track all your digital referrals.");
                    tvSales_UnreadChat.setVisibility(View.GONE);
                } else {
                    // Each of SalesPersonImg, ReferralUnreadCount, SalesPersonName,
                    // SalesPersonUnreadChat and SalesPersonLabel must exist. Otherwise getString
                    // throws JSONException, which is caught below, and commit is never reached, so
                    // none of the staged edits are saved.
                    editor.putString("strRes_Person_Img", jsonObject.getString("SalesPersonImg"));
                    editor.putString("REFERRAL_UNREAD_COUNT", jsonObject.getString("ReferralUnreadCount"));
                    editor.putString("SalesPersonName", jsonObject.getString("SalesPersonName"));
                    cv_Referral_Chat.setVisibility(View.VISIBLE);
                    layout_Referral_Chat.setVisibility(View.VISIBLE);
                    layoutSalesPersonChat.setVisibility(View.VISIBLE);
                    layoutRefferal.setVisibility(View.VISIBLE);
                    // Picasso loads the image asynchronously and shows ico_user until it arrives.
                    Picasso.with(activity).load(jsonObject.getString("SalesPersonImg")).placeholder(R.drawable.ico_user).into(imgSalesPerson);
                    tvSalePersonName.setText(jsonObject.getString("SalesPersonName"));
                    tvSales_UnreadChat.setText(jsonObject.getString("SalesPersonUnreadChat"));
                    tvSales_Text.setText(jsonObject.getString("SalesPersonLabel"));
                }
                // commit writes synchronously, so a tap right after this sees the new
                // salesPerson_id.
                editor.commit();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the two layouts registered above are handled. The activity must be a Drawer, or the
        // cast throws ClassCastException.
        int id = view.getId();
        if (id == R.id.layoutDashBoard_refferal) {
            ((Drawer) activity).getFragment(new Referral_System(), -1);
        } else if (id == R.id.layoutSalesPerson_Chat) {
            // Same test as the fill method: "0" opens Sales_Person_Change, and any other value
            // opens Referral_ChatList.
            if (sharedPreferences.getString("salesPerson_id", "").equals("0")) {
                ((Drawer) activity).getFragment(new Sales_Person_Change(), -1);
            } else {
                ((Drawer) activity).getFragment(new Referral_ChatList(), -1);
            }
        }
    }
}

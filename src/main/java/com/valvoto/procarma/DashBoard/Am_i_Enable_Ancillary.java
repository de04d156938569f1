/*
 * Shows two optional dashboard cards from a server JSON response and wires their clicks. Each
 * method reveals its card only when the flag key exists and equals the string "1", then loads that
 * card's image with Picasso into its ImageView. The click listener is attached whether or not the
 * card was revealed. The activity passed in must be a Drawer, because each click casts it to ask
 * the drawer to show a fragment.
 */
package com.valvoto.procarma.DashBoard;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.valvoto.procarma.Guest_Role.GuestService_Contract;
import com.valvoto.procarma.Guest_Subscription.Guest_Main_Subscript;
import com.valvoto.procarma.Navigation_Drawer.Drawer;
import com.valvoto.procarma.R;
import com.squareup.picasso.Picasso;

import org.json.JSONObject;

class Am_i_Enable_Ancillary {

    private Activity activity;

    public Am_i_Enable_Ancillary(Activity activity) {
        this.activity = activity;
    }

    /**
     * Only the exact string "1" reveals the card, so "0", "true" or a missing key leave its
     * visibility as the layout set it.
     */
    public void am_I_Enable(JSONObject jsonObject, View view) {
        CardView cvAmIEnable = view.findViewById(R.id.cv_AmiEnable);
        ImageView imgAmiEnable = view.findViewById(R.id.imgAMI_Enable_DashBoard);

        try {
            if (jsonObject.has("GuestRoadmaps")) {
                if (jsonObject.getString("GuestRoadmaps").equals("1")) {
                    cvAmIEnable.setVisibility(View.VISIBLE);
                    // If GuestAmiImage is missing, getString throws after the card is already
                    // visible, so the card shows the white placeholder colour or no image.
                    Picasso.with(activity).load(jsonObject.getString("GuestAmiImage")).placeholder(R.color.white).into(imgAmiEnable);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Opens the guest subscription screen; -1 is passed through to Drawer.getFragment
        // unchanged.
        cvAmIEnable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Drawer) activity).getFragment(new Guest_Main_Subscript(), -1);
            }
        });
    }

    public void vcs_Enable(JSONObject jsonObject, View view) {
        CardView cvVcsEnable = view.findViewById(R.id.cv_Ancillary_Coverages);
        ImageView imgVcsEnable = view.findViewById(R.id.imgAnicillary_DashBoard);

        try {
            if (jsonObject.has("VcsEnable")) {
                if (jsonObject.getString("VcsEnable").equals("1")) {
                    cvVcsEnable.setVisibility(View.VISIBLE);
                    // The flag is read from the top level of the response, but the image URL comes
                    // from the nested appsetting object.
                    Picasso.with(activity).load(jsonObject.getJSONObject("appsetting").getString("DashboardAncillaryImage")).placeholder(R.color.white).into(imgVcsEnable);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        cvVcsEnable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Drawer) activity).getFragment(new GuestService_Contract(), -1);
            }
        });
    }
}

/*
 * Fills a card of four service-code text views from a JSON object and shows or hides it. The
 * method finds the card and views inside the passed view, then reads "IsServiceCode" and the
 * nested "ServiceCode" object to decide what to show.
 */
package com.valvoto.procarma.Navigation_Drawer;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.valvoto.procarma.R;

import org.json.JSONException;
import org.json.JSONObject;

public class BottomCode {
    Activity activity;

    public BottomCode(Activity activity) {
        this.activity = activity;
    }

    /**
     * view must contain cv_Code and tvCode1 to tvCode4. When "IsServiceCode" is absent nothing is
     * touched, so the card keeps whatever visibility it already had.
     */
    public void bottomCode_Tv(JSONObject jsonObject, View view) {
        try {
            CardView cardView_Code = view.findViewById(R.id.cv_Code);
            TextView tvCode1 = view.findViewById(R.id.tvCode1);
            TextView tvCode2 = view.findViewById(R.id.tvCode2);
            TextView tvCode3 = view.findViewById(R.id.tvCode3);
            TextView tvCode4 = view.findViewById(R.id.tvCode4);

            if (jsonObject.has("IsServiceCode")) {
                if (jsonObject.getString("IsServiceCode").equals("0")) {
                    cardView_Code.setVisibility(View.GONE);
                } else {
                    JSONObject serviceCode = jsonObject.getJSONObject("ServiceCode");
                    // The literal text "null" counts as empty here, so an N1 of "null" hides the
                    // card just as a blank N1 does.
                    if (serviceCode.getString("N1").isEmpty() || serviceCode.getString("N1").equals("null") || serviceCode.getString("N1").equals("")) {
                        cardView_Code.setVisibility(View.GONE);

                    } else {
                        tvCode1.setText(serviceCode.getString("N1"));
                        tvCode2.setText(serviceCode.getString("N2"));
                        tvCode3.setText(serviceCode.getString("N3"));
                        tvCode4.setText(serviceCode.getString("N4"));
                        cardView_Code.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (JSONException e) {
            // A missing key such as "ServiceCode" or N3 lands here; text views already set before
            // the failing key keep their new text, and the card's visibility stays as it was.
            e.printStackTrace();
        }
    }
}

/*
 * Builds the label items for a rapid floating action button menu, using flags and colours stored
 * in the "my_prefs" SharedPreferences. It puts them into the given content list and returns a
 * newly built helper that joins the layout, the button and the content. Items always keep this
 * order: Notifications, Specials, Profile, My Services, Logout. Specials and Logout are always
 * added; the others depend on string flags equal to "1". Each item carries an integer wrapper (1,
 * 2, 3, 4 or 7) that tells the items apart.
 */
package com.valvoto.procarma.Navigation_Drawer;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import androidx.core.app.ActivityCompat;

import com.valvoto.procarma.DashBoard.Is_Schedule_Enable;
import com.valvoto.procarma.R;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionButton;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionHelper;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionLayout;
import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RFACLabelItem;
import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RapidFloatingActionContentLabelList;

import java.util.ArrayList;
import java.util.List;

public class FAB_Menu_Action_Items {
    Activity activity;
    SharedPreferences sharedPreferences;

    public FAB_Menu_Action_Items(Activity activity) {
        this.activity = activity;
        // Read on every build, so changed flags or colours show up the next time getFAb_Items is
        // called.
        this.sharedPreferences = activity.getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
    }

    /**
     * The rfabHelper argument is never read, because it is replaced by a new helper. Callers must
     * keep the returned value.
     */
    public RapidFloatingActionHelper getFAb_Items(RapidFloatingActionButton rfaButton,
                                                  RapidFloatingActionLayout rfaLayout,
                                                  RapidFloatingActionContentLabelList rfaContent,
                                                  RapidFloatingActionHelper rfabHelper) {

        List<RFACLabelItem> items = new ArrayList<>();
        // Notifications is added only when chat_And_Apointment_Enable returns false and, in
        // addition, NotificationEnable is "1".
        if (!new Is_Schedule_Enable(activity).chat_And_Apointment_Enable()) {
            // A missing key gives "", which never equals "1", so an absent flag hides the item.
            if (sharedPreferences.getString("NotificationEnable", "").equals("1")) {
                // Icon colours come from btnBeforeClick and btnafterclick, defaulting to #BE1E2D.
                // Color.parseColor throws IllegalArgumentException on a stored string it cannot
                // parse, and that exception propagates to the caller.
                items.add(new RFACLabelItem<Integer>()
                        .setLabel("Notifications")
                        .setResId(R.drawable.notification_drawer_gray)
                        .setIconNormalColor(Color.parseColor(sharedPreferences.getString("btnBeforeClick", "#BE1E2D")))
                        .setIconPressedColor(Color.parseColor(sharedPreferences.getString("btnafterclick", "#BE1E2D")))
                        .setLabelColor(ActivityCompat.getColor(activity, R.color.white))
                        .setLabelBackgroundDrawable(ActivityCompat.getDrawable(activity, R.drawable.round_gray_rect))
                        .setLabelSizeSp(15)
                        .setWrapper(1)

                );

            }
        }


        // Specials has no condition and always takes wrapper 2.
        items.add(new RFACLabelItem<Integer>()
                .setLabel("Specials")
                .setResId(R.drawable.special_offers_gray)
                .setIconNormalColor(Color.parseColor(sharedPreferences.getString("btnBeforeClick", "#BE1E2D")))
                .setIconPressedColor(Color.parseColor(sharedPreferences.getString("btnafterclick", "#BE1E2D")))
                .setLabelColor(ActivityCompat.getColor(activity, R.color.white))
                .setLabelBackgroundDrawable(ActivityCompat.getDrawable(activity, R.drawable.round_gray_rect))
                .setLabelSizeSp(15)
                .setWrapper(2)


        );
        // Profile is added only when ProfileEnable is exactly "1".
        if (sharedPreferences.getString("ProfileEnable", "").equals("1")) {
            items.add(new RFACLabelItem<Integer>()
                    .setLabel("Profile")
                    .setResId(R.drawable.profile_drawer_gray)
                    .setIconNormalColor(Color.parseColor(sharedPreferences.getString("btnBeforeClick", "#BE1E2D")))
                    .setIconPressedColor(Color.parseColor(sharedPreferences.getString("btnafterclick", "#BE1E2D")))
                    .setLabelColor(ActivityCompat.getColor(activity, R.color.white))
                    .setLabelBackgroundDrawable(ActivityCompat.getDrawable(activity, R.drawable.round_gray_rect))
                    .setLabelSizeSp(15)
                    .setWrapper(3));
        }
        // My Services is gated by the ServceEnable key, spelled exactly as written.
        if (sharedPreferences.getString("ServceEnable", "").equals("1")) {
            items.add(new RFACLabelItem<Integer>()
                    .setLabel("My Services")
                    .setResId(R.drawable.service_plan_gray)
                    .setIconNormalColor(Color.parseColor(sharedPreferences.getString("btnBeforeClick", "#BE1E2D")))
                    .setIconPressedColor(Color.parseColor(sharedPreferences.getString("btnafterclick", "#BE1E2D")))
                    .setLabelColor(ActivityCompat.getColor(activity, R.color.white))
                    .setLabelBackgroundDrawable(ActivityCompat.getDrawable(activity, R.drawable.round_gray_rect))
                    .setLabelSizeSp(15)
                    .setWrapper(4));
        }
        // Logout is always added last with wrapper 7, so it sits at the end of the list whichever
        // optional items appear.
        items.add(new RFACLabelItem<Integer>()
                .setLabel("Logout")
                .setResId(R.drawable.logout)
                .setIconNormalColor(Color.parseColor(sharedPreferences.getString("btnBeforeClick", "#BE1E2D")))
                .setIconPressedColor(Color.parseColor(sharedPreferences.getString("btnafterclick", "#BE1E2D")))
                .setLabelColor(ActivityCompat.getColor(activity, R.color.white))
                .setLabelBackgroundDrawable(ActivityCompat.getDrawable(activity, R.drawable.round_gray_rect))
                .setLabelSizeSp(15)
                .setWrapper(7)
        );
        // The shadow settings apply to every item icon in the list.
        rfaContent
                .setItems(items)
                .setIconShadowRadius(5)
                .setIconShadowColor(ActivityCompat.getColor(activity, R.color.blue))
                .setIconShadowDy(3);

        // The content is fully configured before the helper is constructed and built.
        rfabHelper = new RapidFloatingActionHelper(
                activity,
                rfaLayout,
                rfaButton,
                rfaContent
        ).build();
        return rfabHelper;
    }
}

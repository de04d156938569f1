/*
 * Takes the dashboard JSON from a server response, copies its settings and counters into the
 * private "my_prefs" SharedPreferences under the keys in Dashboard_Constants, and then uses those
 * values to show, hide and retitle items in the hosting activity's navigation drawer. The
 * constructor looks up the navigation view, its first header and the XP layout once and keeps
 * them, so it must run after the activity's layout is set. saveDashboardStuffs is the entry point.
 * It writes the fields, commits along one of three branches (guest, VCS user or customer), and
 * then calls the private helpers, several of which read back the values just committed. Along the
 * way it may also schedule a repeating geofencing broadcast and set the launcher icon badge.
 */
package com.valvoto.procarma.DashBoard;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.navigation.NavigationView;
import com.valvoto.procarma.Location_FusedAPI.Location_Receiver;
import com.valvoto.procarma.Navigation_Drawer.Drawer;
import com.valvoto.procarma.Navigation_Drawer.Drawer_RecycleAdaptor;
import com.valvoto.procarma.Navigation_Drawer.Variable_Dashbaord;
import com.valvoto.procarma.R;
import com.squareup.picasso.Picasso;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONObject;

/**
 * The activity passed in must also be a Drawer, because saveDashboardStuffs and
 * secondary_DashBoard cast it to reach the drawer adapter, the recycler view and fragment loading.
 */
public class DashBoard_Prefs {
    private Activity activity;
    private NavigationView navigationView;
    private ImageView imgHeader;
    private View viewHeader;
    private LinearLayout layoutXp;
    /**
     * This is the same "my_prefs" store that saveDashboardStuffs writes; the helpers read their
     * flags back from it, so their results depend on what has already been committed.
     */
    private SharedPreferences sharedPreferences;


    /**
     * Every view lookup happens here, so navigationView must exist in the current layout and have
     * at least one header view, or the header calls fail during construction.
     */
    public DashBoard_Prefs(Activity activity) {
        sharedPreferences = activity.getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
        this.activity = activity;
        navigationView = activity.findViewById(R.id.navigationView);
        layoutXp = activity.findViewById(R.id.layout_Drawer_XP);
        viewHeader = navigationView.getHeaderView(0);
        imgHeader = viewHeader.findViewById(R.id.img_Header);
    }


    /**
     * Each read uses a JSON getter that throws when a key is missing or has the wrong type, so the
     * first missing field ends the whole method in the catch block. Later writes and all menu
     * updates after that point are then skipped.
     */
    public void saveDashboardStuffs(JSONObject jsonObject) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        try {
            // Only these two colour keys are guarded by has(); the later reads of "appsetting"
            // below are not, so an absent object throws at the APP_LOGO line instead.
            if(jsonObject.has("appsetting")) {
                JSONObject jsonObject_appSetting = jsonObject.getJSONObject("appsetting");
                editor.putString(Dashboard_Constants.BTN_CLICK_BEFORE_COLOR, jsonObject_appSetting.getString("AppButtonColor"));           // get btn_click Before and After Color
                editor.putString(Dashboard_Constants.BTN_CLICK_AFTER_COLOR, jsonObject_appSetting.getString("AppTextColor"));
            }

            editor.putString(Dashboard_Constants.APP_LOGO, jsonObject.getJSONObject("appsetting").getString("InneerScreenTopRightLogo"));

            editor.putString(Dashboard_Constants.FAVOURITES_DASHBOARD, jsonObject.getJSONObject("appsetting").getString("EnableSecandaryDashboard"));
            // The secondary dashboard array is replaced only when the flag is exactly "1". With
            // any other value, the array stored by an earlier call stays in the store.
            if (jsonObject.getJSONObject("appsetting").getString("EnableSecandaryDashboard").equals("1")) {
                editor.putString(Dashboard_Constants.FAVOURITES_DASHBOARD_ARRAY, jsonObject.getJSONArray("secondrydashboard").toString());
            }

            // Sales person details are saved only when the key is present and equals "1". The
            // image, unread referral count and name are also skipped when FIManagerID is "0", so
            // older values can remain.
            if (jsonObject.has("SalesPersonChatEnable")) {
                if (jsonObject.getString("SalesPersonChatEnable").equals("1")) {
                    editor.putBoolean(Dashboard_Constants.IS_SALES_PERSON, true);
                    editor.putString(Dashboard_Constants.BUNDEL_SALE_PERSON_ID, jsonObject.getString("FIManagerID"));
                    if (!jsonObject.getString("FIManagerID").equals("0")) {
                        editor.putString(Dashboard_Constants.SALES_PERSON_IMAGE, jsonObject.getString("SalesPersonImg"));
                        editor.putString(Dashboard_Constants.REFERRAL_UNREAD_COUNT, jsonObject.getString("ReferralUnreadCount"));
                        editor.putString(Dashboard_Constants.SALE_PERSON_NAME, jsonObject.getString("SalesPersonName"));
                    }
                }
            }

            // The XP count is read as an int and stored as text. For example, 120 becomes "120",
            // which xp_Enable later shows in the menu title.
            editor.putString(Dashboard_Constants.XP_COUNT, String.valueOf(jsonObject.getInt("xp_count")));
            editor.putString(Dashboard_Constants.XP_TEXT, jsonObject.getString("xp_text"));
            editor.putInt(Dashboard_Constants.XP_ENABLE, jsonObject.getInt("xp_enable"));

            editor.putString(Dashboard_Constants.PHONE_NO, jsonObject.getString("store_phone_number"));
            editor.putString(Dashboard_Constants.EMAIL, jsonObject.getString("store_email"));

            editor.putString(Dashboard_Constants.NOTIFICATION_COUNT, jsonObject.getString("notification_count"));
            editor.putString(Dashboard_Constants.SERVICE_VIDEO_COUNT, jsonObject.getString("servicevideo_count"));
            editor.putString(Dashboard_Constants.SERVICE_UN_WATCH_VIDEOS, jsonObject.getString("unwatchvideo_count"));
            editor.putString(Dashboard_Constants.SHARED_VIDEOS, jsonObject.getString("sharevideo_count"));
            editor.putString(Dashboard_Constants.TWO_WAY_VIDEOS_COUNT, jsonObject.getString("twowayvideo_count"));
            editor.putString(Dashboard_Constants.TWO_WAY_UN_WATCH_VIDEOS, jsonObject.getString("twowayvideounwatchvideo_count"));
            editor.putString(Dashboard_Constants.SERVICE_VIDEO_ENABLE, jsonObject.getString("ServiceVideoEnable"));
            editor.putString(Dashboard_Constants.TWO_WAY_VIDEO_ENABLE, jsonObject.getString("EnableTwowayVideo"));

            /// chat Count Value Get
            editor.putString(Dashboard_Constants.UNREAD_CHAT_COUNT, jsonObject.getString("unreadnotification_count"));
            // All three totals come from the nested "customertotalthread" object, so the method
            // needs it present in every branch.
            editor.putString(Dashboard_Constants.TOTAL_COUNT_CHAT, jsonObject.getJSONObject("customertotalthread").getString("totalchat"));
            editor.putString(Dashboard_Constants.TOTAL_COUNT_APPOINTMENT, jsonObject.getJSONObject("customertotalthread").getString("totalappointment"));
            editor.putString(Dashboard_Constants.TOTAL_COUNT_VIDEO, jsonObject.getJSONObject("customertotalthread").getString("totalvideo"));

            editor.putString(Dashboard_Constants.TWO_WAY_VIDEOS_IMG, jsonObject.getJSONObject("appsetting").getString("TwoWaysVideoImage"));
            editor.putString(Dashboard_Constants.SERVICE_VIDEOS_IMG, jsonObject.getJSONObject("appsetting").getString("ServiceDriveVidoeImage"));

            editor.putString(Dashboard_Constants.PROFILE_ENABLE, jsonObject.getJSONObject("appsetting").getString("ProfileEnable"));
            editor.putString(Dashboard_Constants.SPECIAL_ENABLE, jsonObject.getJSONObject("appsetting").getString("SpecialEnable"));
            editor.putString(Dashboard_Constants.SERVICE_ENABLE, jsonObject.getJSONObject("appsetting").getString("ServceEnable"));
            editor.putString(Dashboard_Constants.NOTIFICATION_ENABLE, jsonObject.getJSONObject("appsetting").getString("NotificationEnable"));         // Nav Settings Menus Enable/Disable Convert
            editor.putString(Dashboard_Constants.CUSTOMER_IMAGE, jsonObject.getString("CustomerImage"));            // Customer Image
            editor.putString(Dashboard_Constants.SALE_DATE, jsonObject.getString("SaleDate"));            // Sale Date
            editor.putString("CustomerName", jsonObject.getString("CustomerName"));            // Customer Name
            editor.putString(Dashboard_Constants.IS_SCHEDULE_APPOINTMENT, jsonObject.getString("ScheduleAppointment"));
            editor.putString(Dashboard_Constants.SCHEDULE_APPOINTMENT_URI, jsonObject.getString("ScheduleAppointmentUrl"));

            editor.putString(Dashboard_Constants.CLAIM_ENABLE, jsonObject.getString("EnableClaimProduct"));

            editor.putString(Dashboard_Constants.INNER_SLIDERS, jsonObject.getJSONArray("innersliders").toString());
            editor.putString(Dashboard_Constants.INNER_SLIDER_ENABLE, jsonObject.getJSONObject("appsetting").getString("EnableInnerSlider"));

            editor.putString(Dashboard_Constants.LUCKY_DRAW_ENABLE, jsonObject.getString("LuckyDrawEnable"));
            editor.putString(Dashboard_Constants.VALUE_TRADE_ENABLE, jsonObject.getString("EnableValueTrade"));
            editor.putString(Dashboard_Constants.CHAT_NORMAL_ENABLE, jsonObject.getString("EnableNormalChat"));
            editor.putString(Dashboard_Constants.ENABLE_DASHBOARD, jsonObject.getString("EnableVariableDashboard"));
            editor.putString(Dashboard_Constants.VARIABLE_DASHBOARD, jsonObject.getJSONObject("variabledashboard").toString());
            editor.putString(Dashboard_Constants.WALLET_BUCKS_ENABLE, jsonObject.getString("EnableWalletBucks"));
            editor.putString(Dashboard_Constants.WALLET_BUCKS_NAME, jsonObject.getString("WalletCurrencyName"));

            editor.putString(Dashboard_Constants.CODE_CHEST, jsonObject.getString("EnableCodeChest"));

            editor.putString(Dashboard_Constants.DEALER_TITLE, jsonObject.getString("DealerTitle"));
            editor.putString(Dashboard_Constants.VEHICLE_INFO, jsonObject.getString("EnableVehicleInfo"));
            editor.putString(Dashboard_Constants.GEO_FENCE_ENABLE, jsonObject.getString("EnableGeofence"));
            editor.putString(Dashboard_Constants.SCHEDULE_MAINTANENCE, jsonObject.getString("EnableScheduleMaintanance"));

            editor.putString(Dashboard_Constants.LOYALTY_CASH, jsonObject.getString("EnableLoyaltyCash"));

            // The guest flag defaults to false, so a store without "guest_prefs" takes the
            // signed-in user path below.
            if (sharedPreferences.getBoolean("guest_prefs", false)) {
                editor.putString(Dashboard_Constants.GUEST_SCHEDULE, jsonObject.getString("AmiScheduleEnable"));            // Guest Schedule
                editor.putString(Dashboard_Constants.GUEST_CHAT, jsonObject.getString("AmiChatEnable"));
                editor.putString(Dashboard_Constants.GUEST_QUICK_SPECIAL, jsonObject.getString("AmiQuickSpecialEnable"));
                editor.putString(Dashboard_Constants.GUEST_AM_I_ENABLE, jsonObject.getString("GuestRoadmaps"));
                editor.putString(Dashboard_Constants.GUEST_AM_I_ENABLE_IMAGE, jsonObject.getString("GuestAmiImage"));

                // The commit happens before the helper calls further down, because
                // profile_Service_SpecialEnable and xp_Enable read their flags back from the store
                // rather than from the JSON.
                editor.commit();
            } else {
                editor.putString("CustomerName", jsonObject.getString("CustomerName"));
                // A session without a stored isVcsUser value gets the customer branch.
                if (sharedPreferences.getString("isVcsUser", "").equals("1")) {         // Is Vcs User DashBoard


                    editor.putString(Dashboard_Constants.VCS_XP, jsonObject.getString("VcsXpEnable"));
                    editor.putString(Dashboard_Constants.VCS_GEO_FENCING, jsonObject.getString("VcsGeofencing"));
                    editor.putString(Dashboard_Constants.VCS_QUICK_SPECIAL, jsonObject.getString("VcsQuickspecialEnable"));
                    editor.putString(Dashboard_Constants.VCS_CHAT, jsonObject.getString("VcsChatEnable"));

                    // The VCS flags are committed before geofencing starts, so anything reading
                    // them afterwards sees the new values.
                    editor.commit();

                    // Geofencing is scheduled only when the VCS flag is exactly "1"; this method
                    // never cancels an alarm that is already set.
                    if (jsonObject.getString("VcsGeofencing").equals("1")) {
                        startGeofencing();
                    }
                    Log.d("json", "update_Response: if");
                } else {                                                            // Not Is VCS User DashBoard
                    // getInt throws if UnlimitedServices is not numeric. Its value is then stored
                    // as text, while IsExpired and IsCancelled below are stored as ints and must
                    // be read with getInt.
                    editor.putString(Dashboard_Constants.UNLIMITED_SERVICES, String.valueOf(jsonObject.getInt("UnlimitedServices")));
                    editor.putString(Dashboard_Constants.TIMER_COUNT, jsonObject.getString("ValidityDate"));
                    editor.putInt(Dashboard_Constants.EXPIRED, jsonObject.getInt("IsExpired"));
                    editor.putInt(Dashboard_Constants.CANCELLED, jsonObject.getInt("IsCancelled"));
                    editor.putString(Dashboard_Constants.EXPIRE_MSG, jsonObject.getString("ExpiredMessage"));
                    editor.putString(Dashboard_Constants.COMMUNITY_SHARE_ENABLE, jsonObject.getString("EnableCommunityShare"));   //dashboard community
                    editor.putString(Dashboard_Constants.MENU_ARRAY, jsonObject.getJSONArray("dealerexturl").toString());

                    // The car video list is refreshed only when EnableViewCarVideos is "1";
                    // otherwise the previously stored list is kept.
                    if (jsonObject.getString("EnableViewCarVideos").equals("1")) {
                        editor.putString(Dashboard_Constants.JSON_VIDEOS, jsonObject.getJSONArray("CarVideos").toString());

                    }
                    // Unlike the has() check near the top, this read throws if
                    // SalesPersonChatEnable is absent, which ends the method in the catch block
                    // after the earlier puts.
                    if (jsonObject.getString("SalesPersonChatEnable").equals("1")) {

                        editor.putBoolean(Dashboard_Constants.IS_SALES_PERSON, true);
                        editor.putString(Dashboard_Constants.BUNDEL_SALE_PERSON_ID, jsonObject.getString("FIManagerID"));
                    }

                    // This commit must come before layoutExpired, which reads EXPIRED and
                    // COMMUNITY_SHARE_ENABLE from the store to decide menu visibility.
                    editor.commit();

                    layoutExpired();

                    // BadgeCount sets the launcher icon badge only for non-VCS, non-guest users.
                    badgeCount(jsonObject.getInt("BadgeCount"));

                }
            }
            String dealerLogo = jsonObject.getString("DealerLogo");
            // Picasso loads the dealer logo asynchronously into the drawer header and shows
            // ico_user until the image arrives.
            Picasso.with(activity).load(dealerLogo).placeholder(R.drawable.ico_user).into(imgHeader);          // set header image

            chat_And_Apointment_Enable(jsonObject.getString("EnableNormalChat"), jsonObject.getString("ScheduleAppointment"));          // chat enable / ScheduleAppointment check
            shoppingCard_Enable(jsonObject.getString("ShopingCartEnable"));         // Nav Settings shoppingCard Enable/Disable Convert
            xp_Enable(jsonObject.getInt("xp_enable"), String.valueOf(jsonObject.getInt("xp_count")));               // Nav Settings Xp Enable/Disable Convert
            tango_GiftCard_Enable(jsonObject.getString("EnableTango"));           // Nav Settings tango_Gift_Card Enable/Disable Convert
            // This takes no arguments because it reads the four flags committed above instead of
            // the JSON.
            profile_Service_SpecialEnable();
            value_My_Trade_Enable(jsonObject.getString("EnableValueTrade"));           // Nav Settings my_trade Enable/Disable Convert
            my_Vehicle_Info_Enable(jsonObject.getString("EnableVehicleInfo"));
            ScheduleMaintanance_Enable(jsonObject.getString("EnableScheduleMaintanance"));
            // EnableLoyaltyCash is read here as an int, although it was stored above as a string.
            // A non-numeric value therefore throws at this point, after the other menu updates.
            loyalty_Cash_Enable(jsonObject.getInt("EnableLoyaltyCash"), jsonObject.getString("loyaltycash_total"));


            ((Drawer) activity).drawer_recycleAdaptor.notifyDataSetChanged();

            // This runs last, after the adapter refresh above, and may switch the visible
            // fragment, so the menu state is settled before a dashboard is opened.
            secondary_DashBoard(jsonObject.getJSONObject("appsetting").getString("EnableSecandaryDashboard"),jsonObject.getString("EnableVariableDashboard"));

            Log.d("json", "123434");

        } catch (Exception e) {
            // The commit keeps every value put before the failing read. For example, if
            // DealerTitle is missing, the fields above it are saved and the fields after it are
            // not.
            editor.commit();
            e.printStackTrace();
            Log.d("json", "saveDashboardStuffs: " + e.getMessage());
        }
    }

    /**
     * This only hides items: a "0" flag hides items 1 to 4, while any other value, including ""
     * for a missing key, leaves their visibility as it was. Menu positions are fixed by index, so
     * reordering the drawer menu changes which item each flag controls.
     */
    private void profile_Service_SpecialEnable() {
        String profile = sharedPreferences.getString(Dashboard_Constants.PROFILE_ENABLE, "");
        String services = sharedPreferences.getString(Dashboard_Constants.SERVICE_ENABLE, "");
        String notification = sharedPreferences.getString(Dashboard_Constants.NOTIFICATION_ENABLE, "");
        String special = sharedPreferences.getString(Dashboard_Constants.SPECIAL_ENABLE, "");

        if (notification.equalsIgnoreCase("0")) {
            navigationView.getMenu().getItem(1).setVisible(false);
        }
        if (special.equalsIgnoreCase("0")) {
            navigationView.getMenu().getItem(2).setVisible(false);
        }
        if (profile.equalsIgnoreCase("0")) {
            navigationView.getMenu().getItem(3).setVisible(false);
        }
        if (services.equalsIgnoreCase("0")) {
            navigationView.getMenu().getItem(4).setVisible(false);
        }
    }


    private void chat_And_Apointment_Enable(String chatEnable, String apointmentEnable) {
        if (chatEnable.equalsIgnoreCase("1")) {
            if (apointmentEnable.equalsIgnoreCase("0")) {
            }
        }
    }
    /**
     * The variable dashboard takes precedence over the secondary (favourite) one. The choice is
     * made only while the static Drawer.IsSecondary_DashBoard is true, and with the other branch
     * it stays false.
     */
    private void secondary_DashBoard(String secondary, String variable) {

        Log.d("json", "secondary_DashBoard: " + ((Drawer) activity).visibleFragments.size());

        if (Drawer.IsSecondary_DashBoard) {
            // Setting the static adapter position before notifyDataSetChanged lets the adapter
            // draw the selected row. Scrolling to the last item keeps that row visible before the
            // fragment is swapped in.
            if (variable.equals("1")) {
                Drawer_RecycleAdaptor.pos = 7;
                ((Drawer) activity).drawer_recycleAdaptor.notifyDataSetChanged();
                ((Drawer) activity).recyclerView.scrollToPosition(((Drawer) activity).drawer_recycleAdaptor.getItemCount() - 1);
                ((Drawer) activity).getFragment(new Variable_Dashbaord(), -1);
            } else if (secondary.equals("1")) {
                Drawer_RecycleAdaptor.pos = 8;
                ((Drawer) activity).drawer_recycleAdaptor.notifyDataSetChanged();
                ((Drawer) activity).recyclerView.scrollToPosition(((Drawer) activity).drawer_recycleAdaptor.getItemCount() - 1);
                ((Drawer) activity).getFragment(new Favourite_Dashbaord(), -1);
            } else {
                ((Drawer) activity).drawer_recycleAdaptor.notifyDataSetChanged();
            }
        }else {
            Drawer.IsSecondary_DashBoard = false;
        }
    }

    /**
     * The alarm fires a broadcast to Location_Receiver roughly every 5 seconds starting
     * immediately, using RTC_WAKEUP so it can wake the device. Any failure is printed and
     * otherwise ignored.
     */
    public void startGeofencing() {
        Log.d("json", "startGeofencing: ");
        try {
            Intent intent = new Intent(activity, Location_Receiver.class);
            // Request code 0 with no flags gives the same PendingIntent on each call, which is
            // what lets the cancel below find the earlier alarm.
            PendingIntent pendingIntent =
                    PendingIntent.getBroadcast(activity, 0, intent, 0);
            AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
            // Cancelling first replaces any alarm from an earlier call, so repeated dashboard
            // refreshes do not stack several schedules.
            alarmManager.cancel(pendingIntent);
            long timeSet = 5000;
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis(), timeSet, pendingIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Items 8 and 9 are hidden only when enable is 0; any other value shows both and sets item 8's
     * title, for example "Your XP 120" for a count of "120".
     */
    private void xp_Enable(int enable, String xpCount) {
        if (enable == 0) {
            navigationView.getMenu().getItem(8).setVisible(false);
            navigationView.getMenu().getItem(9).setVisible(false);
        } else {
            navigationView.getMenu().getItem(8).setVisible(true);
            navigationView.getMenu().getItem(9).setVisible(true);
            navigationView.getMenu().getItem(8).setTitle("Your XP " + xpCount);
        }
        // The VCS_XP value read here was written only in the VCS branch; when IS_VCS accepts it,
        // the whole drawer XP layout is removed regardless of the menu items above.
        if (new IS_VCS(activity).isVcsFunction_Enable(sharedPreferences.getString(Dashboard_Constants.VCS_XP, ""))) {
            layoutXp.setVisibility(View.GONE);
        }
    }

    /**
     * ShortcutBadger sets the number shown on the launcher icon for launchers it supports.
     */
    private void badgeCount(int count) {
        ShortcutBadger.applyCount(activity, count);
    }

    /**
     * Both stored values are read back from the store, so this must run after the customer branch
     * commits.
     */
    private void layoutExpired() {
        try {
            // The default of -1 means a missing value counts as not 0, so item 10 is shown unless
            // the stored flag is exactly 0.
            if (!(sharedPreferences.getInt(Dashboard_Constants.EXPIRED, -1) == 0)) {
                navigationView.getMenu().getItem(10).setVisible(true);
            } else {
                navigationView.getMenu().getItem(10).setVisible(false);

            }
            // Only an exact "0" hides item 7; a missing key reads as "" and shows it.
            if (sharedPreferences.getString(Dashboard_Constants.COMMUNITY_SHARE_ENABLE, "").equals("0")) {
                navigationView.getMenu().getItem(7).setVisible(false);

            } else {
                navigationView.getMenu().getItem(7).setVisible(true);

            }

        } catch (NullPointerException n) {
            n.printStackTrace();
        }

    }

    /**
     * The shopping cart flag is stored under IS_MAINATANCE in both branches, and each call commits
     * on its own editor, separately from saveDashboardStuffs' commit.
     */
    private void shoppingCard_Enable(String enable) {
        SharedPreferences.Editor editor = sharedPreferences.edit();

        if (enable.equals("1")) {
            navigationView.getMenu().getItem(5).setVisible(true);
            editor.putString(Dashboard_Constants.IS_MAINATANCE, enable).commit();
        } else {
            navigationView.getMenu().getItem(5).setVisible(false);
            editor.putString(Dashboard_Constants.IS_MAINATANCE, enable).commit();
        }
    }


    private void value_My_Trade_Enable(String enable) {     // my_trade Enable/Disable Convert
        if (enable.equals("1")) {
            navigationView.getMenu().getItem(6).setVisible(true);
        } else {
            navigationView.getMenu().getItem(6).setVisible(false);
        }
    }

    /**
     * The Tango flag is saved under TANGO_LIST whatever its value, and item 12 is visible only for
     * exactly "1".
     */
    private void tango_GiftCard_Enable(String enable) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (enable.equals("1")) {
            editor.putString(Dashboard_Constants.TANGO_LIST, enable).commit();
            navigationView.getMenu().getItem(12).setVisible(true);
        } else {
            editor.putString(Dashboard_Constants.TANGO_LIST, enable).commit();
            navigationView.getMenu().getItem(12).setVisible(false);
        }
    }


    /**
     * Item 13 shows only for exactly "1"; item 14 in the next method follows the same rule.
     */
    private void my_Vehicle_Info_Enable(String enable) {
        if (enable.equals("1")) {
            navigationView.getMenu().getItem(13).setVisible(true);
        } else {
            navigationView.getMenu().getItem(13).setVisible(false);
        }
    }

    private void ScheduleMaintanance_Enable(String enable) {
        if (enable.equals("1")) {
            navigationView.getMenu().getItem(14).setVisible(true);
        } else {
            navigationView.getMenu().getItem(14).setVisible(false);
        }
    }

    /**
     * Item 15 is hidden only when enable is 0; otherwise its title shows the total, for example
     * "Your Loyalty Cash $25" for "25".
     */
    private void loyalty_Cash_Enable(int enable, String total) {
        if (enable == 0) {
            navigationView.getMenu().getItem(15).setVisible(false);
        } else {
            navigationView.getMenu().getItem(15).setVisible(true);
            navigationView.getMenu().getItem(15).setTitle("Your Loyalty Cash $" + total);
        }
    }

}

/*
 * Gates dashboard features on flags stored as strings in "my_prefs" and opens the screens they
 * allow. The small checks compare a flag with "0" or "1", and isGuest_Enable reads a guest feature
 * value. layout_Schedule and layoutChat chain those checks, together with the service and VCS
 * checks, before selecting chat in the Drawer. isScheduleAppointment opens the appointment link in
 * a browser. It then reports the link through Json_Response, which calls back into
 * update_Response. The activity must be a Drawer for the chat paths, since it is cast without a
 * check.
 */
package com.valvoto.procarma.DashBoard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.valvoto.procarma.Chats_View.Chats_List;
import com.valvoto.procarma.Navigation_Drawer.Drawer;
import com.valvoto.procarma.Navigation_Drawer.Drawer_RecycleAdaptor;
import com.valvoto.procarma.Network_Volley.IsAdmin;
import com.valvoto.procarma.Network_Volley.Json_Callback;
import com.valvoto.procarma.Network_Volley.Json_Response;
import com.valvoto.procarma.Service_Plan.Service_Status;

import java.util.HashMap;

import org.json.JSONObject;

public class Is_Schedule_Enable implements Json_Callback{

    private Activity activity;
    private SharedPreferences sharedPreferences;

    public Is_Schedule_Enable(Activity activity){
        this.activity= activity;
        sharedPreferences= activity.getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
    }


    public boolean isScheduleAppointment(){

        // A return of true tells layout_Schedule the request is handled, so it does not go on to
        // open chat.
        if(sharedPreferences.getString("ScheduleAppointment", "").equals("0")){
            Toast.makeText(activity, "Schedule appointment feature is not available.", Toast.LENGTH_LONG).show();
            return true;
        }

        String schedule_Uri= sharedPreferences.getString("dashboard_appoint_uri", "");
        Log.d("json", "isScheduleAppointment: "+schedule_Uri);


        // The link must be non-empty and not the literal text "null". Any flag value other than
        // "0" or "1", including a missing one, returns false, and the caller then opens chat.
        if(sharedPreferences.getString("ScheduleAppointment", "").equals("1") && !schedule_Uri.equals("") && !schedule_Uri.equals("null")){
            if(!schedule_Uri.startsWith("http://") && !schedule_Uri.startsWith("https://"))
                schedule_Uri = "http://" + schedule_Uri;

            Intent schedule_browser = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(schedule_Uri));
            activity.startActivity(schedule_browser);


            /* --- GET LAST LINK ON HEAT MAP  SCHEDULER APPOINMENT BUTTON ---- */
            // No view to show while it runs: Json_Response hides its view after the answer, and the
            // navigation view given here vanished from the drawer.
            // Reports the opened link to the server with function "heatmap".
            new Json_Response(activity, null, getHashmap_Values(schedule_Uri)).call_Webservices(this);

            // The drawer's static navigation view is set visible after the browser is launched.
            Drawer.navigationView.setVisibility(View.VISIBLE);

            return true;
        }else{
            Log.d("json", "schedule4");
            return false;
        }
    }

    public boolean chat_And_Apointment_Enable(){
        // True only when chat is "1" and appointments are "0", ignoring case.
        if(sharedPreferences.getString("EnableNormalChat", "").equalsIgnoreCase("1") && sharedPreferences.getString("ScheduleAppointment", "").equalsIgnoreCase("0"))
            return true;
        else
            return false;
    }

    /**
     * True when the flag is "0"; a missing flag gives false.
     */
    public boolean Appointment_Enable(){

        if(sharedPreferences.getString("ScheduleAppointment", "").equals("0")){
            return true;
        }else{
            return false;
        }
    }

    public boolean Chat_Enable(){
        if(sharedPreferences.getString("EnableNormalChat", "").equals("1")){
            return true;
        }else
            return false;
    }

    /**
     * True when the flag is "0"; a missing flag gives false.
     */
    public boolean Notification_Enable(){
        if(sharedPreferences.getString("NotificationEnable", "").equals("0")){
            return true;
        }else{
            return false;
        }
    }

    /**
     * "-1" disables silently and "0" disables with a toast. Anything else, including an empty
     * string, enables the feature.
     */
    public boolean isGuest_Enable(String value){
        if(value.equals("-1")){
            return false;
        }else if(value.equals("0")){
            Toast.makeText(activity, "Guest must purchase a service plan to enable this feature.", Toast.LENGTH_LONG).show();
            return false;
            }else{

            return true;
        }
    }



    /**
     * A blocked guest gets nothing. Otherwise the service status, VCS check and appointment link
     * are tried in order. Only when isScheduleAppointment returns false does the chat list open.
     */
    public void layout_Schedule(){

        // A blocked guest ends here with no navigation; only the "0" value has already shown a
        // toast from isGuest_Enable.
        if( sharedPreferences.getBoolean("guest_prefs", false) && !new Is_Schedule_Enable(activity).isGuest_Enable(sharedPreferences.getString("guest_schedule", ""))){

        }else{

            if( !new Service_Status(activity).isService_Cancel_Expired() ){
                if(!new IS_VCS(activity).isVcsUser_Enable()){
                    if(!new Is_Schedule_Enable(activity).isScheduleAppointment()){
                        // Chat is drawer index 1, the same index layoutChat uses.
                        Drawer_RecycleAdaptor.pos = 1;
                        ((Drawer)activity).drawer_recycleAdaptor.notifyDataSetChanged();
                        ((Drawer)activity).navItem_Index= 1;
                        ((Drawer)activity).setNavMenu_Item();
                        ((Drawer)activity).getFragment(new Chats_List(), -1);
                    }
                }
            }
        }
    }

    public void layoutChat(){
        if( sharedPreferences.getBoolean("guest_prefs", false) && !new Is_Schedule_Enable(activity).isGuest_Enable(sharedPreferences.getString("guest_chat", ""))){

        }else{
            // isVcsFunction_Enable returns true, after a toast, to block a VCS user whose chat
            // flag is not "1".
            if(!new IS_VCS(activity).isVcsFunction_Enable(sharedPreferences.getString("VcsChatEnable", ""))){
                Drawer_RecycleAdaptor.pos = 1;
                ((Drawer)activity).drawer_recycleAdaptor.notifyDataSetChanged();
                ((Drawer) activity).navItem_Index= 1;
                ((Drawer)activity).setNavMenu_Item();
                ((Drawer)activity).getFragment(new Chats_List(), -1);
            }
        }
    }


    /* ---------- Request parameters for the heatmap call ---------- */
    private HashMap<String, String> getHashmap_Values(String schedule_Url){

        Log.d("json", "getHashmap_Values: "+schedule_Url);

        HashMap<String, String> hashMap= new HashMap<>();
        hashMap.put("function", "heatmap");
        hashMap.put("external_link", schedule_Url);

        // The heatmap function name and the link are handed to IsAdmin, and its result becomes the
        // request parameters.
        return new IsAdmin(activity).hashMap_Params(hashMap);
    }



    @Override
    public void update_Response(JSONObject response) {
        // response is null when the report failed; logging it must not throw.
        Log.d("json", "update_Response: "+response);
    }
}

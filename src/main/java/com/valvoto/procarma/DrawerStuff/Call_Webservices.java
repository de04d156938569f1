/*
 * Logs the user out. It sends the "logout" request, wipes the MY_PREFS preferences and restarts at
 * Landing_Activity in a fresh task, finishing the current activity.
 */
package com.valvoto.procarma.DrawerStuff;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.valvoto.procarma.Login_Stuffs.Landing_Activity;
import com.valvoto.procarma.Network_Volley.IsAdmin;
import com.valvoto.procarma.Network_Volley.Json_Callback;
import com.valvoto.procarma.Network_Volley.Json_Response;

import org.json.JSONObject;

import java.util.HashMap;

import static com.valvoto.procarma.Login_Stuffs.Login_Contstant.MY_PREFS;

public class Call_Webservices {
    private Activity activity;

    public Call_Webservices(Activity activity) {
        this.activity = activity;
    }

    //Tells the server, then drops the stored session and goes back to Landing
    public void logout(View view) {
        HashMap<String, String> map = new HashMap<>();
        map.put("function", "logout");
        // The request is not awaited. Its callback only logs, and the session below is cleared
        // whether or not the server answers. hashMap_Params runs before that clear, so any
        // preferences it reads are still there.
        new Json_Response(activity, null, new IsAdmin(activity).hashMap_Params(map)).call_Webservices(new Json_Callback() {
            @Override
            public void update_Response(JSONObject json_object) {
                Log.d("json logout", String.valueOf(json_object));
            }
        });
        // commit writes synchronously, so the cleared preferences are on disk before Landing
        // starts.
        activity.getSharedPreferences(MY_PREFS, Activity.MODE_PRIVATE).edit().clear().commit();
        Intent intent = new Intent(activity, Landing_Activity.class);
        // NEW_TASK with CLEAR_TASK removes every activity in the task, so Back cannot return to
        // the logged-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}

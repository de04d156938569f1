/*
 * Opens dealer links in the device browser. For drawer menu links, it also reports the opened URL
 * to the server through Json_Response, and the reply arrives in update_Response. openURL maps a
 * 1-based menu position onto the JSON array stored under menu_Array and takes that entry's
 * DealerExtURL.
 */
package com.valvoto.procarma.Navigation_Drawer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.valvoto.procarma.Network_Volley.IsAdmin;
import com.valvoto.procarma.Network_Volley.Json_Callback;
import com.valvoto.procarma.Network_Volley.Json_Response;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Open_External_URl implements Json_Callback {
    Activity activity;
    SharedPreferences sharedPreferences;

    public Open_External_URl(Activity activity) {
        this.activity = activity;
        this.sharedPreferences = activity.getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
    }

    /**
     * position is 1-based: position 1 selects array element 0. Returns true only when a matching
     * entry was opened. It returns false when nothing matches or when the stored array is empty or
     * cannot be parsed, since the outer catch handles that.
     */
    public boolean openURL(int position, View view) {
        try {
            JSONArray menu_array = new JSONArray(sharedPreferences.getString("menu_Array", ""));
            // Each entry before the match has its URL read and logged. An entry without
            // DealerExtURL throws JSONException, which is logged, and the loop moves on.
            for (int i = 1; i < menu_array.length() + 1; i++) {
                try {
                    String url = menu_array.getJSONObject(i - 1).getString("DealerExtURL");
                    Log.d("json", "openURL: " + url);
                    if (position == i) {
                        if (!url.startsWith("http://") && !url.startsWith("https://"))
                            url = "http://" + url;
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        activity.startActivity(browserIntent);
                        // The report request is made only after the browser intent has been
                        // started.
                        new Json_Response(activity, view, getHashmap_Values(url)).call_Webservices(this);
                        Log.d("json", "if url: Open_external " + url);
                        return true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            Log.d("json", "openURL: error " + e.getMessage());
        }
        return false;
    }

    public void openLinkIn_Browser(String url) {
        // "-" means no link, and nothing is opened.
        if (!url.equals("-")) {
            if (!url.startsWith("http://") && !url.startsWith("https://"))
                url = "http://" + url;
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(browserIntent);
        }
    }

    private HashMap<String, String> getHashmap_Values(String url) {
        Log.d("json", "getHashmap_Values: " + url);
        HashMap<String, String> params = new HashMap<String, String>();
        // The request carries function=heatmap and the final URL, after any prefix was added.
        // IsAdmin.hashMap_Params returns the map that is sent.
        params.put("function", "heatmap");
        params.put("external_link", url);
        return new IsAdmin(activity).hashMap_Params(params);
    }

    @Override
    public void update_Response(JSONObject result) {
        // result is null when the report failed; logging it must not throw.
        Log.d("json", "update_Response: " + result);
    }
}

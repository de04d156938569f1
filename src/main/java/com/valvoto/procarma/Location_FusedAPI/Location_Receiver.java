/*
 * On each broadcast it checks the permission and takes the newest last known fix through
 * GetCurrentLocation.lastKnown_Location. It then posts that fix, with the stored user_id and
 * auth_token, as a "geofencing" call. The request goes straight onto Json_Response's shared Volley
 * queue as an HttpStringRequest rather than through call_Webservices. Its result is only logged.
 */
package com.valvoto.procarma.Location_FusedAPI;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valvoto.procarma.Login_Stuffs.Login_Contstant;
import com.valvoto.procarma.Network_Volley.HttpStringRequest;
import com.valvoto.procarma.Network_Volley.Json_Response;

import java.util.HashMap;

/**
 * Fired by the geofencing alarm (DashBoard_Prefs.startGeofencing). Reports the device's last
 * known location to the server; without the permission or a fix nothing is sent.
 */
public class Location_Receiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Checked first because getLastKnownLocation throws SecurityException without the
        // permission.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // No fresh fix is requested, so a device with no cached fix sends nothing and an old
        // cached fix is sent as it is.
        Location location = GetCurrentLocation.lastKnown_Location((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        if (location == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
        HashMap<String, String> params = new HashMap<>();
        params.put("function", "geofencing");
        params.put("lat", String.valueOf(location.getLatitude()));
        params.put("lng", String.valueOf(location.getLongitude()));
        // Missing session values go out as empty strings; the call is still made.
        params.put("user_id", sharedPreferences.getString("user_id", ""));
        params.put("auth_token", sharedPreferences.getString("auth_token", ""));
        // Posts params to WEB_SERVICE_URL. onReceive returns as soon as the request is queued, and
        // the listeners below only log the outcome.
        HttpStringRequest request = new HttpStringRequest(Login_Contstant.WEB_SERVICE_URL, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("json", "Location_Receiver: " + response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("json", "Location_Receiver: " + error);
            }
        });
        Json_Response.getRequestQueue(context).add(request);
    }
}

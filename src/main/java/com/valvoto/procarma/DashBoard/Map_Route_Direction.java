/*
 * Fetches driving directions between two points and draws them on a GoogleMap. getDirectionsUrl
 * builds the request from Login_Contstant's base URL and key. A DownloadTask is then run with that
 * URL and the user's position. The task reads the whole response on a background thread and turns
 * it into routes with DirectionsJSONParser. On the UI thread it adds one polyline per route to the
 * map held by the outer instance, while the stored activity supplies the line colour from
 * preferences.
 */
package com.valvoto.procarma.DashBoard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.valvoto.procarma.Login_Stuffs.Login_Contstant;
import com.valvoto.procarma.Navigation_Drawer.DirectionsJSONParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Builds the driving directions request and draws the returned route on the given map.
 */
public class Map_Route_Direction {
    private Activity activity;
    /**
     * The map being drawn on. addPolyline is called on it only from onPostExecute.
     */
    private GoogleMap googleMap;

    public Map_Route_Direction(Activity activity, GoogleMap googleMap) {
        this.activity = activity;
        this.googleMap = googleMap;
    }

    /**
     * Produces, for example,
     * DIRECTIONS_URL?origin=12.5,-3.25&destination=12.6,-3.2&sensor=false&mode=driving&key=API_KEY,
     * with the coordinates in Java's default double text.
     */
    public String getDirectionsUrl(LatLng origin, LatLng dest) {
        String str_origin = "origin=" + origin.latitude + "," + origin.longitude;
        String str_dest = "destination=" + dest.latitude + "," + dest.longitude;
        return Login_Contstant.DIRECTIONS_URL + "?" + str_origin + "&" + str_dest + "&sensor=false&mode=driving&key=" + Login_Contstant.API_KEY;
    }

    /**
     * Downloads and parses the directions off the UI thread, then draws each route as a polyline
     * starting at myLocation. A failed download draws nothing.
     */
    public class DownloadTask extends AsyncTask<String, Void, List<List<HashMap<String, String>>>> {
        /**
         * Added as the first point of every drawn route, so each line starts here even when the
         * route's own first point is elsewhere.
         */
        private LatLng myLocation;

        public DownloadTask(LatLng myLocation) {
            this.myLocation = myLocation;
        }

        @Override
        protected List<List<HashMap<String, String>>> doInBackground(String... url) {
            try {
                // Only url[0] is used. Running the task with no argument throws inside the try and
                // yields an empty list.
                HttpURLConnection urlConnection = (HttpURLConnection) new URL(url[0]).openConnection();
                BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                StringBuilder data = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    // Line breaks are dropped while joining the lines, which JSON parsing does not
                    // need.
                    data.append(line);
                }
                reader.close();
                urlConnection.disconnect();
                return new DirectionsJSONParser().parse(new JSONObject(data.toString()));
            } catch (Exception e) {
                Log.d("json", "DownloadTask: " + e.getMessage());
                // Any failure returns an empty list, so onPostExecute draws nothing. This covers
                // network errors, an error HTTP status that makes getInputStream throw, and
                // malformed JSON.
                return new ArrayList<>();
            }
        }

        @Override
        protected void onPostExecute(List<List<HashMap<String, String>>> routes) {
            // Runs on the UI thread, where the map may be changed.
            for (List<HashMap<String, String>> path : routes) {
                PolylineOptions lineOptions = new PolylineOptions().add(myLocation);
                for (HashMap<String, String> point : path) {
                    // Every point map needs "lat" and "lng" as decimal strings. A missing key
                    // gives null, and parseDouble then throws.
                    lineOptions.add(new LatLng(Double.parseDouble(point.get("lat")), Double.parseDouble(point.get("lng"))));
                }
                // Drawn in the app's button colour, red when none is stored.
                lineOptions.width(8).color(Color.parseColor(activity.getSharedPreferences("my_prefs", Context.MODE_PRIVATE).getString("btnBeforeClick", "#BE1E2D")));
                // Lines from earlier runs stay on the map, so each run adds its routes on top of
                // them.
                googleMap.addPolyline(lineOptions);
            }
        }
    }
}

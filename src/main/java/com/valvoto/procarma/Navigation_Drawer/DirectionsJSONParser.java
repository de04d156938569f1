/*
 * Turns a directions JSON response into point lists. For each route it flattens all legs and
 * steps, decodes each step's encoded polyline, and stores every point as a map with "lat" and
 * "lng" strings. The result holds one list per route, in response order.
 */
package com.valvoto.procarma.Navigation_Drawer;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DirectionsJSONParser {

    /**
     * Parses Google map json object and sets points to insert in map
     *
     * @param object
     * @return List of direction setter
     */
    public List<List<HashMap<String, String>>> parse(JSONObject object) {

        // If "routes" is missing, an empty list comes back. On a later JSON error, the routes
        // completed so far are returned.
        List<List<HashMap<String, String>>> routes = new ArrayList<>();
        try {
            JSONArray jRoutes = object.getJSONArray("routes"); // getting routes from map out put
            for (int i = 0; i < jRoutes.length(); i++) {
                JSONArray jLegs = ((JSONObject) jRoutes.get(i)).getJSONArray("legs"); //getting legs array from routes
                List path = new ArrayList<HashMap<String, String>>(); //create new list
                for (int j = 0; j < jLegs.length(); j++) {
                    JSONArray jSteps = ((JSONObject) jLegs.get(j)).getJSONArray("steps"); //getting steps from legs
                    for (int k = 0; k < jSteps.length(); k++) {
                        // Each step must hold polyline.points as a String.
                        String polyLine = (String) ((JSONObject) ((JSONObject) jSteps.get(k)).get("polyline")).get("points"); // getting polyline from steps
                        List<LatLng> list = decodePoly(polyLine);
                        for (int l = 0; l < list.size(); l++) {
                            HashMap<String, String> hm = new HashMap<>();
                            hm.put("lat", Double.toString(list.get(l).latitude));
                            hm.put("lng", Double.toString(list.get(l).longitude));
                            path.add(hm);
                        }
                    }
                }
                routes.add(path);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }

        // Any other exception, such as a truncated polyline in decodePoly, is silently caught;
        // only the routes completed before it are returned.
        return routes;
    }

    /**
     * Method to decode polyline
     *
     * @param encodedPolyline
     * @return to plot on the map
     */
    private List decodePoly(String encodedPolyline) {

        // Decodes the encoded polyline format. Each coordinate is a difference from the previous
        // point, written in 5-bit chunks. Each chunk is offset by 63 into a printable character,
        // and the 0x20 bit marks that more chunks follow.
        List poly = new ArrayList();
        int index = 0, len = encodedPolyline.length();
        // Running totals carry over from point to point, since each pair read is only a delta.
        int lat = 0, lng = 0;

        while (index < len) {
            int b, shift = 0, result = 0;
            do {
                // For example, '?' (63) gives b = 0: no continuation bit and a delta of 0.
                b = encodedPolyline.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            // The lowest bit holds the sign. A result of 4 gives +2; a result of 3 gives ~1, which
            // is -2.
            int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lat += dlat;

            shift = 0;
            result = 0;
            do {
                b = encodedPolyline.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            int dln = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lng += dln;

            // The totals are in 1e-5 degrees, so 3850000 becomes 38.5.
            LatLng p = new LatLng(lat / 1E5, lng / 1E5);
            poly.add(p);
        }
        return poly;
    }
}

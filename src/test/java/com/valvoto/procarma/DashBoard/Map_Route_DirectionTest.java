/*
 * Checks that Map_Route_Direction builds and parses a driving route from the device to the dealer.
 * getDirectionsUrl puts origin, destination, mode and API key onto the server's directions URL,
 * and DownloadTask.doInBackground fetches that URL and parses it into routes made of lat/lng maps.
 */
package com.valvoto.procarma.DashBoard;

import android.app.Activity;

import com.google.android.gms.maps.model.LatLng;
import com.valvoto.procarma.Login_Stuffs.Login_Contstant;
import com.valvoto.procarma.ServerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class Map_Route_DirectionTest extends ServerTestBase {

    @Test
    public void routeFromTheDeviceToTheDealerIsRequestedAndParsed() {
        LatLng device = new LatLng(40.75, -74.0), dealer = new LatLng(40.7357, -74.1724);
        Map_Route_Direction route = new Map_Route_Direction(Robolectric.setupActivity(Activity.class), null);
        // Coordinates are written with Java's default double formatting, so -74.0 keeps its
        // trailing zero in the query.
        String url = route.getDirectionsUrl(device, dealer);
        assertEquals(server.directionsUrl() + "?origin=40.75,-74.0&destination=40.7357,-74.1724&sensor=false&mode=driving&key="
                + Login_Contstant.API_KEY, url);

        // doInBackground is called on the test thread, so the download and the parsing run
        // synchronously, and the single route's first and last points must equal the two ends.
        List<List<HashMap<String, String>>> routes = route.new DownloadTask(device).doInBackground(url);
        assertEquals(1, routes.size());
        List<HashMap<String, String>> path = routes.get(0);
        assertEquals("[40.75, -74.0]", "[" + path.get(0).get("lat") + ", " + path.get(0).get("lng") + "]");
        assertEquals("[40.7357, -74.1724]", "[" + path.get(path.size() - 1).get("lat") + ", " + path.get(path.size() - 1).get("lng") + "]");
    }
}

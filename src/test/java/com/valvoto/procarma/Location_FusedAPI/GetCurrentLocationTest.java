/*
 * Tests GetCurrentLocation against Robolectric's shadow LocationManager. getlocation returns null
 * until ACCESS_FINE_LOCATION is granted, and after that it returns the GPS provider's last known
 * location. Later location updates reach the callback given to the constructor as strings.
 */
package com.valvoto.procarma.Location_FusedAPI;

import android.Manifest;
import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GetCurrentLocationTest {

    private static Location at(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // Each fix gets the current time, because a new Location starts with time 0.
        location.setTime(System.currentTimeMillis());
        return location;
    }

    @Test
    public void lastKnownLocationNeedsPermissionAndLaterFixesReachTheCallback() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<String> fixes = new ArrayList<>();
        // The callback collects one string per location update.
        GetCurrentLocation current = new GetCurrentLocation(activity, fixes::add);
        LocationManager manager = activity.getSystemService(LocationManager.class);
        Location last = at(40.75, -74.0);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, last);
        // Without the permission, null is returned even though a last location exists.
        assertNull(current.getlocation());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertEquals(last, current.getlocation());
        shadowOf(manager).simulateLocation(at(40.7357, -74.1724));
        // Updates are delivered through the main looper, so it is idled before the collected
        // strings are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The callback's string is the latitude, "loc" and the longitude run together, for example
        // 40.7357loc-74.1724.
        assertEquals("[40.7357loc-74.1724]", fixes.toString());
    }
}

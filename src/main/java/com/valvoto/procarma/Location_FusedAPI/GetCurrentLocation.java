/*
 * Reads the device location through the platform LocationManager. getlocation registers a listener
 * on each enabled provider and returns a last known fix at once. lastKnown_Location chooses that
 * fix and is also used by Location_Receiver. Updates reach the Comman_Stuff_Interface given to the
 * constructor.
 */
package com.valvoto.procarma.Location_FusedAPI;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.valvoto.procarma.Item_Interface.Comman_Stuff_Interface;

public class GetCurrentLocation {
    private Activity activity;
    private Comman_Stuff_Interface comman_stuff_interface;

    public GetCurrentLocation(Activity activity, Comman_Stuff_Interface comman_stuff_interface) {
        this.activity = activity;
        this.comman_stuff_interface = comman_stuff_interface;
    }

    /**
     * Returns the newest last known fix, or null without one or without ACCESS_FINE_LOCATION. With
     * the permission, each later fix of an enabled provider reaches the callback as
     * "<lat>loc<lng>", e.g. "12.5loc-3.25".
     */
    public Location getlocation() {
        // Only the fine permission is checked, so a coarse-only grant returns null and registers
        // nothing.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // getProviders(true) lists only providers enabled at this moment, such as gps and network.
        for (String provider : locationManager.getProviders(true)) {
            // The passive provider repeats every other provider's fix, which would reach the callback twice.
            if (LocationManager.PASSIVE_PROVIDER.equals(provider))
                continue;
            // Updates come at most every 10 s and only after a 10 m move. Each call registers new
            // listeners, so calling getlocation twice delivers every fix twice. Must run on a
            // thread with a Looper, such as the main thread.
            locationManager.requestLocationUpdates(provider, 10000, 10, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    comman_stuff_interface.comman_Stuff(location.getLatitude() + "loc" + location.getLongitude());
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            });
        }
        // Returned right after registering, so it is normally older than the first callback.
        return lastKnown_Location(locationManager);
    }

    // The newest last known fix of the enabled providers, or null. Needs the location permission.
    static Location lastKnown_Location(LocationManager locationManager) {
        Location location = null;
        for (String provider : locationManager.getProviders(true)) {
            Location last = locationManager.getLastKnownLocation(provider);
            // Keeps the fix with the larger getTime. For example, a gps fix from 5 minutes ago
            // beats a network fix from 20 minutes ago. On a tie the provider listed first wins.
            if (last != null && (location == null || last.getTime() > location.getTime())) {
                location = last;
            }
        }
        return location;
    }
}

/*
 * Opens the private "my_prefs" file once, at construction. It answers two yes-or-no questions from
 * two integer keys there, and each key counts only when it holds exactly 1.
 */
package com.valvoto.procarma.Service_Plan;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the service plan state that DashBoard_Prefs stores with putInt. 1 means cancelled or
 * expired; a missing key reads as -1 and counts as active.
 */
public class Service_Status {
    private SharedPreferences sharedPreferences;

    public Service_Status(Activity activity) {
        sharedPreferences = activity.getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
    }

    public boolean isCancelled() {
        return sharedPreferences.getInt("DashBoard_Cancel", -1) == 1;
    }

    public boolean isService_Cancel_Expired() {
        // True when either flag is 1. For example, expired 0 and cancel 1 gives true.
        return sharedPreferences.getInt("dashboard_expired", -1) == 1 || isCancelled();
    }
}

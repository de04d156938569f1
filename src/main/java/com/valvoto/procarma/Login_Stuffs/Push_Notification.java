/*
 * Copies the "message" extra of the launching intent into MY_PREFS under "push_notify", where a
 * later screen reads it for display.
 */
package com.valvoto.procarma.Login_Stuffs;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import static com.valvoto.procarma.Login_Stuffs.Login_Contstant.MY_PREFS;

public class Push_Notification {
    private Activity activity;

    public Push_Notification(Activity activity) {
        this.activity = activity;
    }

    //A notification that opened the app brings its message in the extras; DashBoard_New shows it
    public void pushNotification(Bundle extras) {
        // Null extras, or no "message" string, leave any earlier stored message untouched. An
        // empty message is still stored, and commit writes it synchronously.
        if (extras != null && extras.getString("message") != null) {
            Log.d("json", "pushNotification: " + extras.getString("message"));
            activity.getSharedPreferences(MY_PREFS, Activity.MODE_PRIVATE).edit()
                    .putString("push_notify", extras.getString("message")).commit();
        }
    }
}

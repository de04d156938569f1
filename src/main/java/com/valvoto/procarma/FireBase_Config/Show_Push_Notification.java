/*
 * Shows the message saved under "push_notify" in the "my_prefs" preferences, in a dialog titled
 * with the app's name.
 */
package com.valvoto.procarma.FireBase_Config;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import com.valvoto.procarma.R;

public class Show_Push_Notification {
    private Activity activity;
    private SharedPreferences sharedPreferences;

    public Show_Push_Notification(Activity activity) {
        this.activity = activity;
        sharedPreferences = activity.getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Shows the stored "push_notify" message. It is read while the dialog is built, because the
     * caller clears it right after this returns.
     */
    public void notificationDialogue() {
        // An empty stored message still opens the dialog, with no body text. OK only closes it.
        new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
                .setTitle(R.string.app_name)
                .setMessage(sharedPreferences.getString("push_notify", ""))
                .setPositiveButton("OK", null)
                .show();
    }
}

/*
 * Shows an About dialog built from the app's name resource and the installed package's
 * versionName.
 */
package com.valvoto.procarma.Alert_Dialogue;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;

import com.valvoto.procarma.R;

public class AlertDialogue {
    private Activity activity;

    public AlertDialogue(Activity activity) {
        this.activity = activity;
    }

    /**
     * About dialog with the app's name and its versionName, e.g. "ProCarma\nVersion 1.7".
     */
    public void dialogueAbout(Activity activity) {
        // Stays empty if the package lookup fails, so the message then ends with "Version ".
        String version = "";
        try {
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Uses the activity passed to the method rather than the stored field. The OK button only
        // dismisses the dialog.
        new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
                .setTitle("About")
                .setMessage(activity.getString(R.string.app_name) + "\nVersion " + version)
                .setPositiveButton("OK", null)
                .show();
    }
}

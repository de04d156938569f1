/*
 * Starts an email compose screen or a phone call for a given address or number. The mail subject
 * is built from values in "my_prefs". Both methods treat the literal string "null" as no value and
 * show a toast instead. Calls need CALL_PHONE: without it, make_Call only requests the permission
 * with request code 212 and does not dial, so it must be called again after a grant.
 */
package com.valvoto.procarma.Navigation_Drawer;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.valvoto.procarma.R;

public class Phone_Email {
    Activity activity;
    private SharedPreferences sharedPreferences;

    public Phone_Email(Activity activity) {
        this.activity = activity;
        this.sharedPreferences = activity.getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
    }

    public void send_Email(String email) {
        try {
            // A null email throws NullPointerException at equals, and the outer catch logs it.
            Log.d("json", "send_Email: " + email);
            if (!email.equals("null") && !email.equals(null)) {
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                // The message/rfc822 type limits the chooser to apps that handle email.
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { email });
                // The subject has three lines: app name, DealerTitle and userKey. A missing key
                // gives an empty line.
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.app_name) + "\n" + sharedPreferences.getString("DealerTitle", "") + "\n" + sharedPreferences.getString("userKey", ""));
                emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                try {
                    // ActivityNotFoundException means no installed app can handle the intent.
                    activity.startActivity(Intent.createChooser(emailIntent, "Choose an email client"));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(activity, "No email client installed", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(activity, "No email", Toast.LENGTH_LONG).show();
            }
        } catch (NullPointerException npex) {
            Log.d("MAke email", "Exception");
            npex.printStackTrace();
        }
    }
    public void make_Call(String phone) {
        try {
            Log.d("json", "make_Call: " + phone);

            // An empty string also counts as no number here, unlike in send_Email.
            if (!phone.equals("null") && !phone.equals(null) && !phone.equals("")) {
                if(ContextCompat.checkSelfPermission(activity,
                        Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // The grant result comes back to the activity's onRequestPermissionsResult
                    // with code 212.
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.CALL_PHONE},
                            212);
                }else {
                    Intent phoneIntent = new Intent(Intent.ACTION_CALL);
                    // ACTION_CALL dials at once, without the dialer confirmation step used by
                    // ACTION_DIAL.
                    phoneIntent.setData(Uri.parse("tel:" + phone));
                    activity.startActivity(phoneIntent);
                }
            } else {
                Toast.makeText(activity, "No Phone is available", Toast.LENGTH_LONG).show();
            }
        }catch (Exception e){
            Log.d("json",e.getMessage());
        }
    }
}

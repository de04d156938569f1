/*
 * Reports whether a guest is blocked from a dashboard feature chosen by position. Position 3 reads
 * "guest_schedule", 5 reads "guest_chat" and 4 reads "guest_qc", and any other position returns
 * false.
 */
package com.valvoto.procarma.DashBoard;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class IS_Guest {

    private Activity activity;
    private SharedPreferences sharedPreferences;

    public IS_Guest(Activity activity){
        this.activity= activity;
        sharedPreferences= activity.getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
    }

    public boolean isGuestDashboard_Enable(int pos){
        // The first unbraced if covers only the nested if below it, so each position is tested on
        // its own.
        if(pos == 3)
            if(isGuest_Dashboard(sharedPreferences.getString("guest_schedule", "")))
                return true;

            if(pos == 5)
            if(isGuest_Dashboard(sharedPreferences.getString("guest_chat", "")))
                return true;

            if(pos == 4)
            if(isGuest_Dashboard(sharedPreferences.getString("guest_qc", "")))
                return true;


            return false;
    }

    private boolean isGuest_Dashboard(String value){

        // A blocked guest has "guest_prefs" set and a value of "-1" or "0"; the "0" case also
        // shows a toast.
        if( sharedPreferences.getBoolean("guest_prefs", false) && !new Is_Schedule_Enable(activity).isGuest_Enable(value)) {

            return true;
        }else{
            return false;
        }



    }
}

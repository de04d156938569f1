package com.valvoto.procarma.DashBoard;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.widget.Toast;

import com.valvoto.procarma.R;

public class IS_VCS {

    private Activity activity;
    private SharedPreferences sharedPreferences;
    /**
     * Persists between calls. Only the branches that break update it before the final return.
     */
    private int navItem_Index;

    public IS_VCS(Activity activity){
        this.activity= activity;
        sharedPreferences= activity.getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Returns true, after a toast, for a VCS user whose feature flag is not "1". A session without
     * "isVcsUser" is not a VCS user.
     */
    public boolean isVcsFunction_Enable(String value){
        if(sharedPreferences.getString("isVcsUser", "").equals("1") && !value.equals("1")){
            Toast.makeText(activity, "You are not a regular valvoto user to use this feature.", Toast.LENGTH_LONG).show();
            return true;
        }else{

            return false;
        }
    }

    public boolean isVcsUser_Enable(){
        if(sharedPreferences.getString("isVcsUser", "").equals("1")){
            Toast.makeText(activity, "You are not a regular valvoto user to use this feature.", Toast.LENGTH_LONG).show();
            return true;
        }else{

            return false;
        }
    }

    // Returns the menu index and whether the item is allowed for a VCS user
    public Object[] isVcs_Enable_Click(MenuItem menuItem){

        // Element 0 is the Integer menu index and element 1 is the Boolean. Chat, specials and XP
        // return their fixed index 1, 2 or 8 even when the flag is off, with false. Unknown items
        // give {0, false}.
        Boolean isAllowed= false;

        switch (menuItem.getItemId()) {
            case R.id.ur_dashboard:
                isAllowed= true;
                navItem_Index = 0;
                break;

            case R.id.ur_profile:
                isAllowed= true;
                navItem_Index = 3;
                break;

            case R.id.chat:

                if(sharedPreferences.getString("VcsChatEnable", "").equals("1")){
                    isAllowed= true;
                    navItem_Index = 1;
                }
                return new Object[]{1, isAllowed};

            case R.id.specilas_notify:

                if(sharedPreferences.getString("VcsQuickspecialEnable", "").equals("1")){
                    isAllowed= true;
                    navItem_Index = 2;
                }
                return new Object[]{2, isAllowed};

            case R.id.ur_xp:
                if(sharedPreferences.getString("VcsXpEnable", "").equals("1")){
                    isAllowed= true;
                    navItem_Index = 8;
                }

                return new Object[]{8, isAllowed};
            case R.id.logoutitem:

                isAllowed= true;
                navItem_Index = 19;
                break;


            case R.id.about_app:

                isAllowed= true;
                navItem_Index = 18;
                break;

            default:

                return new Object[]{0, isAllowed};
        }

        return new Object[]{navItem_Index, isAllowed};
    }







}

/*
 * Reads the signed-in user's role and ids from my_prefs. isAdmin_or_Customer returns true for role
 * ids "1", "2", "3" and "7". hashMap_Params repeats that test to fill a request parameter map with
 * user, auth and device-token fields plus either admin or customer fields. The map passed in is
 * filled and returned as the same object.
 */
package com.valvoto.procarma.Network_Volley;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.HashMap;

public class IsAdmin {
    private Activity activity;
    private SharedPreferences sharedPreferences;


    public IsAdmin(Activity activity) {
        this.activity = activity;
        sharedPreferences = activity.getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
    }

    public boolean isAdmin_or_Customer(){

        // A null role short-circuits to false before any equals call; for example "7" gives true
        // and "4" gives false.
        if (sharedPreferences.getString("user_cizacl_role_id", null) != null && (
                sharedPreferences.getString("user_cizacl_role_id", null).equals("3") ||
                        sharedPreferences.getString("user_cizacl_role_id", null).equals("1") ||
                        sharedPreferences.getString("user_cizacl_role_id", null).equals("2") || sharedPreferences.getString("user_cizacl_role_id", null).equals("7"))) {


            return true;
        }else {
            return false;
        }

    }

    public HashMap<String, String> hashMap_Params(HashMap<String, String> params) {

        // Missing preferences put null values, which HashMap accepts.
        params.put("user_id", sharedPreferences.getString("user_id", null));
        params.put("role_id", sharedPreferences.getString("user_cizacl_role_id", null));
        params.put("os","android");
        params.put("auth_token", sharedPreferences.getString("auth_token", null));
        try {
            // An empty token, or one equal to "null" in any case, is sent as ""; a null token
            // throws inside the try, leaving regid unset.
            if (!FirebaseInstanceId.getInstance().getToken().isEmpty() && !FirebaseInstanceId.getInstance().getToken().equalsIgnoreCase("Null")) {
                params.put("regid", FirebaseInstanceId.getInstance().getToken());
            } else {
                params.put("regid", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (sharedPreferences.getString("user_cizacl_role_id", null) != null && (
                sharedPreferences.getString("user_cizacl_role_id", null).equals("3") ||
                        sharedPreferences.getString("user_cizacl_role_id", null).equals("1") ||
                        sharedPreferences.getString("user_cizacl_role_id", null).equals("2") || sharedPreferences.getString("user_cizacl_role_id", null).equals("7"))) {
            // Only admin roles add pcp_user_id and isAdmin "1".
            params.put("pcp_user_id", sharedPreferences.getString("pcp_user_id", null));
            params.put("isAdmin", "1");

            Log.d("Admin", "json");


        }else if (sharedPreferences.getString("user_cizacl_role_id", null) != null) {

            // Any other stored role is treated as a customer and sends contract, customer and VCS
            // fields.
            params.put("isAdmin", "0");
            params.put("ContractID", sharedPreferences.getString("contract_id", null));
            params.put("CustomerID", sharedPreferences.getString("customer_id", null));
            params.put("isVcsUser",sharedPreferences.getString("isVcsUser", null));
            // IsGuest is "1" or "0" from guest_prefs, defaulting to "0".
            if(sharedPreferences.getBoolean("guest_prefs", false)){
                params.put("IsGuest","1");
            }else {
                params.put("IsGuest","0");

            }

            Log.d("Customer", "json");
        }else {

            try {
                // With no role, the token lookup repeats and writes the same regid as above.
                if (!FirebaseInstanceId.getInstance().getToken().isEmpty() && !FirebaseInstanceId.getInstance().getToken().equalsIgnoreCase("Null")) {
                    params.put("regid", FirebaseInstanceId.getInstance().getToken());
                } else {
                    params.put("regid", "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return params;
    }

}

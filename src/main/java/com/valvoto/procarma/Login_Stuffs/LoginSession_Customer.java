/*
 * Writes a customer's login response into the MY_PREFS store as soon as the object is constructed.
 * The contract number goes under USER_KEY, along with ids, role and token. Extra contact and guest
 * fields are written when the response has them. Those keys are what Landing_Activity checks to
 * skip the login screen on the next launch.
 */
package com.valvoto.procarma.Login_Stuffs;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import static com.valvoto.procarma.Login_Stuffs.Login_Contstant.AUTH_TOKEN;
import static com.valvoto.procarma.Login_Stuffs.Login_Contstant.CONTARCT_ID;
import static com.valvoto.procarma.Login_Stuffs.Login_Contstant.CONTRACT_NO;
import static com.valvoto.procarma.Login_Stuffs.Login_Contstant.CUSTOMER_ID;
import static com.valvoto.procarma.Login_Stuffs.Login_Contstant.CUSTOMER_NAME;
import static com.valvoto.procarma.Login_Stuffs.Login_Contstant.DCI_EMAIL;
import static com.valvoto.procarma.Login_Stuffs.Login_Contstant.DCI_PHONE;
import static com.valvoto.procarma.Login_Stuffs.Login_Contstant.DEALER_ID;
import static com.valvoto.procarma.Login_Stuffs.Login_Contstant.EMAIL;
import static com.valvoto.procarma.Login_Stuffs.Login_Contstant.GUEST_LOGIN;
import static com.valvoto.procarma.Login_Stuffs.Login_Contstant.GUEST_PREFS;
import static com.valvoto.procarma.Login_Stuffs.Login_Contstant.ISEMAIL;
import static com.valvoto.procarma.Login_Stuffs.Login_Contstant.IS_VCS_USER;
import static com.valvoto.procarma.Login_Stuffs.Login_Contstant.MY_PREFS;
import static com.valvoto.procarma.Login_Stuffs.Login_Contstant.PASS_KEY;
import static com.valvoto.procarma.Login_Stuffs.Login_Contstant.PCP_USER_ID;
import static com.valvoto.procarma.Login_Stuffs.Login_Contstant.ROLE_ID;
import static com.valvoto.procarma.Login_Stuffs.Login_Contstant.USER_ID;
import static com.valvoto.procarma.Login_Stuffs.Login_Contstant.USER_KEY;

public class LoginSession_Customer {
    private JSONObject jsonObject;
    private Activity activity;
    private SharedPreferences sharedPreferences;
    /**
     * Construction performs the whole write; the activity is used only to open the preferences.
     */
    public LoginSession_Customer(Activity activity,JSONObject jsonObject){
        this.activity=activity;
        this.jsonObject=jsonObject;
        sharedPreferences=activity.getSharedPreferences(MY_PREFS,Activity.MODE_PRIVATE);
        setSessionData();
    }

    private void setSessionData() {
        SharedPreferences.Editor editor=sharedPreferences.edit();
        try {
            editor.putString(USER_KEY, jsonObject.getString(CONTRACT_NO));
            // The key alone marks a saved login (Landing_Activity checks it); the password is not kept.
            editor.putString(PASS_KEY, "");
            editor.putString(CUSTOMER_ID,jsonObject.getString(CUSTOMER_ID));
            editor.putString(CUSTOMER_NAME,jsonObject.getString(CUSTOMER_NAME));
            editor.putString(CONTARCT_ID,jsonObject.getString(CONTARCT_ID));
            editor.putString(USER_ID,jsonObject.getString(USER_ID));
            editor.putString(ROLE_ID,jsonObject.getString(ROLE_ID));
            // isemail and DealerID are read as ints and stored as strings; org.json getInt also
            // accepts numeric strings.
            editor.putString(ISEMAIL, String.valueOf(jsonObject.getInt(ISEMAIL)));
            editor.putString(DEALER_ID, String.valueOf(jsonObject.getInt(DEALER_ID)));
            editor.putString(AUTH_TOKEN,jsonObject.getString(AUTH_TOKEN));
            // pcp_user_id is optional; when absent, any value stored earlier under that key is
            // left untouched.
            if(jsonObject.has(PCP_USER_ID))
                editor.putString(PCP_USER_ID,jsonObject.getString(PCP_USER_ID));
            //Notification Sharedpresfences
            editor.putBoolean("notify",false);
                // Contact and guest fields are written only when isVcsUser is present, and then
                // email, dci_email and dci_phone must all exist.
                if(jsonObject.has(IS_VCS_USER)){
                    editor.putString(EMAIL,jsonObject.getString(EMAIL));
                    editor.putString(IS_VCS_USER,jsonObject.getString(IS_VCS_USER));
                    editor.putString(DCI_EMAIL,jsonObject.getString(DCI_EMAIL));
                    editor.putString(DCI_PHONE,jsonObject.getString(DCI_PHONE));
                        // The value "2" sets both GUEST_PREFS and GUEST_LOGIN to true; any other
                        // value sets both to false.
                        if(jsonObject.getString(IS_VCS_USER).equals("2")) {
                            editor.putBoolean(GUEST_PREFS, true);
                            editor.putBoolean(GUEST_LOGIN,true);
                        }else {
                            editor.putBoolean(GUEST_PREFS, false);
                            editor.putBoolean(GUEST_LOGIN,false);
                        }
                }
            editor.commit();

        }catch(JSONException e){
                // On a missing or mistyped field, the values put so far are still committed.
                // Because USER_KEY and PASS_KEY are put first, a later failure still leaves a
                // stored login.
                editor.commit();
            Log.d("json", "setSessionData: "+e.getMessage());
            }
    }
}

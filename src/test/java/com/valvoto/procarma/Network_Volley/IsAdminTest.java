/*
 * Checks, for each value of user_cizacl_role_id in my_prefs, what IsAdmin.isAdmin_or_Customer
 * returns and which keys hashMap_Params adds to an empty map. The admin roles 1, 2, 3 and 7 expect
 * isAdmin 1 with pcp_user_id 905. Role 4 expects isAdmin 0, ContractID 7001 and IsGuest 1. No role
 * expects only os android.
 */
package com.valvoto.procarma.Network_Volley;

import android.app.Activity;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class IsAdminTest {

    @Test
    public void adminRolesSendTheirPcpIdOtherRolesTheirIdsAndGuestFlagNoRoleOnlyTheBase() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        SharedPreferences prefs = activity.getSharedPreferences("my_prefs", 0);
        IsAdmin isAdmin = new IsAdmin(activity);
        prefs.edit().putString("pcp_user_id", "905").putString("contract_id", "7001").putBoolean("guest_prefs", true).commit();
        // Storing null removes the role key, which is the case of a user with no role. The role is
        // also the assertion message, so a failure names the role that broke.
        for (String role : new String[]{"1", "2", "3", "7", "4", null}) {
            prefs.edit().putString("user_cizacl_role_id", role).commit();
            Map<String, String> params = isAdmin.hashMap_Params(new HashMap<>());
            String expected = role == null ? "false null null null null android"
                    : role.equals("4") ? "false 0 null 7001 1 android" : "true 1 905 null null android";
            assertEquals(role, expected, isAdmin.isAdmin_or_Customer() + " " + params.get("isAdmin") + " " + params.get("pcp_user_id")
                    + " " + params.get("ContractID") + " " + params.get("IsGuest") + " " + params.get("os"));
        }
    }
}

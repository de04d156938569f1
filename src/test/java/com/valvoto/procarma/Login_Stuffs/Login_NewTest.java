/*
 * Drives the login screen end to end under Robolectric against the test server from
 * ServerTestBase. openLogin goes from Landing_Activity to Login_New by following the intent
 * Landing starts. type fills both fields and presses the login button, and both helpers are public
 * so other tests can reuse them. One test checks a rejected and then an accepted sign-in,
 * including what ends up in shared preferences. The other checks client-side validation of empty
 * fields.
 */
package com.valvoto.procarma.Login_Stuffs;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputLayout;
import com.valvoto.procarma.Navigation_Drawer.Drawer;
import com.valvoto.procarma.R;
import com.valvoto.procarma.ServerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Login_NewTest extends ServerTestBase {

    /** Landing → LOGIN → the login screen the app opens, in the colours Landing stored. */
    public static Login_New openLogin() {
        // setupActivity runs Landing through create, start and resume, and the wait holds the
        // click back until the pager has its adapter.
        Landing_Activity landing = Robolectric.setupActivity(Landing_Activity.class);
        waitFor(() -> ((ViewPager) landing.findViewById(R.id.vp_Landing)).getAdapter() != null);
        landing.findViewById(R.id.btnLanding_Login).performClick();
        // Building Login_New from the exact intent Landing started hands it whatever extras
        // Landing put there, rather than a bare intent.
        return Robolectric.buildActivity(Login_New.class, shadowOf(landing).getNextStartedActivity()).setup().get();
    }

    /**
     * Sets both fields before the click so validation sees the two new values together; blank or
     * empty strings are passed through exactly as typed.
     */
    public static void type(Login_New login, String contractNo, String password) {
        ((EditText) login.findViewById(R.id.edtLogin_ContractNo)).setText(contractNo);
        ((EditText) login.findViewById(R.id.edtLogin_Password)).setText(password);
        login.findViewById(R.id.btnLogin_New).performClick();
    }

    @Test
    public void wrongPasswordShowsServerMessageThenRightPasswordStoresSessionAndOpensDrawer() {
        Login_New login = openLogin();
        SharedPreferences prefs = login.getSharedPreferences(Login_Contstant.MY_PREFS, 0);
        Button button = login.findViewById(R.id.btnLogin_New);
        // The button and page backgrounds must match the colours stored under login_color and
        // background_color; parseColor fails on a missing key, so this also proves both were
        // stored.
        assertEquals(Color.parseColor(prefs.getString("login_color", null)), ((ColorDrawable) button.getBackground()).getColor());
        assertEquals(Color.parseColor(prefs.getString("background_color", null)),
                ((ColorDrawable) login.findViewById(R.id.layout_Login_Parent).getBackground()).getColor());

        // A wrong password must leave the screen open, show the server's message both as the
        // password field error and as a toast, and store no token.
        type(login, "RM-1001", "wrong");
        TextInputLayout tilPassword = login.findViewById(R.id.til_Login_Password);
        waitFor(() -> tilPassword.getError() != null);
        assertEquals("Invalid contract number or password.", tilPassword.getError().toString());
        assertEquals("Invalid contract number or password.", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(prefs.getString(Login_Contstant.AUTH_TOKEN, null));

        // The same screen is reused for the second attempt, and success is recognised by the
        // activity finishing and starting Drawer.
        type(login, "RM-1001", "alice2024");
        waitFor(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(Drawer.class.getName(), next.getComponent().getClassName());
        // Only the last recorded login request is checked, since the first, failed attempt was
        // recorded too.
        List<Map<String, String>> logins = server.requests("login");
        Map<String, String> sent = logins.get(logins.size() - 1);
        assertEquals("RM-1001", sent.get("ContractNo"));
        assertEquals("android", sent.get("os"));
        // The contract number, ids and flags from the successful answer are all stored;
        // GUEST_PREFS is read with a default of true, so a missing key fails the check.
        assertEquals("RM-1001", prefs.getString(Login_Contstant.USER_KEY, null));
        assertEquals("101", prefs.getString(Login_Contstant.USER_ID, null));
        assertEquals("1", prefs.getString(Login_Contstant.ISEMAIL, null));
        assertEquals("12", prefs.getString(Login_Contstant.DEALER_ID, null));
        assertFalse(prefs.getBoolean(Login_Contstant.GUEST_PREFS, true));
        assertTrue(prefs.getString(Login_Contstant.AUTH_TOKEN, "").length() > 0);
        assertTrue(prefs.contains(Login_Contstant.PASS_KEY) && !prefs.getAll().containsValue("alice2024")); // a saved login, not the password
    }

    @Test
    public void anEmptyFieldIsFlaggedWithTheFailSoundAndNothingIsSent() {
        Login_New login = openLogin();
        // Counted before typing, so the final comparison proves neither invalid attempt sent a
        // request.
        int logins = server.requests("login").size();
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer created from here on is collected, so the count below is exactly the
        // number of fail sounds played.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        TextInputLayout tilContract = login.findViewById(R.id.til_Login_ContractNo);
        TextInputLayout tilPassword = login.findViewById(R.id.til_Login_Password);

        // A contract number of only spaces counts as empty, and focus moves to that field.
        type(login, "  ", "alice2024");
        assertEquals("Please type here", tilContract.getError().toString());
        assertTrue(login.findViewById(R.id.edtLogin_ContractNo).hasFocus());
        // Filling the contract number clears its earlier error, while the now empty password is
        // flagged in turn.
        type(login, "RM-1001", "");
        assertNull(tilContract.getError());
        assertEquals("Please type here", tilPassword.getError().toString());

        assertEquals(2, players.size());
        for (ShadowMediaPlayer player : players)
            assertEquals(R.raw.login_fail_field_left, player.getSourceResId());
        assertEquals(logins, server.requests("login").size());
    }
}

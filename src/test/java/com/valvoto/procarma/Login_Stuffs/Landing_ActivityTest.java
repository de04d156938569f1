/*
 * Tests Landing_Activity, the entry screen. With no session it fetches sliders and settings from
 * the server, shows a logo page plus one page per slider, colours the login button and opens
 * Login_New on click. With a stored session it moves straight to Drawer and keeps the push message
 * that started it. The expected slider count and colour are read from the dealer-data JSON file
 * instead of being written as literals.
 */
package com.valvoto.procarma.Login_Stuffs;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.valvoto.procarma.Navigation_Drawer.Drawer;
import com.valvoto.procarma.R;
import com.valvoto.procarma.ServerTestBase;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Landing_ActivityTest extends ServerTestBase {

    @Test
    public void showsLogoPageAndSlidersInServerColoursAndLoginOpensLoginNew() throws Exception {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/dealer-data.json"))));
        int sliders = data.getJSONArray("sliders").length();
        String loginColor = data.getJSONObject("appsetting").getString("LoginButtonColor");

        Landing_Activity activity = Robolectric.setupActivity(Landing_Activity.class);
        ViewPager pager = activity.findViewById(R.id.vp_Landing);
        // The adapter is set only after the server's answer, so the test polls for it.
        waitFor(() -> pager.getAdapter() != null);

        // One logo page plus one per slider, for example three sliders give four pages.
        assertEquals(1 + sliders, pager.getAdapter().getCount());
        Button login = activity.findViewById(R.id.btnLanding_Login);
        // The button background is expected to be a ColorDrawable, and the colour text is parsed
        // with Color.parseColor before comparing.
        assertEquals(Color.parseColor(loginColor), ((ColorDrawable) login.getBackground()).getColor());
        // The colour is also stored under LOGIN_BUTTON_COLOR, so later screens can read it.
        assertEquals(loginColor, activity.getSharedPreferences(Login_Contstant.MY_PREFS, 0).getString(Landing_Activity.LOGIN_BUTTON_COLOR, null));
        // Exactly one appslider request, so the screen loads its data only once.
        assertEquals(1, server.requests("appslider").size());

        login.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Login_New.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void storedSessionOpensDrawerInsteadKeepingThePushMessageThatOpenedTheApp() throws Exception {
        Intent push = new Intent().putExtra("message", "Your car is ready");
        ActivityController<Landing_Activity> controller = Robolectric.buildActivity(Landing_Activity.class, push);
        storeSession(controller.get(), "RM-1001", "alice2024");
        // Only create is run, and that is enough: the handover to Drawer and the finishing happen
        // during create.
        controller.create();
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Drawer.class.getName(), next.getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
        // The message is kept under push_notify, the same key that DashBoard_NewTest fills before
        // starting Drawer.
        assertEquals("Your car is ready", controller.get().getSharedPreferences(Login_Contstant.MY_PREFS, 0).getString("push_notify", null));
    }
}

/*
 * Tests every logout path: the dashboard's menu item, the layout's own Logout item while the
 * server is down, the floating menu's Logout label and the staff screen's button. Each path is
 * checked the same way by assertBackAtLanding: preferences emptied, Landing_Activity started with
 * NEW_TASK and CLEAR_TASK, and the screen finishing. Where a server answers, the test also waits
 * for a logout request that carries the auth token read before logging out. The first test then
 * starts Landing with the resulting intent to show the app begins again from its pages.
 */
package com.valvoto.procarma.DrawerStuff;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.valvoto.procarma.Login_Stuffs.Landing_Activity;
import com.valvoto.procarma.Login_Stuffs.Login_Contstant;
import com.valvoto.procarma.Navigation_Drawer.Drawer;
import com.valvoto.procarma.R;
import com.valvoto.procarma.ServerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Call_WebservicesTest extends ServerTestBase {

    /** Alice's drawer once the dashboard's answer (or failure) has arrived. */
    private static Drawer openDrawer() throws Exception {
        // Built but not created, so the session is stored before setup() runs.
        ActivityController<Drawer> controller = Robolectric.buildActivity(Drawer.class);
        storeSession(controller.get(), "RM-1001", "alice2024");
        Drawer drawer = controller.setup().get();
        // The flag clears on the dashboard's answer or failure, so this returns in both cases.
        waitFor(() -> (drawer.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(drawer).clearNextStartedActivities();   // e.g. the dashboard's location permission request
        return drawer;
    }

    private static String token(Drawer drawer) {
        // Read before logging out, because logout empties the preferences.
        return drawer.getSharedPreferences("my_prefs", 0).getString("auth_token", null);
    }

    private static void waitUntilServerTold(String token) {
        // The wait ends only on a logout request that carries this session's token.
        waitFor(() -> server.requests("logout").stream().anyMatch(sent -> token.equals(sent.get("auth_token"))));
    }

    /** The session is gone and Landing is started as a new task. */
    private static Intent assertBackAtLanding(Activity screen) {
        assertTrue(screen.getSharedPreferences("my_prefs", 0).getAll().isEmpty());
        Intent landing = shadowOf(screen).getNextStartedActivity();
        assertEquals(Landing_Activity.class.getName(), landing.getComponent().getClassName());
        // Compared as an exact value, so any extra flag also fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, landing.getFlags());
        assertTrue(screen.isFinishing());
        return landing;
    }

    @Test
    public void logoutFromTheMenuEndsTheSessionAndTheAppStartsAtLandingAgain() throws Exception {
        Drawer drawer = openDrawer();
        String token = token(drawer);
        Menu menu = Drawer.navigationView.getMenu();
        // Logout is found by title among visible items because the dashboard hides the layout's
        // own item, and the last match wins; if none is found the id stays -1.
        int logout = -1;
        for (int i = 0; i < menu.size(); i++)
            if (menu.getItem(i).isVisible() && menu.getItem(i).getTitle().toString().equals("Logout"))
                logout = menu.getItem(i).getItemId();
        menu.performIdentifierAction(logout, 0);
        waitUntilServerTold(token);
        Intent landingIntent = assertBackAtLanding(drawer);

        // Starting Landing with the intent from logout shows the app begins again without a
        // session.
        Landing_Activity landing = Robolectric.buildActivity(Landing_Activity.class, landingIntent).setup().get();
        assertFalse(landing.isFinishing());
        ViewPager pager = landing.findViewById(R.id.vp_Landing);
        waitFor(() -> pager.getAdapter() != null);
        // Four pages: the logo page plus one per slider.
        assertEquals(4, pager.getAdapter().getCount());
    }

    @Test
    public void theLayoutsLogoutItemLogsOutWithTheServerUnreachableAndTheFloatingLogoutLabelLogsOut() throws Exception {
        // Set before openDrawer, so the dashboard request fails and the layout's own Logout item
        // stays visible.
        Login_Contstant.WEB_SERVICE_URL = "http://127.0.0.1:1/webservice";
        Drawer drawer = openDrawer();   // no dashboard, so the layout's own Logout item is still shown
        assertTrue(Drawer.navigationView.getMenu().findItem(R.id.logoutitem).isVisible());
        Drawer.navigationView.getMenu().performIdentifierAction(R.id.logoutitem, 0);
        // No server wait here, since nothing answers, yet the session is still cleared and Landing
        // is started.
        assertBackAtLanding(drawer);

        Login_Contstant.WEB_SERVICE_URL = server.webServiceUrl();
        drawer = openDrawer();
        String token = token(drawer);
        drawer.findViewById(R.id.card_list_sample_rfab).performClick();
        ArrayList<View> labels = new ArrayList<>();
        // The floating menu's label is found by its text inside the expanded content.
        drawer.findViewById(R.id.card_list_sample_rfal).findViewsWithText(labels, "Logout", View.FIND_VIEWS_WITH_TEXT);
        labels.get(0).performClick();
        waitUntilServerTold(token);
        assertBackAtLanding(drawer);
    }

    @Test
    public void logoutOnTheStaffScreenEndsTheSessionAndTheAppStartsAtLandingAgain() throws Exception {
        // A staff session on Drawer_Admin, which has its own logout button.
        ActivityController<Drawer_Admin> controller = Robolectric.buildActivity(Drawer_Admin.class);
        storeSession(controller.get(), "AD-9001", "admin2024");
        Drawer_Admin admin = controller.setup().get();
        String token = admin.getSharedPreferences("my_prefs", 0).getString("auth_token", null);
        admin.findViewById(R.id.btnAdmin_Logout).performClick();
        waitUntilServerTold(token);
        assertBackAtLanding(admin);
    }
}

/*
 * Robolectric tests of the dashboard fragment that Drawer shows, run against the server that
 * ServerTestBase provides. Each test calls login, which stores a session and a pending push value,
 * points the static Login_Contstant.WEB_SERVICE_URL at a server and builds Drawer. It then waits
 * until the dashboard's answer has made the window touchable again and a fragment sits in
 * frameLay_Fragment. The helpers read views by id, click views while capturing the next started
 * activity, or return to the dashboard through the toolbar icon, and all of them work on the
 * drawer field that login sets.
 */
package com.valvoto.procarma.DashBoard;

import android.Manifest;
import android.app.AlarmManager;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.RequestQueue;

import com.valvoto.procarma.Chats_View.Chats_List;
import com.valvoto.procarma.FireBase_Config.Push_Service;
import com.valvoto.procarma.Login_Stuffs.Login_Contstant;
import com.valvoto.procarma.Login_Stuffs.ScrollviewMapFragment;
import com.valvoto.procarma.Navigation_Drawer.Drawer;
import com.valvoto.procarma.Navigation_Drawer.DrawerTest;
import com.valvoto.procarma.Navigation_Drawer.Variable_Dashbaord;
import com.valvoto.procarma.Network_Volley.Json_Response;
import com.valvoto.procarma.R;
import com.valvoto.procarma.ServerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // tall enough for both rows of the dashboard list
public class DashBoard_NewTest extends ServerTestBase {
    /**
     * Set by login and read by every helper below, so the helpers can be used only after login.
     */
    private Drawer drawer;

    /** Logs in and starts Drawer as Landing does; waits for the dashboard's answer unless the server is unreachable. */
    private void login(String contractNo, String password, String push, String serviceUrl) throws Exception {
        // The activity is built but not yet created, so the session and push value are already in
        // its preferences when setup() runs create, start and resume.
        ActivityController<Drawer> controller = Robolectric.buildActivity(Drawer.class);
        storeSession(controller.get(), contractNo, password);
        // commit writes synchronously, so the value is stored before setup(); "-00" is what the
        // tests pass when no message is pending, and storedPushMessageIsShownOnce expects it to
        // come back after the message is shown.
        controller.get().getSharedPreferences("my_prefs", 0).edit().putString("push_notify", push).commit();
        Login_Contstant.WEB_SERVICE_URL = serviceUrl;
        drawer = controller.setup().get();
        // With any other URL the dashboard's request fails, so the caller waits for the failure
        // state itself, as failedLoadOffersRetryAndRetryLoads does with the retry layout.
        if (serviceUrl.equals(server.webServiceUrl()))
            waitForDashboard();
    }

    private void waitForDashboard() { // the answer clears FLAG_NOT_TOUCHABLE, then fragments are swapped
        waitFor(() -> shown() != null && (drawer.getWindow().getAttributes().flags & 0x10) == 0);
        // Runs the queued main-thread work, so the fragment swap that follows the answer has
        // finished before any view is read.
        shadowOf(drawer.getMainLooper()).idle();
    }

    private void toolbarIcon() { // the app's way back to the dashboard
        // A single ACTION_DOWN at (0, 0) is dispatched instead of performClick, so the icon's
        // touch handling is what returns to the dashboard.
        drawer.findViewById(R.id.appMainIcon).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(drawer.getMainLooper()).idle();
        waitForDashboard();
    }

    private Fragment shown() {
        // Null until a fragment has been committed into frameLay_Fragment, which is why
        // waitForDashboard checks it.
        return drawer.getSupportFragmentManager().findFragmentById(R.id.frameLay_Fragment);
    }

    private String text(int id) {
        // Fails with a ClassCastException if the id is not a TextView, and with a
        // NullPointerException if the view is not in the current layout.
        return ((TextView) drawer.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return drawer.findViewById(id).getVisibility();
    }

    private Intent click(int id) {
        // Clearing first means a null result shows that this click started nothing, which the
        // scheduling tests rely on.
        shadowOf(drawer).clearNextStartedActivities();
        drawer.findViewById(id).performClick();
        // Idling lets work posted by the click run before the started activity is read.
        shadowOf(drawer.getMainLooper()).idle();
        return shadowOf(drawer).getNextStartedActivity();
    }

    @Test
    public void customerSeesDealerDashboardMenuAndFloatingMenu() throws Exception {
        // A regular customer with no video, no expiry notice and an XP card; the four code digits
        // are joined, so their order across tvCode1 to tvCode4 is checked too.
        login("RM-1001", "alice2024", "-00", server.webServiceUrl());
        assertEquals("Riverside Motors", text(R.id.tvDashBoardAppName));
        // The image loads asynchronously, so the test polls for a drawable instead of asserting at
        // once.
        waitFor(() -> ((ImageView) drawer.findViewById(R.id.imgDrawer_DashBoard)).getDrawable() != null);
        assertEquals(GONE, visibility(R.id.webView_DashBaord));
        assertEquals(GONE, visibility(R.id.cv_Dashboard_Expired));
        assertEquals("Mark Ellis", text(R.id.tvDashBoard_SalesName));
        assertEquals("4729", text(R.id.tvCode1) + text(R.id.tvCode2) + text(R.id.tvCode3) + text(R.id.tvCode4));
        assertEquals(VISIBLE, visibility(R.id.cv_Dashboard_XP));
        assertEquals("Earn XP on every visit 120", text(R.id.tvDashBoard_XpText) + " " + text(R.id.tvDashBoard_XpCount));
        assertEquals("© Riverside Motors", text(R.id.tvDashBaordBtm_CopyRight));

        // navigationView is read through the class and not the instance, because it is a static
        // field of Drawer.
        Menu menu = Drawer.navigationView.getMenu();
        List<String> items = new ArrayList<>();
        // Only visible items are collected, so the expected list fixes both which items the
        // dashboard hid and the titles it rewrote with the XP count and the loyalty cash.
        for (int i = 0; i < menu.size(); i++)
            if (menu.getItem(i).isVisible())
                items.add(menu.getItem(i).getTitle().toString());
        assertEquals("[Dashboard, Notifications, Specials, Profile, My Services, Marketplace, Value My Trade, Community Share,"
                + " Your XP 120, XP Rewards, Dealerships, My Vehicle Info, Scheduled Maintenance, Your Loyalty Cash $25.50,"
                + " Service Specials, Scan Service QR, Parts Store, About, Logout]", items.toString());

        // Clicking the floating button fills rfaContent with one row per action, and the first
        // child of each row is its label.
        drawer.rfaButton.performClick();
        items.clear();
        for (int i = 0; i < drawer.rfaContent.getChildCount(); i++)
            items.add(((TextView) ((ViewGroup) drawer.rfaContent.getChildAt(i)).getChildAt(0)).getText().toString());
        assertEquals("[Notifications, Specials, Profile, My Services, Logout]", items.toString());
        assertEquals(VISIBLE, drawer.rfaContent.getVisibility());

        // the map row's fragment tells its listener of touches, so drags on the map don't scroll the list
        AtomicInteger touches = new AtomicInteger();
        ScrollviewMapFragment map = (ScrollviewMapFragment) drawer.getSupportFragmentManager().findFragmentById(R.id.map_Drawer);
        // The listener replaces any earlier one, so the count covers only the touch dispatched
        // below, and a single ACTION_DOWN must give exactly one call.
        map.setListener(touches::incrementAndGet);
        map.getView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(1, touches.get());
    }

    @Test
    public void callEmailAndScheduleButtonsOpenTheirAppsAndReachTheServer() throws Exception {
        login("RM-1001", "alice2024", "-00", server.webServiceUrl());
        // The permission is granted before clicking, so the call button can start the tel: intent
        // checked below.
        shadowOf(drawer.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        assertEquals("tel:+15550100200", click(R.id.layoutDrawer_Call).getDataString());
        // The email button wraps the email intent in EXTRA_INTENT, as a chooser does, so the
        // address is read from the inner intent.
        Intent email = click(R.id.layoutDrawer_Email).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("service@dealer.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("http://dealer.example/appointments", click(R.id.layoutDrawer_Schedule).getDataString());
        // The three reports are sent asynchronously, so the test waits on their combined count of
        // three before it reads the first entry of each list.
        waitFor(() -> server.requests("customercall").size() + server.requests("customeremail").size() + server.requests("heatmap").size() == 3);
        assertEquals("+15550100200", server.requests("customercall").get(0).get("tel"));
        assertEquals("service@dealer.example", server.requests("customeremail").get(0).get("email"));
        assertEquals("http://dealer.example/appointments", server.requests("heatmap").get(0).get("external_link"));
    }

    @Test
    public void expiredPlanShowsBannerAndBlocksScheduling() throws Exception {
        // A customer whose plan has expired.
        login("RM-1002", "brian2024", "-00", server.webServiceUrl());
        assertTrue(shown() instanceof Variable_Dashbaord); // enabled for Brian, it opens first
        // Returns from the Variable_Dashbaord that opened first to the dashboard under test.
        toolbarIcon();
        assertEquals(VISIBLE, visibility(R.id.cv_Dashboard_Expired));
        assertEquals("Your service plan has expired. Renew it to keep your benefits.", text(R.id.tvEXpired));
        assertEquals(GONE, visibility(R.id.cv_Code));
        assertEquals("45", text(R.id.tvDashBoard_XpCount));
        Menu menu = Drawer.navigationView.getMenu();
        // Items are checked by fixed menu position, so reordering the menu layout breaks these
        // assertions.
        assertTrue(menu.getItem(10).isVisible());  // Resell Contract
        assertFalse(menu.getItem(7).isVisible());  // Community Share off
        assertFalse(menu.getItem(15).isVisible()); // no loyalty cash

        // A null next activity shows the schedule button started nothing, the dashboard stays in
        // place and no heatmap report is sent.
        assertNull(click(R.id.layoutDrawer_Schedule));
        assertTrue(shown() instanceof DashBoard_New);
        assertTrue(server.requests("heatmap").isEmpty());
    }

    @Test
    public void guestGetsGuestCardsAndNoDealerLinks() throws Exception {
        login("GU-3001", "guest2024", "-00", server.webServiceUrl());
        // The first guestroadmapsenable request must carry DealerID "12".
        assertEquals("12", server.requests("guestroadmapsenable").get(0).get("DealerID"));
        assertEquals(VISIBLE, visibility(R.id.cv_AmiEnable));
        assertEquals(GONE, visibility(R.id.cv_Dashboard_XP));
        Menu menu = Drawer.navigationView.getMenu();
        // menu.size() counts hidden items as well, so the guest's menu still has all 18 entries.
        assertEquals(18, menu.size());
        assertEquals("Your Loyalty Cash $0.00", menu.getItem(15).getTitle().toString()); // read to the end

        // For a guest, scheduling only shows a toast and starts no activity.
        assertNull(click(R.id.layoutDrawer_Schedule));
        assertEquals("Guest must purchase a service plan to enable this feature.", ShadowToast.getTextOfLatestToast());
        // Chat still works for a guest and swaps Chats_List into the frame.
        click(R.id.layoutDrawer_Chat);
        assertTrue(shown() instanceof Chats_List);
    }

    @Test
    public void vcsUserGetsCoverageCardAndPageButNoChatAndGeofenceReports() throws Exception {
        // A VCS user whose Favourite_Dashbaord opens first.
        login("VC-2001", "carla2024", "-00", server.webServiceUrl());
        assertTrue(shown() instanceof Favourite_Dashbaord); // enabled for Carla, it opens first
        toolbarIcon();
        assertEquals(VISIBLE, visibility(R.id.cv_Ancillary_Coverages));
        assertEquals(GONE, visibility(R.id.imgDrawer_DashBoard));
        // The welcome video is loaded as HTML through loadDataWithBaseURL, so the test searches
        // that data for the src attribute instead of checking a loaded URL.
        assertTrue(shadowOf((WebView) drawer.findViewById(R.id.webView_DashBaord)).getLastLoadDataWithBaseURL().data
                .contains("src=\"https://video.dealer.example/welcome\""));
        // VcsGeofencing is stored as "1", and the alarm step below depends on it.
        assertEquals("1", drawer.getSharedPreferences("my_prefs", 0).getString("VcsGeofencing", ""));

        // For a VCS user the chat button only shows a toast, and the dashboard stays.
        click(R.id.layoutDrawer_Chat);
        assertEquals("You are not a regular valvoto user to use this feature.", ShadowToast.getTextOfLatestToast());
        assertTrue(shown() instanceof DashBoard_New);

        // the geofencing alarm that VcsGeofencing started sends the last known location
        shadowOf(drawer.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(40.75);
        location.setLongitude(-74.0);
        shadowOf(drawer.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        // Sending the PendingIntent of the next scheduled alarm runs the work that the alarm would
        // trigger, with the last known location set above.
        shadowOf(drawer.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation.send();
        waitFor(() -> server.requests("geofencing").size() == 1);
        Map<String, String> report = server.requests("geofencing").get(0);
        // The coordinates and user_id 103 are joined with spaces, so a single assertion checks all
        // three fields.
        assertEquals("40.75 -74.0 103", report.get("lat") + " " + report.get("lng") + " " + report.get("user_id"));
    }

    @Test
    public void failedLoadOffersRetryAndRetryLoads() throws Exception {
        // No server answers at this address, so the dashboard's request fails.
        login("RM-1001", "alice2024", "-00", "http://127.0.0.1:9/webservice");
        // All three checks are needed because the retry layout belongs to the fragment's view,
        // which may not exist yet.
        waitFor(() -> shown() != null && shown().getView() != null && visibility(R.id.layout_retry) == VISIBLE);
        assertEquals(GONE, visibility(R.id.pbDashBoard));

        // The static URL is switched to the server before retrying, and the successful load below
        // shows that the retry uses the new value.
        Login_Contstant.WEB_SERVICE_URL = server.webServiceUrl();
        click(R.id.btn_Retry);
        // The app name view exists only once the dashboard layout has loaded after the retry.
        waitFor(() -> drawer.findViewById(R.id.tvDashBoardAppName) != null);
        assertEquals("Riverside Motors", text(R.id.tvDashBoardAppName));
        assertEquals(GONE, visibility(R.id.layout_retry));
    }

    @Test
    public void backOnTheDashboardClosesTheDrawerAndAnAnswerArrivingAfterwardsChangesNothing() throws Exception {
        login("RM-1001", "alice2024", "-00", server.webServiceUrl());
        Fragment dashboard = shown();
        // Back while the dashboard is shown finishes Drawer instead of replacing the fragment.
        drawer.onBackPressed();
        assertTrue(drawer.isFinishing());
        assertSame(dashboard, DrawerTest.shown(drawer));   // no dashboard is loaded onto the closing drawer

        // Json_Response hands out one shared Volley queue, so stopping it holds back the next
        // request until start().
        RequestQueue queue = Json_Response.getRequestQueue(RuntimeEnvironment.getApplication());
        queue.stop();   // the next dashboard's request waits until its drawer is gone
        ActivityController<Drawer> controller = Robolectric.buildActivity(Drawer.class);   // the stored session
        drawer = controller.setup().get();
        // The progress bar is captured while the fragment is attached, so it can still be watched
        // after its activity is destroyed.
        View progress = shown().getView().findViewById(R.id.pbDashBoard);
        drawer.onBackPressed();
        // The drawer is destroyed before the queue restarts, so the answer arrives after the
        // fragment's activity is gone; the test passes when that answer only hides the progress
        // bar without throwing.
        controller.pause().stop().destroy();
        queue.start();
        waitFor(() -> progress.getVisibility() == GONE);   // the answer has reached the detached dashboard
    }

    @Test
    public void storedPushMessageIsShownOnce() throws Exception {
        // A message is stored as pending instead of "-00".
        login("RM-1001", "alice2024", "Your Accord is ready for pickup.", server.webServiceUrl());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Your Accord is ready for pickup.", message.getText().toString());
        // The stored message is reset to "-00" once shown, which is why returning to the dashboard
        // below must not show a second dialog.
        assertEquals("-00", drawer.getSharedPreferences("my_prefs", 0).getString("push_notify", null));
        assertEquals(Push_Service.class.getName(), shadowOf(drawer).getNextStartedService().getComponent().getClassName());
        toolbarIcon();
        // Still one dialog after a second dashboard load, so the message is shown only once.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}

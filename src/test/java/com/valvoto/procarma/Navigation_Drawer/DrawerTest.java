/*
 * Exercises Drawer's navigation: menu items, shortcut rows, the floating menu, the swipe that
 * folds the shortcut strip, and screens refused to guests, cancelled plans or users without chat.
 * openDrawer, awaitDashboard, shown and screen are shared with the other drawer tests. A test
 * opens a drawer for a stored session and waits until touch is allowed again. After each action it
 * idles the main looper and reads the class name of the fragment in frameLay_Fragment.
 * Drawer.navigationView and Drawer_RecycleAdaptor.pos are static and are read straight after each
 * action.
 */
package com.valvoto.procarma.Navigation_Drawer;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.*;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valvoto.procarma.R;
import com.valvoto.procarma.ServerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest extends ServerTestBase {

    /** Opens Drawer for a stored session and waits for the dashboard. */
    public static Drawer openDrawer(String contractNo, String password) throws Exception {
        ActivityController<Drawer> controller = Robolectric.buildActivity(Drawer.class);
        // storeSession works on the not-yet-created activity, so the session is stored before
        // setup runs its creation.
        storeSession(controller.get(), contractNo, password);
        return awaitDashboard(controller.setup().get());
    }

    /** DashBoard_New blocks touch until its answer has arrived. */
    public static Drawer awaitDashboard(Drawer drawer) {
        // Only the FLAG_NOT_TOUCHABLE bit is tested, so other window flags do not affect the wait.
        waitFor(() -> (drawer.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0);
        return drawer;
    }

    /** The drawer's screen once posted work and animations have run. */
    public static Fragment shown(Drawer drawer) {
        // One second of looper time lets posted work and fragment transitions finish; the result
        // is whatever sits in frameLay_Fragment, or null if nothing does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return drawer.getSupportFragmentManager().findFragmentById(R.id.frameLay_Fragment);
    }

    public static String screen(Drawer drawer) {
        // Simple class names let tests name screens from other packages as plain strings.
        return shown(drawer).getClass().getSimpleName();
    }

    @Test
    public void vcsMenuItemsOpenTheScreensTheyNameAndChatIsRefusedWhenItIsOff() throws Exception {
        Drawer drawer = openDrawer("VC-2002", "victor2024");   // chat, quick specials and XP on
        Object[][] items = {{R.id.specilas_notify, "Notifications_Specials"}, {R.id.ur_profile, "Profile_Dashboard"},
                {R.id.chat, "Notification_Activity"}};
        for (Object[] item : items) {
            // performIdentifierAction fires the item as if it were chosen from the drawer menu.
            Drawer.navigationView.getMenu().performIdentifierAction((int) item[0], 0);
            assertEquals(item[1], screen(drawer));
        }

        // A second drawer for a user with chat off; its screen name is taken first so the check
        // can show nothing changed.
        drawer = openDrawer("VC-2001", "carla2024");   // chat off
        String before = screen(drawer);
        Drawer.navigationView.getMenu().performIdentifierAction(R.id.chat, 0);
        // A refused item only toasts and leaves the current screen in place.
        assertEquals("You are not a regular valvoto user to use this feature.", ShadowToast.getTextOfLatestToast());
        assertEquals(before, screen(drawer));
    }

    @Test
    public void menuItemsOpenTheirScreensAboutShowsTheVersionAndDealerLinksTheBrowser() throws Exception {
        Drawer drawer = openDrawer("RM-1001", "alice2024");
        Menu menu = Drawer.navigationView.getMenu();
        Object[][] items = {   // item, its screen, the shortcut row it highlights (null: left as it was)
                {R.id.chat, "Notification_Activity", 1}, {R.id.specilas_notify, "Notifications_Specials", 2},
                {R.id.ur_profile, "Profile_Dashboard", 3}, {R.id.ur_services, "Service_Plan", 4},
                {R.id.maintenance_place, "ShopingCard", 5}, {R.id.value_my_trade, "ValueMy_Trade", 6},
                {R.id.community_share, "CommunityShare", null}, {R.id.ur_xp, "Xp_Points", 3},
                {R.id.xp_reward, "XP_Reward", 3}, {R.id.my_vehilceInfo, "My_Vehicle_Info", null},
                {R.id.scheduled_maintnce, "Service_Garage", -1}, {R.id.loyaltyCash, "LegacyBucks", 3},
                {R.id.dealerships, "DashBoard_New", 0}};
        for (Object[] item : items) {
            menu.performIdentifierAction((int) item[0], 0);
            assertEquals(item[1], screen(drawer));
            if (item[2] != null)
                assertEquals(item[2], Drawer_RecycleAdaptor.pos);
            // The dealerships item lands on the dashboard, and then the dashboard item is the
            // checked one rather than dealerships.
            assertTrue(menu.findItem(item[1].equals("DashBoard_New") ? R.id.ur_dashboard : (int) item[0]).isChecked());
        }
        // The last item returned to the dashboard, which blocks touch until its answer arrives, so
        // the menu is used again only after that.
        awaitDashboard(drawer);

        menu.performIdentifierAction(menuItem(menu, "About"), 0);
        TextView about = ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(android.R.id.message);
        String version = ((TextView) drawer.findViewById(R.id.tvDrawer_Version)).getText().toString();
        // substring(2) drops the version label's first two characters, and the dialog must show
        // the rest after "Version ".
        assertEquals("ProCarma\nVersion " + version.substring(2), about.getText().toString());

        // This item opens the browser, reports the same link to the server as a heatmap request,
        // and leaves the dashboard showing.
        menu.performIdentifierAction(menuItem(menu, "Scan Service QR"), 0);
        Intent browser = shadowOf(drawer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " http://dealer.example/qrcode/service", browser.getAction() + " " + browser.getDataString());
        waitFor(() -> server.requests("heatmap").size() == 1);
        assertEquals("http://dealer.example/qrcode/service", server.requests("heatmap").get(0).get("external_link"));
        assertEquals("DashBoard_New", screen(drawer));
    }

    @Test
    public void eachShownShortcutOpensItsScreenAndDisabledOnesAreHidden() throws Exception {
        Drawer drawer = openDrawer("RM-1001", "alice2024");
        // The array index is the shortcut's adapter position, and null marks a row that must be
        // hidden.
        String[] screens = {"DashBoard_New", "Notification_Activity", "Notifications_Specials", "Profile_Dashboard", "Service_Plan",
                "ShopingCard", "ValueMy_Trade", null, null, "Inner_Slider", "Claim_Product", null};
        // Each position is scrolled into view first, since findViewHolderForAdapterPosition gives
        // null for a row that is not laid out.
        for (int position = 11; position >= 0; position--) {
            drawer.recyclerView.scrollToPosition(position);
            shown(drawer);
            RecyclerView.ViewHolder row = drawer.recyclerView.findViewHolderForAdapterPosition(position);
            if (screens[position] == null) {   // variable and favourite dashboards, lucky draw: off for this user
                // A hidden row passes whether it has no holder at all or a holder whose view is
                // GONE.
                assertTrue(row == null || row.itemView.getVisibility() == View.GONE);
                continue;
            }
            row.itemView.findViewById(R.id.imgDrawer_Rv).performClick();
            assertEquals(screens[position], screen(drawer));
            // Tapping a shortcut also makes its position the highlighted row.
            assertEquals(position, Drawer_RecycleAdaptor.pos);
        }
    }

    @Test
    public void guestBlockedAndCancelledPlanItemsStayPutWithTheirMessage() throws Exception {
        Drawer guest = openDrawer("GU-3001", "guest2024");
        Fragment dashboard = shown(guest);
        Drawer.navigationView.getMenu().performIdentifierAction(R.id.ur_profile, 0);   // guest_schedule "0"
        // assertSame requires the very same fragment instance, so even a fresh dashboard would
        // fail.
        assertSame(dashboard, shown(guest));
        assertEquals("Guest must purchase a service plan to enable this feature.", ShadowToast.getTextOfLatestToast());

        Drawer cancelled = openDrawer("RM-1003", "chloe2024");
        dashboard = shown(cancelled);
        cancelled.recyclerView.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.imgDrawer_Rv).performClick();   // marketplace
        assertSame(dashboard, shown(cancelled));
        // From the menu, the services item keeps the dashboard and toasts the cancellation
        // message.
        Drawer.navigationView.getMenu().performIdentifierAction(R.id.ur_services, 0);
        assertEquals("DashBoard_New", screen(cancelled));
        assertEquals("Your service plan was cancelled. Please call the dealership.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void floatingMenuShowsItsLabelsAndALabelOrIconTapNavigates() throws Exception {
        Drawer drawer = openDrawer("RM-1001", "alice2024");
        // The button opens rfaContent; each of its rows holds a label at child 0 and an icon at
        // child 1.
        drawer.rfaButton.performClick();
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < drawer.rfaContent.getChildCount(); i++)
            labels.append(((TextView) floatingRow(drawer, i).getChildAt(0)).getText()).append(';');
        assertEquals("Notifications;Specials;Profile;My Services;Logout;", labels.toString());
        assertEquals(View.VISIBLE, drawer.rfaContent.getVisibility());

        floatingRow(drawer, 2).getChildAt(0).performClick();   // the "Profile" label
        assertEquals("Profile_Dashboard", screen(drawer));
        // Choosing an entry collapses the floating menu, so it is reopened before the icon tap.
        assertEquals(View.GONE, drawer.rfaContent.getVisibility());

        drawer.rfaButton.performClick();
        floatingRow(drawer, 3).getChildAt(1).performClick();   // the "My Services" icon
        assertEquals("Service_Plan", screen(drawer));
    }

    @Test
    public void swipesFoldAndUnfoldTheShortcutStrip() throws Exception {
        Drawer drawer = openDrawer("RM-1001", "alice2024");
        View strip = drawer.findViewById(R.id.layout_Drawer);
        // A swipe from y 300 up to y 100 folds the strip and hides the shortcut list; the reverse
        // swipe shows it again.
        swipe(strip, 300, 100);
        shown(drawer);
        assertEquals(View.GONE, drawer.recyclerView.getVisibility());
        swipe(strip, 100, 300);
        shown(drawer);
        assertEquals(View.VISIBLE, drawer.recyclerView.getVisibility());
    }

    private static void swipe(View view, float fromY, float toY) {
        long start = SystemClock.uptimeMillis();
        // Down, one move and up, 20 ms apart and all at x 50, share one down time as a single
        // gesture; the move sits halfway, so 300 to 100 passes through 200.
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 20, MotionEvent.ACTION_MOVE, 50, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 40, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    private static ViewGroup floatingRow(Drawer drawer, int index) {
        return (ViewGroup) drawer.rfaContent.getChildAt(index);
    }

    private static int menuItem(Menu menu, String title) {
        // Searches from the last item down with no lower bound, so the title must be present; a
        // missing one ends with getItem throwing.
        for (int i = menu.size() - 1; ; i--)
            if (menu.getItem(i).getTitle().toString().equals(title))
                return menu.getItem(i).getItemId();
    }
}

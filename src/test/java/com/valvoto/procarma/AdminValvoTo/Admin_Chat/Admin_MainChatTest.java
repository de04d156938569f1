/*
 * Robolectric test against the ServerTestBase fake server. It logs in as an admin, opens
 * Drawer_Admin, and checks that the Admin_MainChat list loads pages of ten rows and asks for each
 * next page once when scrolled to its end. It also checks that loading stops after a page adds
 * nothing, that pull-to-refresh is enabled only at the top, and that a pull reloads from page 1.
 * pagesAsked reads the page parameter of every recorded "adminchatlist" request, so the assertions
 * compare the exact sequence of calls. Real drawing and real view animations are switched on for
 * the test and switched off again in drawAsBefore.
 */
package com.valvoto.procarma.AdminValvoTo.Admin_Chat;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valvoto.procarma.DrawerStuff.Drawer_Admin;
import com.valvoto.procarma.Login_Stuffs.Login_New;
import com.valvoto.procarma.R;
import com.valvoto.procarma.ServerTestBase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.valvoto.procarma.Login_Stuffs.Login_NewTest.openLogin;
import static com.valvoto.procarma.Login_Stuffs.Login_NewTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The pull-down spinner calls its listener when its animation ends while drawn: real drawing is needed.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Admin_MainChatTest extends ServerTestBase {

    private static List<String> pagesAsked() {
        // Kept in request order, so index 4 is the first request after the four paging calls.
        List<String> pages = new ArrayList<>();
        for (Map<String, String> request : server.requests("adminchatlist"))
            pages.add(request.get("page"));
        return pages;
    }

    private static void scroll(ListView list, int position) {
        // setSelection jumps straight to the row, and idling the main looper runs the layout and
        // scroll callbacks it posts.
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pullDown(View refresh) {
        // All events share one down time t, as a single gesture requires, while their event times
        // step ahead of it.
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // Twenty move events in 30 px steps drag from y=30 to y=600, a 590 px pull from the down
        // point.
        for (int y = 30; y <= 600; y += 30)
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 600, 0));
        // Two seconds of looper time let the spinner's animation finish so that its listener
        // fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @After
    public void drawAsBefore() { // these switches are not reset by Robolectric
        ShadowView.setUseRealViewAnimations(false);
        ShadowView.setUseRealDrawTraversals(false);
    }

    @Test
    public void adminLoginShowsFirstPageScrollingLoadsEachNextPageOnceAndPullReloads() {
        // Switched on before the activity is built so that its views draw for real.
        ShadowView.setUseRealViewAnimations(true);
        ShadowView.setUseRealDrawTraversals(true);
        Login_New login = openLogin();
        type(login, "AD-9001", "admin2024");
        // Login finishes after the server answers, and the next started activity shows where it
        // navigated.
        waitFor(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(Drawer_Admin.class.getName(), next.getComponent().getClassName());

        Drawer_Admin admin = Robolectric.buildActivity(Drawer_Admin.class, next).setup().get();
        ListView list = admin.findViewById(R.id.lvAdmin_Chat);
        Admin_MainChat chat = (Admin_MainChat) admin.getSupportFragmentManager().findFragmentById(R.id.frameLay_Admin);
        // Waits for ten rows in the list and at least one drawn, so that getChildAt(0) exists.
        waitFor(() -> list.getCount() == 10 && list.getChildCount() > 0);
        assertEquals("Alice Turner", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        assertEquals("Is my Accord ready yet?", ((TextView) list.getChildAt(0).findViewById(android.R.id.text2)).getText().toString());
        assertEquals("1", server.requests("adminchatlist").get(0).get("isAdmin"));
        assertEquals("905", server.requests("adminchatlist").get(0).get("pcp_user_id"));   // the staff member's own id

        // pull-to-refresh only while the first row's top is at the top
        assertTrue(chat.swipeRefreshLayout.isEnabled());
        // Scrolling five pixels moves the first row's top below the list top, which disables
        // refresh.
        list.scrollListBy(5);
        assertFalse(chat.swipeRefreshLayout.isEnabled());
        list.scrollListBy(-5);
        assertTrue(chat.swipeRefreshLayout.isEnabled());

        // each scroll to the end asks for the next page once; page 4 adds nothing and loading stops
        scroll(list, 9);
        // The count goes from 10 to 20 to 23 because page 3 brings only three rows.
        waitFor(() -> list.getCount() == 20);
        scroll(list, 19);
        waitFor(() -> list.getCount() == 23);
        scroll(list, 22);
        // Page 4 is requested but adds nothing, so the count stays at 23.
        waitFor(() -> pagesAsked().size() == 4);
        // Scrolling away and back to the end must not ask again once a page came back empty.
        scroll(list, 10);
        scroll(list, 22);
        assertEquals(List.of("1", "2", "3", "4"), pagesAsked());
        assertEquals(23, list.getCount());

        // pulling down away from the top does nothing; at the top it reloads page 1 and paging starts over
        View refresh = chat.swipeRefreshLayout;
        pullDown(refresh);
        // Still four requests, because the pull started with row 0 off the top and was ignored.
        assertEquals(4, pagesAsked().size());
        scroll(list, 0);
        pullDown(refresh);
        // The reload replaces the 23 rows with page 1's ten.
        waitFor(() -> list.getCount() == 10);
        assertEquals("1", pagesAsked().get(4));
        assertFalse(chat.swipeRefreshLayout.isRefreshing());
        scroll(list, 9);
        waitFor(() -> list.getCount() == 20);
        // Paging restarted, so the next scroll to the end asks for page 2 again rather than page
        // 5.
        assertEquals("2", pagesAsked().get(5));
    }
}

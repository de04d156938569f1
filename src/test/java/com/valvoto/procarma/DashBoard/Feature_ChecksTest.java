/*
 * Tests the feature checks IS_Guest, IS_VCS and Is_Schedule_Enable directly against a created
 * Drawer. Each test writes flags into "my_prefs" with commit and then builds a fresh checker to
 * read them. A true result from these checks means the feature is blocked. Toasts show what a
 * blocked feature tells the user, and lines logged under the json tag show what the appointment
 * report got back.
 */
package com.valvoto.procarma.DashBoard;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

import com.valvoto.procarma.Chats_View.Chats_List;
import com.valvoto.procarma.Login_Stuffs.Login_Contstant;
import com.valvoto.procarma.Navigation_Drawer.Drawer;
import com.valvoto.procarma.R;
import com.valvoto.procarma.ServerTestBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Feature_ChecksTest extends ServerTestBase {
    /**
     * A fresh Drawer is set up before every test, so the static navigationView holds its menu.
     */
    private Drawer drawer;
    private SharedPreferences prefs;

    @Before
    public void openDrawer() {
        drawer = Robolectric.setupActivity(Drawer.class);
        prefs = drawer.getSharedPreferences("my_prefs", 0);
    }

    @Test
    public void guestIsBlockedFromChatSilentlyButNotFromSpecialsAndARegularUserNever() {
        // Without guest_prefs no index is blocked; once it is true, index 5 is blocked while 4 and
        // 7 are not, and no toast appears either way.
        prefs.edit().putString("guest_chat", "-1").putString("guest_qc", "1").commit();
        assertFalse(new IS_Guest(drawer).isGuestDashboard_Enable(5));
        prefs.edit().putBoolean("guest_prefs", true).commit();
        assertTrue(new IS_Guest(drawer).isGuestDashboard_Enable(5));
        assertFalse(new IS_Guest(drawer).isGuestDashboard_Enable(4) || new IS_Guest(drawer).isGuestDashboard_Enable(7));
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void vcsUserGetsEachMenuItemsIndexAndOnlyItsEnabledFeatures() {
        prefs.edit().putString("isVcsUser", "1").putString("VcsChatEnable", "0").putString("VcsQuickspecialEnable", "1").commit();
        Menu menu = Drawer.navigationView.getMenu();
        IS_VCS vcs = new IS_VCS(drawer);
        // Each call returns an array of an index and a flag, and the expected string lists these
        // pairs in the order of items: chat maps to 1 and is disabled because VcsChatEnable is
        // "0", while an item outside the mapping, such as resell, gives 0 and false.
        int[] items = {R.id.ur_dashboard, R.id.ur_profile, R.id.chat, R.id.specilas_notify, R.id.ur_xp, R.id.logoutitem, R.id.about_app, R.id.resell};
        StringBuilder answers = new StringBuilder();
        for (int item : items)
            answers.append(Arrays.toString(vcs.isVcs_Enable_Click(menu.findItem(item))));
        assertEquals("[0, true][3, true][1, false][2, true][8, false][19, true][18, true][0, false]", answers.toString());

        // For a VCS user, "0" counts as blocked and shows the toast, "1" is not blocked, and once
        // isVcsUser is "0" both checks return false.
        assertTrue(vcs.isVcsFunction_Enable("0") && vcs.isVcsUser_Enable());
        assertEquals("You are not a regular valvoto user to use this feature.", ShadowToast.getTextOfLatestToast());
        assertFalse(vcs.isVcsFunction_Enable("1"));
        prefs.edit().putString("isVcsUser", "0").commit();
        assertFalse(vcs.isVcsFunction_Enable("0") || vcs.isVcsUser_Enable());
    }

    private static void waitForReport(String answer) {
        // Polls the json log for an update_Response line that starts with the given text, so "{"
        // means a JSON answer arrived and "null" means the request failed.
        waitFor(() -> ShadowLog.getLogsForTag("json").stream().anyMatch(log -> log.msg.startsWith("update_Response: " + answer)));
    }

    @Test
    public void reportedAppointmentKeepsTheMenuAndAFailedReportIsHarmlessDisabledToastsNoLinkFallsBackToChats() throws Exception {
        storeSession(drawer, "RM-1001", "alice2024");
        prefs.edit().putString("ScheduleAppointment", "1").putString("dashboard_appoint_uri", "dealer.example/appointments").commit();
        // The appointment link is given without a scheme, and the report is still sent.
        new Is_Schedule_Enable(drawer).layout_Schedule();
        waitForReport("{");
        // The menu stays visible after the report.
        assertEquals(View.VISIBLE, Drawer.navigationView.getVisibility());
        Login_Contstant.WEB_SERVICE_URL = "http://127.0.0.1:1/"; // unreachable
        new Is_Schedule_Enable(drawer).layout_Schedule();
        // The second report fails, and the test only checks that this is logged without throwing.
        waitForReport("null");

        prefs.edit().putString("ScheduleAppointment", "0").commit();
        // With ScheduleAppointment "0" the check returns true and shows the unavailable toast.
        assertTrue(new Is_Schedule_Enable(drawer).isScheduleAppointment());
        assertEquals("Schedule appointment feature is not available.", ShadowToast.getTextOfLatestToast());
        // The literal text "null" as the link makes the schedule action open chats instead.
        prefs.edit().putString("ScheduleAppointment", "1").putString("dashboard_appoint_uri", "null").commit();
        new Is_Schedule_Enable(drawer).layout_Schedule();
        // The fragment transaction is posted, so the looper is idled before the frame is
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(drawer.getSupportFragmentManager().findFragmentById(R.id.frameLay_Fragment) instanceof Chats_List);
        assertEquals(1, drawer.navItem_Index);
    }
}

/*
 * Tests the drawer's small helpers one by one against a bare Drawer with no test server. They
 * cover Time_Down_Count's countdown and plan dialogs, the delete dialogue, the link handler, input
 * checks, touch blocking, the XP strip, and the phone, email and browser helpers. Each test starts
 * from a fresh Drawer and its my_prefs preferences and writes the values a helper needs. It then
 * calls the helper, or opens another Drawer that reads those values as it is created. Dialogs and
 * toasts are read back through Robolectric's shadows.
 */
package com.valvoto.procarma.Navigation_Drawer;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;

import com.valvoto.procarma.DashBoard.Enable_Disable_Interacation;
import com.valvoto.procarma.DashBoard.IS_VCS;
import com.valvoto.procarma.R;
import com.valvoto.procarma.ResellContract.Plan_VALVOTO;
import com.valvoto.procarma.XP_Point.Xp_Points;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Drawer_HelpersTest {
    private Drawer drawer;
    private SharedPreferences prefs;

    @Before
    public void openDrawer() {
        drawer = Robolectric.setupActivity(Drawer.class);
        // The prefs come from the drawer's own context, so values written here are seen by the
        // helpers and by later drawers in the same test.
        prefs = drawer.getSharedPreferences("my_prefs", 0);
    }

    /**
     * Folds the day, hour, minute and second fields into seconds: the hour step multiplies by 24,
     * the others by 60. For 2, 3, 4, 5 this is ((2*24+3)*60+4)*60+5 = 183845.
     */
    private static long secondsLeft(Dialog dialog) {
        long left = 0;
        for (int id : new int[]{R.id.tvDay, R.id.tvHour, R.id.tvMin, R.id.tvSec})
            left = left * (id == R.id.tvHour ? 24 : 60) + Long.parseLong(((TextView) dialog.findViewById(id)).getText().toString().trim());
        return left;
    }

    @Test
    public void countdownCountsDownToValidityDateAndIsHiddenWithoutUnlimitedServicesZero() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy");
        // Three days ahead, formatted without a time of day, so parsing gives that day's midnight
        // and fewer than three full days remain.
        String validity = format.format(new Date(System.currentTimeMillis() + 3 * 86400000L));
        prefs.edit().putString("ValidityDate", validity).putString("UnlimitedServices", "0").commit();
        new Time_Down_Count(drawer).alertCount_Down();
        // Idling runs the posted work that shows the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        long left = secondsLeft(dialog);
        // The displayed total must match the real time left to within three seconds.
        assertEquals((format.parse(validity).getTime() - System.currentTimeMillis()) / 1000, left, 3);
        // The sleep lets wall-clock time pass and idleFor runs the looper's scheduled work;
        // together they must lower the count.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(secondsLeft(dialog) < left);
        dialog.dismiss();   // the countdown stops with its dialog
        // Read after dismissal and again a second later; an unchanged value shows no further tick
        // ran.
        left = secondsLeft(dialog);
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(left, secondsLeft(dialog));

        prefs.edit().putString("UnlimitedServices", "1").commit();
        new Time_Down_Count(drawer).alertCount_Down();
        // With UnlimitedServices set to 1 a dialog is still shown, but its countdown section is
        // GONE.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.layout_CountDown).getVisibility());
    }

    @Test
    public void aCustomerSessionWithoutTheVcsFlagPausesAndResumes() {
        prefs.edit().putBoolean("guest_prefs", false).commit();
        // A customer session must get through create, pause and resume without failing.
        Drawer resumed = Robolectric.buildActivity(Drawer.class).setup().pause().resume().get();
        // Neither the VCS user flag nor the VCS function check for "0" may be on.
        assertFalse(new IS_VCS(resumed).isVcsUser_Enable() || new IS_VCS(resumed).isVcsFunction_Enable("0"));   // not a VCS user
    }

    @Test
    public void cancelledPlanToastsItsMessageAndTheExpiredDialogOpensThePlan() {
        // A cancelled plan only toasts the stored message, and no dialog appears.
        prefs.edit().putInt("DashBoard_Cancel", 1).putString("DashBOard_Exp_msg", "Plan cancelled").commit();
        new Time_Down_Count(drawer).alertCount_Down();
        assertEquals("Plan cancelled", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // Cancellation cleared and expiry set: the dialog's button must close it, set
        // navItem_Index to 10 and show Plan_VALVOTO.
        prefs.edit().putInt("DashBoard_Cancel", 0).putInt("dashboard_expired", 1).commit();
        new Time_Down_Count(drawer).alertCount_Down();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnExpired).performClick();
        // Idling lets the dismissal and fragment transaction started by the click complete before
        // they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(10, drawer.navItem_Index);
        assertTrue(drawer.getSupportFragmentManager().findFragmentById(R.id.frameLay_Fragment) instanceof Plan_VALVOTO);
    }

    @Test
    public void deleteDialogueShowsItsTitleAndAnswersOkForYesAndNoForClose() {
        List<String> answers = new ArrayList<>();
        // Each pass opens a fresh dialog, so the answers follow the button order: positive first,
        // then negative.
        for (int button : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
            new Delete_Dialogue(drawer).dialogue_Delete("Delete this chat?", answers::add, "Delete");
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // The third argument is what appears as the dialog's title.
            assertEquals("Delete", ((TextView) dialog.findViewById(R.id.tvDialogueTitle)).getText().toString());
            dialog.getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("[ok, no]", answers.toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths, so a tap's x falls on its character
    public void linkHandlerReportsOnlyATappedLinkChecksAcceptOnlyAnEmailOrPhoneAndTouchesCanBeBlocked() {
        TextView view = new TextView(drawer);
        SpannableString text = new SpannableString("Visit dealer.example today");
        // The span covers characters 6 to 20, exactly the 14 characters of the domain.
        text.setSpan(new URLSpan("https://dealer.example"), 6, 20, 0);
        view.setText(text);
        // Measuring and laying out gives the TextView a Layout, which is needed to turn a tap's x
        // into a character.
        view.measure(1000, 100);
        view.layout(0, 0, 1000, 100);
        List<String> taps = new ArrayList<>();
        TextViewLinkHandler handler = new TextViewLinkHandler() {
            @Override
            public void onLinkClick(String url) {
                taps.add(url);
            }
        };
        // The x of character 10 lies inside the span and x = 1 falls on the first letter outside
        // it; both touches are consumed, but only the first reports a URL.
        for (float x : new float[]{view.getLayout().getPrimaryHorizontal(10), 1})
            assertTrue(handler.onTouchEvent(view, text, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 5, 0)));
        assertEquals("[https://dealer.example]", taps.toString());

        Check_EditText check = new Check_EditText(drawer);
        assertTrue(check.isValidEmail("alice.turner@mail.example") && check.isValidPhoneNumber("+15550100200"));
        // A null email is rejected rather than throwing.
        assertFalse(check.isValidEmail("alice.turner@") || check.isValidEmail(null) || check.isValidPhoneNumber("call me"));
        assertTrue(new LocalWebView(drawer).onCheckIsTextEditor());

        Enable_Disable_Interacation interaction = new Enable_Disable_Interacation(drawer);
        // Blocking sets FLAG_NOT_TOUCHABLE on the drawer's window, and enabling clears just that
        // bit.
        interaction.disble_userInteraction();
        assertEquals(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, drawer.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        interaction.enable_UserInteraction();
        assertEquals(0, drawer.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Test
    public void xpStripShowsWhileXpIsOnAndOpensXpPointsStaysHiddenWhileOffAndHidingTakesItAndTheMenuAway() {
        prefs.edit().putString("user_cizacl_role_id", "4").putString("isVcsUser", "0").putInt("xp_enable", 1).commit(); // a stored customer session
        // A new Drawer reads these values as it is created, which is why they are written first.
        Drawer withXp = Robolectric.setupActivity(Drawer.class);
        View xp = withXp.findViewById(R.id.layout_Drawer_XP), fab = withXp.findViewById(R.id.card_list_sample_rfal);
        // Joining both visibilities into one string makes a failure report the strip and the
        // floating button together.
        assertEquals(View.VISIBLE + " " + View.VISIBLE, xp.getVisibility() + " " + fab.getVisibility());
        xp.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(withXp.getSupportFragmentManager().findFragmentById(R.id.frameLay_Fragment) instanceof Xp_Points);
        // Hiding removes the XP strip and the floating button together.
        new Hide_Show_Xp_FloatBtn(withXp).hideXp_FloatingBtn();
        assertEquals(View.GONE + " " + View.GONE, xp.getVisibility() + " " + fab.getVisibility());

        // With xp_enable at 0, a newly created drawer keeps the strip hidden.
        prefs.edit().putInt("xp_enable", 0).commit();
        Drawer withoutXp = Robolectric.setupActivity(Drawer.class);
        assertEquals(View.GONE, withoutXp.findViewById(R.id.layout_Drawer_XP).getVisibility());
    }

    @Test
    public void emailAndCallWithoutAddressToastACallWithoutPermissionAsksForItAndBrowserLinksGetAScheme() {
        // The literal string "null" counts as no address, just as the empty phone number below
        // does.
        new Phone_Email(drawer).send_Email("null");
        assertEquals("No email", ShadowToast.getTextOfLatestToast());
        new Phone_Email(drawer).make_Call("");
        assertEquals("No Phone is available", ShadowToast.getTextOfLatestToast());
        new Phone_Email(drawer).make_Call("+15550100200");
        // Without the call permission granted, a number leads to a permission request with code
        // 212 instead of a call.
        assertEquals(212, shadowOf(drawer).getLastRequestedPermission().requestCode);
        assertNotEquals(Intent.ACTION_CALL, shadowOf(drawer).getNextStartedActivity().getAction()); // only the request

        new Open_External_URl(drawer).openLinkIn_Browser("-");
        assertNull(shadowOf(drawer).getNextStartedActivity());
        new Open_External_URl(drawer).openLinkIn_Browser("dealer.example/offers");
        assertEquals("http://dealer.example/offers", shadowOf(drawer).getNextStartedActivity().getDataString());
    }
}

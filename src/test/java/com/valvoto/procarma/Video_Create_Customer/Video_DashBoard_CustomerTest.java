/*
 * Drives Drawer's customer video screens against DealerServer, logged in with contract RM-1001.
 * videoDashboard opens the drawer, waits for the dashboard answer, refuses its location request,
 * goes to Notifications and taps one entry. shown, answerPermissions, videoList and waitForImage
 * then let a test follow the fragment in frameLay_Fragment, answer permission dialogs and wait on
 * lists and images. The tests cover the counts the server sends, the permission gate in front of
 * recording and listing, the comment form's checks and the drawing of inspection-list rows.
 */
package com.valvoto.procarma.Video_Create_Customer;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.*;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.valvoto.procarma.DrawerStuff.Notification_Activity;
import com.valvoto.procarma.DrawerStuff.ShowHide_Drawer_Views;
import com.valvoto.procarma.Navigation_Drawer.Drawer;
import com.valvoto.procarma.R;
import com.valvoto.procarma.ServerTestBase;
import com.valvoto.procarma.Video_Create.Video_Record_Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Video_DashBoard_CustomerTest extends ServerTestBase {
    /**
     * Set by videoDashboard, and every helper reads it, so each test must call videoDashboard
     * first.
     */
    private Drawer drawer;

    /** Alice's drawer, once its dashboard loaded: Notifications, then the entry; returns the video dashboard. */
    private View videoDashboard(int entry) throws Exception {
        // The activity is only built, not set up, so storeSession can write the login before
        // onCreate reads it.
        ActivityController<Drawer> controller = Robolectric.buildActivity(Drawer.class);
        storeSession(controller.get(), "RM-1001", "alice2024");
        drawer = controller.setup().get();
        // The test takes servicevideo_count appearing in my_prefs as the sign that the dashboard
        // answer was handled; the server sends that key only in the dashboard answer.
        waitFor(() -> drawer.getSharedPreferences("my_prefs", 0).contains("servicevideo_count"));
        answerPermissions(false); // the dashboard's location request
        // The menu's chat item brings up the Notification_Activity fragment, whose buttons lead to
        // the two video dashboards.
        Drawer.navigationView.getMenu().performIdentifierAction(R.id.chat, 0);
        shown().getView().findViewById(entry).performClick();
        View dashboard = shown().getView();
        // Waiting for the dashboard image means the screen's loads are done before a test reads
        // its texts.
        waitForImage(dashboard.findViewById(R.id.imgDashBoard_Video));
        return dashboard;
    }

    /** Picasso batches its answers on a delay of the looper clock. */
    private static void waitForImage(ImageView image) {
        waitFor(() -> {
            // Each check moves the looper clock 250 ms so Picasso's delayed batch is delivered;
            // waitFor's 20 s real-time limit still ends a wait that never succeeds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return image.getDrawable() != null;
        });
    }

    private Fragment shown() {
        // Idling first runs pending fragment transactions, so the fragment found is the one most
        // recently committed.
        shadowOf(Looper.getMainLooper()).idle();
        return drawer.getSupportFragmentManager().findFragmentById(R.id.frameLay_Fragment);
    }

    /** Answers the oldest open permission request as the system does; returns what it asked. */
    private String[] answerPermissions(boolean granted) {
        String[] asked = shadowOf(drawer).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[asked.length];
        // 0 and -1 are PackageManager.PERMISSION_GRANTED and PERMISSION_DENIED, one per asked
        // name.
        Arrays.fill(results, granted ? 0 : -1);
        // Granting in the shadow application as well makes later permission checks agree with the
        // answer delivered below.
        if (granted)
            shadowOf(drawer.getApplication()).grantPermissions(asked);
        // A permission request is started as an activity for result. Delivering RESULT_OK with the
        // framework's two extras makes the activity's permission callback see these names and
        // results.
        shadowOf(drawer).receiveResult(shadowOf(drawer).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        return asked;
    }

    /** The shown list once it holds the given number of rows (Alice has 1 two-way video and 3 others). */
    private ListView videoList(int rows) {
        ListView list = shown().getView().findViewById(R.id.lvVideo_List);
        // The count reaches rows only once the customervideolist answer is in: 1 for Alice's
        // two-way list, 3 for the other list.
        waitFor(() -> list.getAdapter().getCount() == rows);
        return list;
    }

    private static String counts(View dashboard) {
        // Total button text, a space, then unwatched button text, for example "3 in Inspection
        // Library 1 New Inspections".
        return text(dashboard, R.id.btnVideoDashBaord_TotalVideos) + " " + text(dashboard, R.id.btnVideoDashBaord_UnWatched);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void inspectionVideosShowServerCountsAndStartChecksTheCommentAfterPermissions() throws Exception {
        View dashboard = videoDashboard(R.id.btnNotify_InspectionVideos);
        // 3 is the server's servicevideo_count, meaning Alice's non-two-way videos; 1 is its
        // unwatchvideo_count, those with CustomerRead "0".
        assertEquals("3 in Inspection Library 1 New Inspections", counts(dashboard));
        // 8 is View.GONE. Hiding the toolbar and drawer here lets the check after the start prove
        // that the comment screen made them visible.
        new ShowHide_Drawer_Views(drawer).showHideViews_Customer(8); // the comment screen shows them again

        dashboard.findViewById(R.id.btnVideoDashBaord_Start).performClick();
        // Start asks for camera, audio and storage in this order; granting all three opens the
        // comment screen.
        assertArrayEquals(new String[]{CAMERA, RECORD_AUDIO, WRITE_EXTERNAL_STORAGE}, answerPermissions(true));
        View comment = shown().getView();
        assertTrue(drawer.findViewById(R.id.toolbar).isShown() && drawer.findViewById(R.id.layout_Drawer).isShown());
        EditText message = comment.findViewById(R.id.etVideo_Msg), mileage = comment.findViewById(R.id.et_Mileage);
        SeekBar bar = comment.findViewById(R.id.seekBar_Mileage);
        InputMethodManager keyboard = drawer.getSystemService(InputMethodManager.class);
        // The keyboard is shown first so the next check proves that tapping the comments button
        // hides it.
        keyboard.showSoftInput(message, 0);
        comment.findViewById(R.id.btnVideoComments).performClick();
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        // An empty message is refused with the field's error before the mileage is looked at; once
        // a message is typed, the missing mileage is reported by toast.
        assertEquals("Please type here", ((TextInputLayout) comment.findViewById(R.id.tiVideo_msg)).getError());
        message.setText("Brakes squeak");
        comment.findViewById(R.id.btnVideoComments).performClick();
        assertEquals("Please select your car mileage", ShadowToast.getTextOfLatestToast());
        // Moving the bar to 100000 writes its progress into tv_Start and the mileage field, and
        // slides the car image right from its start.
        bar.setProgress(100000);
        assertEquals("100000 100000", text(comment, R.id.tv_Start) + " " + mileage.getText());
        assertTrue(comment.findViewById(R.id.img_Mileage_Car).getTranslationX() > 0);
        mileage.setText("20000");
        mileage.append("1"); // 200001 is refused
        // Typed mileage moves the bar too, so after 200001 is refused, both the field and the bar
        // stay at 20000.
        assertEquals("20000 20000", mileage.getText() + " " + bar.getProgress());
        comment.findViewById(R.id.btnVideoComments).performClick();
        assertTrue(shown() instanceof Video_Record_Start);
        // Accepted comments lead to Video_Record_Start with the message and the field's mileage,
        // 20000, stored in my_prefs.
        Map<String, ?> stored = drawer.getSharedPreferences("my_prefs", 0).getAll();
        assertEquals("Brakes squeak 20000", stored.get(Video_Comment_Customer.VIDEO_COMMENT_MSG) + " " + stored.get("guest_mileage"));
    }

    @Test
    public void twoWayCountsThenRefusedPermissionsStayAndGrantedOnesOpenTheTwoWayList() throws Exception {
        View dashboard = videoDashboard(R.id.btnNotify_TwoWayVideos);
        // Both 1s come from the two-way counts of the dashboard answer: twowayvideo_count and
        // twowayvideounwatchvideo_count.
        assertEquals("1 Videos in Library 1 UnWatched Videos", counts(dashboard));
        dashboard.findViewById(R.id.btnVideoDashBaord_UnWatched).performClick();
        // Refused permissions must leave the video dashboard in place with no list opened.
        answerPermissions(false);
        assertTrue(shown() instanceof Video_DashBoard_Customer);
        dashboard.findViewById(R.id.btnVideoDashBaord_TotalVideos).performClick();
        answerPermissions(true);

        // Alice's single two-way video, whose row offers Watch.
        ListView list = videoList(1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Watch", text(row, R.id.tvVideoList_Inspection));
    }

    @Test
    public void backKeyReturnsToNotificationsAndTheInspectionListDrawsInspectionQuoteAndVideoRows() throws Exception {
        // Granted up front, so the list opens from taps alone; videoDashboard still answers the
        // dashboard's location request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, RECORD_AUDIO, WRITE_EXTERNAL_STORAGE);
        // Back is dispatched to the dashboard's view tree; the test expects it to bring
        // Notification_Activity back.
        videoDashboard(R.id.btnNotify_InspectionVideos).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shown() instanceof Notification_Activity);
        shown().getView().findViewById(R.id.btnNotify_InspectionVideos).performClick();
        // UnWatched on the inspection dashboard still lists all 3 non-two-way videos, the count
        // videoList waits for.
        shown().getView().findViewById(R.id.btnVideoDashBaord_UnWatched).performClick();
        ListView list = videoList(3);

        View row = list.getAdapter().getView(0, null, list); // unread inspection, shown on the included card
        assertEquals(View.GONE, row.findViewById(R.id.cvRoot).getVisibility());
        assertEquals("See Inpection Pending", text(row, R.id.tvVideoList_RO_Type) + " " + text(row, R.id.btnVideoList_Status_Include));
        assertEquals(drawer.getColor(R.color.lightgrey), ((CardView) row.findViewById(R.id.cvRoot_Include)).getCardBackgroundColor().getDefaultColor());
        // Passing the previous row as convertView checks that the adapter resets the fields of a
        // reused row, not just of a fresh one.
        row = list.getAdapter().getView(1, row, list); // read quote: no status
        assertEquals("View Quote " + View.INVISIBLE, text(row, R.id.tvVideoList_RO_Type) + " " + row.findViewById(R.id.btnVideoList_Status_Include).getVisibility());
        row = list.getAdapter().getView(2, row, list); // service video on the root card
        assertEquals(View.GONE + " Your RAV4 is ready for pickup.", row.findViewById(R.id.layoutInclude).getVisibility() + " " + text(row, R.id.tvVideoList_Msg));
        // Waits until Picasso has set the thumbnail, loaded from the server's /images/ path.
        waitForImage(row.findViewById(R.id.imgVideolist_thumbnail));
    }
}

/*
 * Checks the My Vehicle Info flow inside Drawer for a signed-in user: the vehicle list, a
 * vehicle's document tiles, opening a document and going back. vehicles opens the screen from the
 * drawer menu and returns the list once rows have arrived. back sends a full back-key press, and
 * text reads one row's label. Each test starts from DrawerTest.openDrawer, so the dashboard has
 * finished loading before any navigation.
 */
package com.valvoto.procarma.My_Vehicle_Info;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvoto.procarma.Navigation_Drawer.Drawer;
import com.valvoto.procarma.Navigation_Drawer.DrawerTest;
import com.valvoto.procarma.R;
import com.valvoto.procarma.ServerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class My_Vehicle_InfoTest extends ServerTestBase {

    @Test
    public void listsTheUsersVehiclesAVehicleItsDocumentsAndADocumentOpensItsPdf() throws Exception {
        Drawer drawer = DrawerTest.openDrawer("RM-1001", "alice2024");
        RecyclerView list = vehicles(drawer);
        assertEquals(3, list.getAdapter().getItemCount());   // header and Alice's two cars, not the others'
        assertEquals("My Vehicles|Honda Accord 2019|Toyota RAV4 2021", text(list, 0) + "|" + text(list, 1) + "|" + text(list, 2));

        // Position 1 is the first vehicle after the header; clicking it swaps in the detail
        // screen.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("My_Vehicle_info_Detail", DrawerTest.screen(drawer));
        RecyclerView tiles = drawer.findViewById(R.id.rv_Profile);
        waitFor(() -> tiles.getAdapter() != null);
        // Idling again lets the tiles lay out, so findViewHolderForAdapterPosition returns a
        // holder instead of null.
        DrawerTest.shown(drawer);
        assertEquals(3, tiles.getAdapter().getItemCount());
        View registration = tiles.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Registration", ((TextView) registration.findViewById(R.id.tvName)).getText().toString());

        // Cleared so the next started activity can only come from the tap below.
        shadowOf(drawer).clearNextStartedActivities();
        // A down and an up 50 ms apart, five pixels inside the tile, make a tap that reaches the
        // list through its own touch dispatch rather than through performClick on the row.
        tiles.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, registration.getLeft() + 5, registration.getTop() + 5, 0));
        tiles.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, registration.getLeft() + 5, registration.getTop() + 5, 0));
        assertEquals("https://dealer.example/docs/503.pdf", shadowOf(drawer).getNextStartedActivity().getDataString());
        // The document's id is also reported to the server exactly once, under VehicleInfoID.
        waitFor(() -> server.requests("myvehiclebacklog").size() == 1);
        assertEquals("503", server.requests("myvehiclebacklog").get(0).get("VehicleInfoID"));

        // Each back press pops one screen: first the detail, then the list, ending on the
        // dashboard.
        back(drawer);
        assertEquals("My_Vehicle_Info", DrawerTest.screen(drawer));
        back(drawer);
        assertEquals("DashBoard_New", DrawerTest.screen(drawer));
    }

    @Test
    public void aVehicleWithoutDocumentsShowsTheServersMessage() throws Exception {
        Drawer drawer = DrawerTest.openDrawer("RM-1001", "alice2024");
        // Position 2 is the second vehicle, the one with no documents.
        vehicles(drawer).findViewHolderForAdapterPosition(2).itemView.performClick();
        DrawerTest.shown(drawer);
        TextView message = drawer.findViewById(R.id.tvNo_Data);
        waitFor(() -> message.getVisibility() == View.VISIBLE);
        assertEquals("No documents found for this vehicle.", message.getText().toString());
    }

    /** Opens My Vehicle Info from the menu and waits for the user's vehicles. */
    private static RecyclerView vehicles(Drawer drawer) {
        Drawer.navigationView.getMenu().performIdentifierAction(R.id.my_vehilceInfo, 0);
        DrawerTest.shown(drawer);
        RecyclerView list = drawer.findViewById(R.id.recyclerview);
        // More than one item means rows beyond the header have arrived; shown is called again so
        // they are laid out before callers ask for view holders.
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        DrawerTest.shown(drawer);
        return list;
    }

    private static void back(Drawer drawer) {
        // A down and an up event together make one complete back press.
        drawer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        drawer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static String text(RecyclerView list, int position) {
        // Each row's item view is itself a TextView, so the cast reads its label directly.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView).getText().toString();
    }
}

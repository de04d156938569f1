/*
 * Checks Favourite_Dashbaord, the tile grid that opens first for a VCS user with the secondary
 * dashboard enabled. DrawerTest.openDrawer logs in and waits for the screen, then the test reads
 * each tile's span and margin from the RecyclerView's layout params. It taps tiles to run their
 * actions: opening the website, calling the dealer's stored phone and switching to DashBoard_New.
 */
package com.valvoto.procarma.DashBoard;

import android.Manifest;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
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
public class Favourite_DashbaordTest extends ServerTestBase {

    @Test
    public void opensByItselfWithFullAndHalfWidthTilesWhoseActionsRun() throws Exception {
        Drawer drawer = DrawerTest.openDrawer("VC-2001", "carla2024");   // EnableSecandaryDashboard "1"
        assertEquals("Favourite_Dashbaord", DrawerTest.screen(drawer));
        RecyclerView grid = drawer.findViewById(R.id.recyclerview);
        View dashboard = tile(grid, 0), call = tile(grid, 1), website = tile(grid, 2);
        // A full-width tile spans 2 and a half-width tile spans 1.
        assertEquals(2, ((GridLayoutManager.LayoutParams) dashboard.getLayoutParams()).getSpanSize());
        assertEquals(1, ((GridLayoutManager.LayoutParams) call.getLayoutParams()).getSpanSize());
        // The website tile's bottom margin is 80dp, converted to pixels with the display density,
        // for example 80 px at density 1.0.
        assertEquals((int) (80 * drawer.getResources().getDisplayMetrics().density), ((ViewGroup.MarginLayoutParams) website.getLayoutParams()).bottomMargin);

        tap(website);   // URL
        // Each tap is checked right after it, so every next started activity belongs to that tap.
        assertEquals("https://dealer.example", shadowOf(drawer).getNextStartedActivity().getDataString());
        shadowOf(drawer.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(call);   // CALL: the dealer's stored phone
        assertEquals("tel:+15550100200", shadowOf(drawer).getNextStartedActivity().getDataString());
        tap(dashboard);
        assertEquals("DashBoard_New", DrawerTest.screen(drawer));
    }

    private static View tile(RecyclerView grid, int position) {
        // findViewHolderForAdapterPosition returns null for positions that are not laid out, so
        // only tiles already on screen can be used.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tap(View tile) {
        // The tile's image is touched and not clicked: an ACTION_DOWN, then an ACTION_UP 50 ms
        // later at the same point.
        View image = tile.findViewById(R.id.imgfavouriteDashboard);
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }
}

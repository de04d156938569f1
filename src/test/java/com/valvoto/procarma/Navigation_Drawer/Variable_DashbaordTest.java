/*
 * Checks that a user with the variable dashboard enabled lands on it by itself, and that its image
 * routes according to the stored function call. Removing the stored variabledashboard entry and
 * reopening the screen through getFragment shows that the image then opens nothing.
 */
package com.valvoto.procarma.Navigation_Drawer;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valvoto.procarma.R;
import com.valvoto.procarma.ServerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Variable_DashbaordTest extends ServerTestBase {

    @Test
    public void opensByItselfWithTheStoredDescriptionAndRoutesItsImageByFunctionCall() throws Exception {
        Drawer drawer = DrawerTest.openDrawer("RM-1002", "brian2024");   // EnableVariableDashboard "1"
        assertEquals("Variable_Dashbaord", DrawerTest.screen(drawer));
        // Landing on it also highlights shortcut row 7.
        assertEquals(7, Drawer_RecycleAdaptor.pos);
        assertEquals("This month: free tyre rotation with any oil change.", ((TextView) drawer.findViewById(R.id.tv)).getText().toString());

        drawer.findViewById(R.id.img).performClick();   // function_call "URL"
        Intent browser = shadowOf(drawer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " https://dealer.example/offers", browser.getAction() + " " + browser.getDataString());

        drawer.getSharedPreferences("my_prefs", 0).edit().remove("variabledashboard").commit();
        // A new instance is shown after the removal, so it starts without the stored entry.
        drawer.getFragment(new Variable_Dashbaord(), -1);
        View image = DrawerTest.shown(drawer).getView().findViewById(R.id.img);
        // Cleared so an earlier browser intent cannot count as coming from this tap.
        shadowOf(drawer).clearNextStartedActivities();
        image.performClick();   // no function_call: nothing opens
        assertNull(shadowOf(drawer).getNextStartedActivity());
    }
}

/*
 * Checks that an uncaught exception in a drawer activity starts CrashActivity with the exception's
 * message, and that its buttons finish it or restart the drawer it came from. crash either hands
 * the exception straight to the default handler for the main thread or lets a plain thread die
 * with it. It then builds CrashActivity from the intent the handler started.
 */
package com.valvoto.procarma.Navigation_Drawer;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.valvoto.procarma.DrawerStuff.Drawer_Admin;
import com.valvoto.procarma.R;
import com.valvoto.procarma.ServerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CrashActivityTest extends ServerTestBase {

    @Test
    public void uncaughtExceptionOpensTheCrashScreenWhoseButtonsCloseOrRestartTheRightDrawer() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler(null);   // each drawer registers its own
        CrashActivity screen = crash(DrawerTest.openDrawer("RM-1001", "alice2024"), "no screen for this item", true);
        assertEquals("no screen for this item", ((TextView) screen.findViewById(R.id.text)).getText().toString());
        // Back does nothing on this screen; only the ignore button finishes it.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        screen.onIgnoreClick(null);
        assertTrue(screen.isFinishing());

        // Cleared again so the handler found later is the one Drawer_Admin registers, not the
        // first drawer's.
        Thread.setDefaultUncaughtExceptionHandler(null);
        ActivityController<Drawer_Admin> admin = Robolectric.buildActivity(Drawer_Admin.class);
        // The session is stored through the not-yet-created activity, so it is in place before
        // setup creates it.
        storeSession(admin.get(), "AD-9001", "admin2024");
        screen = crash(admin.setup().get(), "chat list failed", false);
        screen.onCloseClick(null);
        assertTrue(screen.isFinishing());
        assertEquals(Drawer_Admin.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** A crash on the main thread, or thrown on a thread without a Looper; opens the screen the uncaught handler starts. */
    private static CrashActivity crash(Activity activity, String message, boolean onMainThread) throws InterruptedException {
        IllegalStateException exception = new IllegalStateException(message);
        if (onMainThread) {
            // On the main thread the handler is called directly with the main looper's thread
            // instead of throwing, which would end the test with that exception.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Looper.getMainLooper().getThread(), exception);
        } else {
            Thread thread = new Thread(() -> {
                throw exception;
            });
            // The thread dies from the exception, which the JVM passes to the default handler;
            // join waits for that before the started intent is read.
            thread.start();
            thread.join();
        }
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CrashActivity.class.getName(), intent.getComponent().getClassName());
        // Building from the handler's intent gives CrashActivity the message it displays.
        return Robolectric.buildActivity(CrashActivity.class, intent).setup().get();
    }
}

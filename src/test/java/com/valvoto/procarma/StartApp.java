/*
 * Runs the landing screen against DealerServer and saves a picture of it. After setting up
 * Landing_Activity, it waits until the ViewPager vp_Landing has an adapter, which is the sign that
 * the slides answer has arrived. It then lets queued image loads finish. Finally it draws the
 * window's decor view into an ARGB bitmap and writes it as a PNG.
 */
package com.valvoto.procarma;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.valvoto.procarma.Login_Stuffs.Landing_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the stand-in server, launches the app's first screen under
 * Robolectric, waits for the server's slides and writes the screen to target/landing.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class StartApp extends ServerTestBase {

    @Test
    public void start() throws Exception {
        Landing_Activity activity = Robolectric.setupActivity(Landing_Activity.class);
        ViewPager pager = activity.findViewById(R.id.vp_Landing);
        waitFor(() -> pager.getAdapter() != null);
        // Picasso batches its answers on a delay of the looper clock, which idleFor moves on.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Thread.sleep(100);
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory. The target folder must already exist, or
        // FileOutputStream throws.
        File file = new File("target/landing.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Landing screen written to " + file);
    }
}

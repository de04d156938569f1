/*
 * Gives test classes one DealerServer per class: it is started before the class's tests, stopped
 * after them, and Login_Contstant's web service and directions URLs are pointed at it before every
 * test. waitFor pumps the main looper until a condition holds, because answers reach the screens
 * only through posted main-thread work. storeSession logs in over plain HTTP and passes the
 * answer's user object to LoginSession_Customer, so a test can start a screen that already has a
 * session.
 */
package com.valvoto.procarma;

import android.app.Activity;
import android.os.Looper;

import com.valvoto.procarma.Login_Stuffs.LoginSession_Customer;
import com.valvoto.procarma.Login_Stuffs.Login_Contstant;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import dealerstub.DealerServer;

import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in dealer server for a test class and points the app's settings at it. */
public abstract class ServerTestBase {
    protected static DealerServer server;

    @BeforeClass
    public static void startServer() {
        server = DealerServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAppAtServer() {
        Login_Contstant.WEB_SERVICE_URL = server.webServiceUrl();
        Login_Contstant.DIRECTIONS_URL = server.directionsUrl();
        // Gives any media data source a 200 ms duration and no preparation delay, so
        // ShadowMediaPlayer has info for whatever source a screen sets.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    /** Runs the main looper until the condition holds: answers arrive on Volley's threads. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is 20 s of real time. Each pass idles the looper before checking, so
        // main-thread work posted since the last pass has run.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                throw new AssertionError("condition not met in time");
            try {
                // Sleeps 20 ms between passes, giving the network threads time to finish instead
                // of spinning.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs in at the server and stores the answer's user as Login_New does. */
    public static void storeSession(Activity activity, String contractNo, String password) throws Exception {
        // Posts the login form straight to the server, not through the app, so it works before any
        // screen exists.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.webServiceUrl()).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("function=login&ContractNo=" + URLEncoder.encode(contractNo, "UTF-8")
                    + "&password=" + URLEncoder.encode(password, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            JSONObject answer = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            // Only the answer's user object is handed on; a failed login has no user, so
            // getJSONObject throws and the test fails here.
            new LoginSession_Customer(activity, answer.getJSONObject("user"));
        }
    }
}

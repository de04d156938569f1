/*
 * Opened by Login_New when IsAdmin reports an admin. It hosts Admin_MainChat in frameLay_Admin,
 * and its logout button goes through Call_Webservices, which ends this activity.
 */
package com.valvoto.procarma.DrawerStuff;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.valvoto.procarma.AdminValvoTo.Admin_Chat.Admin_MainChat;
import com.valvoto.procarma.Navigation_Drawer.ExceptionHandler;
import com.valvoto.procarma.R;

/**
 * The admin's screen: shows the chat threads (Admin_MainChat) with a logout button above them.
 */
public class Drawer_Admin extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A crash opens CrashActivity, as in Drawer.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        setContentView(R.layout.drawer_admin);

        // replace runs on every onCreate, rotation included, so a new Admin_MainChat takes the
        // place of the one the fragment manager restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLay_Admin, new Admin_MainChat()).commit();

        findViewById(R.id.btnAdmin_Logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Call_Webservices(Drawer_Admin.this).logout(view);
            }
        });
    }
}

/*
 * Its only override returns null from onBind, which refuses binding. Starting it runs only
 * Service's inherited lifecycle.
 */
package com.valvoto.procarma.FireBase_Config;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

// Started by DashBoard_New after a push message is shown. Nothing binds to it.
public class Push_Service extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

/*
 * A Fragment whose only addition is an onBackPressed hook that writes a debug log line.
 */
package com.valvoto.procarma.Notification_Specials;

import android.util.Log;

import androidx.fragment.app.Fragment;

public class Quick_Special extends Fragment {
    // Drawer calls this before it pops the back stack.
    public void onBackPressed() {
        Log.d("json", "onBackPressed: Quick_Special");
    }
}

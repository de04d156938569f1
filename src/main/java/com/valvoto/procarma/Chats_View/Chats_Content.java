/*
 * An empty fragment apart from a back hook that only writes a debug log.
 */
package com.valvoto.procarma.Chats_View;

import android.util.Log;

import androidx.fragment.app.Fragment;

public class Chats_Content extends Fragment {
    // Drawer calls this before it pops the back stack.
    public void onBackPressed() {
        Log.d("json", "onBackPressed: Chats_Content");
    }
}

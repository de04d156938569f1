/*
 * A Fragment whose only addition is an onBackPressed hook writing one debug log line.
 */
package com.valvoto.procarma.ScratchCard;

import android.util.Log;

import androidx.fragment.app.Fragment;

public class ScratchCard extends Fragment {
    // Drawer calls this before it pops the back stack.
    public void onBackPressed() {
        Log.d("json", "onBackPressed: ScratchCard");
    }
}

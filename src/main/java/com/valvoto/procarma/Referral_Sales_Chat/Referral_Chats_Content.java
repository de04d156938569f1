/*
 * A Fragment whose only addition is an onBackPressed hook that logs a debug message.
 */
package com.valvoto.procarma.Referral_Sales_Chat;

import android.util.Log;

import androidx.fragment.app.Fragment;

public class Referral_Chats_Content extends Fragment {
    // Drawer calls this before it pops the back stack.
    public void onBackPressed() {
        Log.d("json", "onBackPressed: Referral_Chats_Content");
    }
}

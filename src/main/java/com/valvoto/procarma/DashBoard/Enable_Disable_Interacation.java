/*
 * Blocks or restores touch input on the given activity's window by setting or clearing
 * FLAG_NOT_TOUCHABLE. The flag stays set until cleared, so each disable call needs a later enable
 * call to restore input.
 */
package com.valvoto.procarma.DashBoard;

import android.app.Activity;
import android.view.WindowManager;

public class Enable_Disable_Interacation {
      private Activity activity;
    public Enable_Disable_Interacation(Activity activity) {
        this.activity = activity;
    }

    public void disble_userInteraction(){
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

    }
    public void enable_UserInteraction(){
           activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
}

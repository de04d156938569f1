/*
 * Gives the wrapped activity's window a fade to enter and a slide to exit, each lasting 500 ms.
 */
package com.valvoto.procarma.Activity_Transhion_Enter_Exit;

import android.app.Activity;
import android.transition.Fade;
import android.transition.Slide;
import android.view.Gravity;

public class Activity_Transition {
    private Activity activity;

    public Activity_Transition(Activity activity) {
        this.activity = activity;
    }

    //Enter fades in, exit slides out to the left
    public void transition_Acivity() {
        Fade fade = new Fade();
        fade.setDuration(500);
        // START follows the layout direction, so in a right-to-left locale the slide leaves to the
        // right.
        Slide slide = new Slide(Gravity.START);
        slide.setDuration(500);
        activity.getWindow().setEnterTransition(fade);
        activity.getWindow().setExitTransition(slide);
    }
}

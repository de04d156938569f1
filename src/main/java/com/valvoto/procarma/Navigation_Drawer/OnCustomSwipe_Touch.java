/*
 * Collapses or expands a list view with a flip animation and turns an arrow image to match.
 * Swiping up hides the list if it is shown; swiping down reveals it if it is hidden. Gesture
 * detection comes from OnSwipeTouchListener; this class only reacts to its top and bottom
 * callbacks. The state is read with isShown() at swipe time, and visibility only changes when the
 * first half of the flip ends.
 */
package com.valvoto.procarma.Navigation_Drawer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.Log;
import android.view.View;

public class OnCustomSwipe_Touch extends OnSwipeTouchListener {

    private View viewRecycle;
    private View viewImg;

    public OnCustomSwipe_Touch(Context ctx, View recycle_view, View view_Image) {
        super(ctx);
        viewRecycle = recycle_view;
        viewImg = view_Image;
        Log.d("json ontouch", "onCustom");
    }

    public void onSwipeTop() {
        // isShown() is also false when an ancestor is hidden, not only when the list itself is.
        if (viewRecycle.isShown()) {
            hide_Show_View_Animation();
        }
        super.onSwipeTop();
    }

    public void onSwipeBottom() {
        super.onSwipeBottom();
        if (!viewRecycle.isShown()) {
            hide_Show_View_Animation();
        }
    }

    /**
     * Public, so callers can toggle without a swipe. A shown list goes GONE with the arrow moving
     * 180 to 0; a hidden list goes VISIBLE with the arrow moving 0 to 180.
     */
    public void hide_Show_View_Animation() {
        if (!viewRecycle.isShown()) {
            rotate_Views(View.VISIBLE, 0, 180);
        } else {
            rotate_Views(View.GONE, 180, 0);
        }
    }

    // Flips the list out and back in, then applies the visibility and rotates the arrow image.
    private void rotate_Views(int visibility, int oldRotation, int rotation) {
        // The first half turns the list edge-on, to 90 degrees around X, over 200 ms.
        viewRecycle.animate()
                .rotationX(90)
                .setDuration(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Jumping to -90 makes the second half swing in from the other side back
                        // to 0.
                        viewRecycle.setRotationX(-90);
                        // Clearing the listener keeps this end callback from running again when
                        // the second half ends.
                        viewRecycle.animate().rotationX(0).
                                setDuration(200)
                                .setListener(null);
                        viewRecycle.setVisibility(visibility);
                        // The ObjectAnimator starts from oldRotation explicitly, so the arrow
                        // animates over 500 ms to the value set here.
                        viewImg.setRotation(rotation);
                        ObjectAnimator anim = ObjectAnimator.ofFloat(viewImg, "rotation", oldRotation, rotation);
                        anim.setDuration(500);
                        anim.start();
                    }
                });

    }

}

/*
 * Feeds each touch event to a GestureDetector whose listener reacts only to flings, and only to
 * their vertical part. Horizontal motion is ignored. onTouch returns whatever the detector
 * returns.
 */
package com.valvoto.procarma.Navigation_Drawer;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that turns a vertical fling of at least 100 px into onSwipeTop or onSwipeBottom,
 * for subclasses to override.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

    /**
     * Measured in raw pixels, so on denser screens the same swipe needs a shorter physical move.
     */
    private static final int SWIPE_THRESHOLD = 100;
    private static final int SWIPE_VELOCITY_THRESHOLD = 100;
    private final GestureDetector gestureDetector;

    public OnSwipeTouchListener(Context ctx) {
        gestureDetector = new GestureDetector(ctx, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Taking the down event is what lets the fling that follows reach this listener.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Positive when the finger moved down, because screen y grows downward. A fling
                // from y=200 to y=350 gives 150 and calls onSwipeBottom.
                float diffY = e2.getY() - e1.getY();
                // Both the distance and the speed must exceed 100. A 150 px drag at 80 px/s is not
                // a swipe.
                if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffY > 0) {
                        onSwipeBottom();
                    } else {
                        onSwipeTop();
                    }
                    return true;
                }
                // Short or slow flings are reported as not handled.
                return false;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public void onSwipeTop() {
    }

    public void onSwipeBottom() {
    }
}

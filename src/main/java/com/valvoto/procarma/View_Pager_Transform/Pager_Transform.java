/*
 * Page transformer that scales each page between 85% and full size and fades it out as it moves
 * away from the centre.
 */
package com.valvoto.procarma.View_Pager_Transform;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

//Zoom out and fade pages as they leave the centre
public class Pager_Transform implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            // Pages more than one page away are only hidden; their last scale stays as it was.
            page.setAlpha(0f);
        } else {
            // For example, position 0.5 gives scale 0.85 + 0.15 * 0.5 = 0.925 and alpha 0.5, while
            // position 0 gives full size and full opacity.
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setAlpha(1 - Math.abs(position));
        }
    }
}

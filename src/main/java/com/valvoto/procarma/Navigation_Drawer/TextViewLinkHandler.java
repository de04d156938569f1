/*
 * A movement method that catches taps on URL spans in a TextView and passes the URL to onLinkClick
 * instead of opening it the LinkMovementMethod way. Subclasses supply onLinkClick.
 */
package com.valvoto.procarma.Navigation_Drawer;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public abstract class TextViewLinkHandler extends LinkMovementMethod {



    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {

        int action = event.getAction();



        // Every ACTION_UP is consumed, whether or not it hits a link. Other actions go to
        // LinkMovementMethod.
        if (action == MotionEvent.ACTION_UP) {

            int x = (int) event.getX();

            int y = (int) event.getY();



            // The touch point moves from view coordinates to layout coordinates: padding is
            // removed and scroll is added. For example, x=50 with left padding 10 and scrollX 0
            // gives layout x=40.
            x -= widget.getTotalPaddingLeft();

            y -= widget.getTotalPaddingTop();



            x += widget.getScrollX();

            y += widget.getScrollY();



            Layout layout = widget.getLayout();

            int line = layout.getLineForVertical(y);

            int off = layout.getOffsetForHorizontal(line, x);



            // These are the spans covering that exact character offset; only the first is used.
            URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);



            if (link.length != 0) {

                onLinkClick(link[0].getURL());

            }

            return true;

        }



        return super.onTouchEvent(widget, buffer, event);

    }



    public abstract void onLinkClick(String url);



}

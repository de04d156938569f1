/*
 * Wraps the map view created by SupportMapFragment in a TouchableWrapper frame. Every gesture on
 * the map therefore passes through the wrapper's onInterceptTouchEvent first. That hook calls the
 * listener set by setListener and then lets the event go on to the map.
 */
package com.valvoto.procarma.Login_Stuffs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

/**
 * Map fragment that tells its listener whenever the map is touched, so a scrolling parent can be
 * kept from taking over the drag.
 */
public class ScrollviewMapFragment extends SupportMapFragment {
    /**
     * Null until setListener is called, and read again on every intercepted event.
     */
    private OnTouchListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = super.onCreateView(inflater, container, savedInstanceState);
        // The map's own view becomes the wrapper's only child, and the fragment shows the wrapper
        // instead of the map view.
        TouchableWrapper frameLayout = new TouchableWrapper(getActivity());
        frameLayout.addView(layout);
        return frameLayout;
    }

    public void setListener(OnTouchListener listener) {
        mListener = listener;
    }

    public interface OnTouchListener {
        public abstract void onTouch();
    }

    // Sees every event before the map does and never takes them from it.
    public class TouchableWrapper extends FrameLayout {

        public TouchableWrapper(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            // The listener is only set once the map is ready.
            if (mListener != null) {
                mListener.onTouch();
            }
            return false;
        }
    }
}

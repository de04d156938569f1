package com.valvoto.procarma.DashBoard.InnerSlider;

import androidx.fragment.app.Fragment;

/**
 * An inner fragment class with no members, so it keeps Fragment's default empty view.
 */
public class Inner_Slider extends Fragment {
}

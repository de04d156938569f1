package com.valvoto.procarma.DashBoard;

import androidx.fragment.app.Fragment;

/**
 * A memberless Fragment subclass that runs only Fragment's inherited behaviour.
 */
public class Tango_GiftCard extends Fragment {
}

package com.valvoto.procarma.Guest_Subscription;

import androidx.fragment.app.Fragment;

/**
 * An empty fragment. With the inherited onCreateView returning null, it shows nothing.
 */
public class Guest_Main_Subscript extends Fragment {
}

/*
 * A Fragment subclass with no behaviour beyond Fragment's.
 */
package com.valvoto.procarma.Make_Model_Video;

import androidx.fragment.app.Fragment;

public class Play_Videos extends Fragment {
}

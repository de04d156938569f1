/*
 * A Fragment subclass that adds nothing to Fragment.
 */
package com.valvoto.procarma.Profile_VALVOTO.Profile;

import androidx.fragment.app.Fragment;

public class Profile_Dashboard extends Fragment {
}

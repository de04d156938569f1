/*
 * A Fragment that adds no fields or methods.
 */
package com.valvoto.procarma.Profile_VALVOTO;

import androidx.fragment.app.Fragment;

public class LegacyBucks extends Fragment {
}

/*
 * A Fragment subclass that adds nothing to Fragment.
 */
package com.valvoto.procarma.Service_Plan;

import androidx.fragment.app.Fragment;

public class Service_Plan extends Fragment {
}

/*
 * A Fragment that adds no behaviour to Fragment.
 */
package com.valvoto.procarma.Schedule_Maintainance;

import androidx.fragment.app.Fragment;

public class Service_Garage extends Fragment {
}

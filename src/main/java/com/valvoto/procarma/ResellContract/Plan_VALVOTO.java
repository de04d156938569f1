/*
 * A Fragment subclass with no members of its own.
 */
package com.valvoto.procarma.ResellContract;

import androidx.fragment.app.Fragment;

public class Plan_VALVOTO extends Fragment {
}

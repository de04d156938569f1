/*
 * Declares a Fragment subclass with no members, so it keeps Fragment's inherited behaviour
 * unchanged.
 */
package com.valvoto.procarma.XP_Point;

import androidx.fragment.app.Fragment;

public class Xp_Points extends Fragment {
}

/*
 * A Fragment that adds no members of its own.
 */
package com.valvoto.procarma.LuckyDraw;

import androidx.fragment.app.Fragment;

public class LuckyDraw extends Fragment {
}

/*
 * A Fragment subclass with no behaviour beyond Fragment's.
 */
package com.valvoto.procarma.Value_My_Trade;

import androidx.fragment.app.Fragment;

public class ValueMy_Trade extends Fragment {
}

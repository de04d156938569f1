/*
 * A memberless fragment. It keeps Fragment's defaults, so it inflates no view.
 */
package com.valvoto.procarma.Claim_File;

import androidx.fragment.app.Fragment;

public class Claim_Product extends Fragment {
}

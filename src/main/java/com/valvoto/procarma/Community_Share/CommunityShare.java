/*
 * A fragment without overrides. The inherited onCreateView gives it no view.
 */
package com.valvoto.procarma.Community_Share;

import androidx.fragment.app.Fragment;

public class CommunityShare extends Fragment {
}

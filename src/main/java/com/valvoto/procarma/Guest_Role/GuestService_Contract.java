package com.valvoto.procarma.Guest_Role;

import androidx.fragment.app.Fragment;

/**
 * A fragment declared with no members. By default it creates no view.
 */
public class GuestService_Contract extends Fragment {
}

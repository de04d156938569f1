/*
 * A Fragment with no behaviour beyond what Fragment supplies.
 */
package com.valvoto.procarma.Referral_Sales_Chat;

import androidx.fragment.app.Fragment;

public class Referral_ChatList extends Fragment {
}

/*
 * A Fragment with no members of its own.
 */
package com.valvoto.procarma.ShoppingAndPayment;

import androidx.fragment.app.Fragment;

public class ShopingCard extends Fragment {
}

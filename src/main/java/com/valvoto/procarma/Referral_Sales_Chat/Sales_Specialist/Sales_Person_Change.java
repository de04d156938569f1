/*
 * A Fragment that adds nothing beyond Fragment itself.
 */
package com.valvoto.procarma.Referral_Sales_Chat.Sales_Specialist;

import androidx.fragment.app.Fragment;

public class Sales_Person_Change extends Fragment {
}

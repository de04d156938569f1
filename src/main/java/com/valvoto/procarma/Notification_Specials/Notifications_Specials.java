/*
 * A Fragment subclass that adds nothing to Fragment.
 */
package com.valvoto.procarma.Notification_Specials;

import androidx.fragment.app.Fragment;

public class Notifications_Specials extends Fragment {
}

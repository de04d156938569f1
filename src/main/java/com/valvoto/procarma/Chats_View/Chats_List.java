/*
 * A fragment with no members. Under Fragment's default onCreateView it creates no view.
 */
package com.valvoto.procarma.Chats_View;

import androidx.fragment.app.Fragment;

public class Chats_List extends Fragment {
}

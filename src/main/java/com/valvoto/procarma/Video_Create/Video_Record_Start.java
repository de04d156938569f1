/*
 * A Fragment that only exposes the name of a preference key as a constant.
 */
package com.valvoto.procarma.Video_Create;

import androidx.fragment.app.Fragment;

public class Video_Record_Start extends Fragment {
    // "my_prefs" key of the video flag, reset to false before a recording starts.
    public static final String isVideo = "isVideo";
}

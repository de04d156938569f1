package com.valvoto.procarma.Video_Create;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class Video_Record_Start extends Fragment {

    // "my_prefs" key of the video flag, reset to false before a recording starts.
    public static final String isVideo = "isVideo";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView textView = new TextView(getActivity());
        textView.setText("Record Video");
        return textView;
    }
}

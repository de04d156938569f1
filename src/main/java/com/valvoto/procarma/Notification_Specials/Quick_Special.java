package com.valvoto.procarma.Notification_Specials;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class Quick_Special extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView textView = new TextView(getActivity());
        textView.setText("Quick Special");
        return textView;
    }

    // Drawer calls this before it pops the back stack.
    public void onBackPressed() {
        Log.d("json", "onBackPressed: Quick_Special");
    }
}

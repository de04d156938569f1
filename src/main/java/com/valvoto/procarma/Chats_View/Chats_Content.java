package com.valvoto.procarma.Chats_View;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class Chats_Content extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView textView = new TextView(getActivity());
        textView.setText("Chat");
        return textView;
    }

    // Drawer calls this before it pops the back stack.
    public void onBackPressed() {
        Log.d("json", "onBackPressed: Chats_Content");
    }
}

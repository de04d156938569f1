/*
 * Inflates the list layout with an empty list bound to the adaptor, then asks the web service for
 * the video list through Json_Response, showing the progress view meanwhile. update_Response
 * copies every video object into a string map, appends it to the same list the adaptor holds and
 * refreshes the adaptor. When success is not 1 it shows the server's message instead. A null
 * answer, from a failed request or an unparsable body, leaves the list empty and shows no message.
 */
package com.valvoto.procarma.Video_Create_Customer;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.valvoto.procarma.Network_Volley.IsAdmin;
import com.valvoto.procarma.Network_Volley.Json_Callback;
import com.valvoto.procarma.Network_Volley.Json_Response;
import com.valvoto.procarma.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the user's videos from "customervideolist" with Video_List_Customer_Adaptor.
 */
public class Video_List_Customer extends Fragment implements Json_Callback {

    /**
     * The adaptor holds this same list, so adding to it and calling notifyDataSetChanged is how
     * rows appear.
     */
    private ArrayList<HashMap<String, String>> list;
    private Video_List_Customer_Adaptor video_list_customer_adaptor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_list_customer, container, false);
        ListView lvVideos = view.findViewById(R.id.lvVideo_List);
        list = new ArrayList<>();
        video_list_customer_adaptor = new Video_List_Customer_Adaptor(getActivity(), list);
        lvVideos.setAdapter(video_list_customer_adaptor);

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("function", "customervideolist");
        // The server sends the two-way set for "1", the inspection set otherwise.
        hashMap.put("is2wayvideos", getActivity().getSharedPreferences("my_prefs", Context.MODE_PRIVATE).getBoolean("is2wayvideos", false) ? "1" : "0");
        // IsAdmin's hashMap_Params produces the parameter map that is sent, and the progress view
        // stays visible until the answer arrives.
        new Json_Response(getActivity(), view.findViewById(R.id.progressVideo_List), new IsAdmin(getActivity()).hashMap_Params(hashMap)).call_Webservices(this);
        return view;
    }

    @Override
    public void update_Response(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                // getInt throws when "success" is absent, and the catch below only logs that.
                if (jsonObject.getInt("success") == 1) {
                    JSONArray jsonArray = jsonObject.getJSONArray("videolist");
                    // Each video's fields are copied under their own names, the keys the adaptor reads.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonVideo = jsonArray.getJSONObject(i);
                        HashMap<String, String> hashMap = new HashMap<>();
                        Iterator<String> keys = jsonVideo.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            // getString returns numbers and booleans as their text, so every map
                            // value is a string.
                            hashMap.put(key, jsonVideo.getString(key));
                        }
                        // Rows are appended, so a second answer would add to the first rather than
                        // replace it.
                        list.add(hashMap);
                    }
                    video_list_customer_adaptor.notifyDataSetChanged();
                } else {
                    Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                // An error part-way through stops the loop; rows already added stay in the list,
                // but the adaptor is not refreshed.
                Log.d("json", "update_Response: " + e.getMessage());
            }
        }
    }
}

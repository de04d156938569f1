/*
 * Lists the admin's chat threads in a two-line list, filled page by page from the "adminchatlist"
 * call. onCreateView builds the list, the adapter and pull-to-refresh, then asks for page 1.
 * services_Webservices moves the page counter, passes the map through IsAdmin.hashMap_Params,
 * sends it with Json_Response and fills the shared list in its callback. Each successful page-1
 * load installs a new EndlessScrollListener, which is handed the list view and this fragment.
 */
package com.valvoto.procarma.AdminValvoTo.Admin_Chat;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valvoto.procarma.Navigation_Drawer.EndlessScrollListener;
import com.valvoto.procarma.Network_Volley.IsAdmin;
import com.valvoto.procarma.Network_Volley.Json_Callback;
import com.valvoto.procarma.Network_Volley.Json_Response;
import com.valvoto.procarma.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Admin's chat threads (customer name and last message), paged from "adminchatlist": scrolling to
 * the end loads the next page, pulling down reloads page 1.
 */
public class Admin_MainChat extends Fragment {

    /**
     * Public. The response callback turns its spinner off for every response, good or not.
     */
    public SwipeRefreshLayout swipeRefreshLayout;
    private ListView lvAdmin_Chat;
    /**
     * Rows for simpleAdapter, each mapping "CustomerName" to text1 and "Message" to text2. The
     * list is changed in place, so the adapter keeps the same object.
     */
    private ArrayList<HashMap<String, String>> list;
    private SimpleAdapter simpleAdapter;
    /**
     * Page last asked for. A refresh resets it to 1 and each load_more raises it by one, e.g. 1,
     * 2, 3 while scrolling down.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.admin_mainchat, container, false);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefresh_AdminChat);
        lvAdmin_Chat = view.findViewById(R.id.lvAdmin_Chat);
        list = new ArrayList<>();
        simpleAdapter = new SimpleAdapter(getActivity(), list, android.R.layout.simple_list_item_2,
                new String[]{"CustomerName", "Message"}, new int[]{android.R.id.text1, android.R.id.text2});
        lvAdmin_Chat.setAdapter(simpleAdapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                services_Webservices("refresh");
            }
        });
        services_Webservices("refresh");
        return view;
    }

    /**
     * "load_more" asks for the next page and appends it; anything else reloads page 1.
     */
    public void services_Webservices(String str_Data) {
        // Anything other than exactly "load_more", "refresh" included, reloads page 1. A null
        // argument throws NullPointerException here.
        final boolean isLoad_More = str_Data.equals("load_more");
        if (isLoad_More)
            page++;
        else
            page = 1;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("function", "adminchatlist");
        hashMap.put("page", String.valueOf(page));
        new Json_Response(getActivity(), null, new IsAdmin(getActivity()).hashMap_Params(hashMap)).call_Webservices(new Json_Callback() {
            @Override
            public void update_Response(JSONObject jsonObject) {
                swipeRefreshLayout.setRefreshing(false);
                if (jsonObject != null) {
                    try {
                        // A null reply, or any success value other than 1, leaves the list as it
                        // was.
                        if (jsonObject.getInt("success") == 1) {
                            // Old rows are dropped only once a successful page-1 reply is in hand,
                            // so they stay on screen during a refresh and after a failed one.
                            if (!isLoad_More)
                                list.clear();
                            JSONArray jsonArray = jsonObject.getJSONArray("chatlist");
                            // getString needs both keys in every item. A missing key throws
                            // JSONException, which ends the loop and goes to the catch below.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                HashMap<String, String> hashChat = new HashMap<>();
                                hashChat.put("CustomerName", jsonArray.getJSONObject(i).getString("CustomerName"));
                                hashChat.put("Message", jsonArray.getJSONObject(i).getString("Message"));
                                list.add(hashChat);
                            }
                            simpleAdapter.notifyDataSetChanged();
                            // After page 1 a fresh listener counts the pages again from the new list.
                            if (!isLoad_More)
                                lvAdmin_Chat.setOnScrollListener(new EndlessScrollListener(getActivity(), lvAdmin_Chat, Admin_MainChat.this));
                        }
                    } catch (Exception e) {
                        // Parse errors, such as a missing "success" or "chatlist", are only
                        // logged.
                        Log.d("json", "update_Response: " + e.getMessage());
                    }
                }
            }
        });
    }
}

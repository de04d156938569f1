/*
 * Fetches the user's vehicle list from a web service and shows it in a RecyclerView with a header
 * row, and returns to the dashboard on the back key. onCreateView inflates the layout once and
 * keeps it in a field. A later call reuses that view and sets isView, which stops onViewCreated
 * from making a new list and sending a second request. The request built by getHashmap_Values goes
 * to Json_Response with this fragment as its callback. update_Response then parses the vehiclelist
 * array into the list the adaptor shares and notifies the adaptor.
 */
package com.valvoto.procarma.My_Vehicle_Info;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valvoto.procarma.DashBoard.DashBoard_New;
import com.valvoto.procarma.Navigation_Drawer.Drawer;
import com.valvoto.procarma.Network_Volley.IsAdmin;
import com.valvoto.procarma.Network_Volley.Json_Callback;
import com.valvoto.procarma.Network_Volley.Json_Response;
import com.valvoto.procarma.R;

import java.util.ArrayList;
import java.util.HashMap;

import net.bohush.geometricprogressview.GeometricProgressView;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * Display My Vehicle Information
 * i.e. Vehicle Details*/

public class My_Vehicle_Info extends Fragment implements Json_Callback {

    /**
     * Inflated once and reused when the view is created again, so the list and adaptor survive a
     * return from the back stack.
     */
    View view;
    /**
     * Set only when onCreateView finds the view already built, which makes onViewCreated skip a
     * repeat request.
     */
    boolean isView = false;
    /**
     * Holds the last response; set_Recyler_View reads it, so update_Response must store it first.
     */
    private JSONObject jsonObject;
    private RecyclerView rvVehicles;
    private GeometricProgressView progressView;
    private SharedPreferences sharedPreferences;
    /**
     * Records which request kind was built last; only "data" is built here.
     */
    private String strWebserviceData = "";
    private My_Vehicle_Info_Adaptor my_vehicle_info_adaptor;
    private TextView tvNoData;
    /**
     * Shared with the adaptor by reference, so rows appended here show up once
     * notifyDataSetChanged runs.
     */
    ArrayList<HashMap<String, String>> list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (view == null) {
            view = inflater.inflate(R.layout.my_vehicle_info, container, false);
            sharedPreferences = getActivity().getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
            initWidgets(view);
        } else {
            isView = true;
        }
        return view;
    }

    private void initWidgets(View view) {
        rvVehicles = view.findViewById(R.id.recyclerview);
        progressView = view.findViewById(R.id.progressView);
        tvNoData = view.findViewById(R.id.tvNo_Data);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs only for the first view; the reply comes back through update_Response because this
        // fragment is passed as the Json_Callback.
        if (!isView) {
            list = new ArrayList<>();
            // The adaptor gets the list while it is still empty, so set_Recyler_View only has to
            // append and notify.
            my_vehicle_info_adaptor = new My_Vehicle_Info_Adaptor(getActivity(), list, rvVehicles, tvNoData);
            rvVehicles.setAdapter(my_vehicle_info_adaptor);
            new Json_Response(getActivity(), progressView, getHashmap_Values("data")).call_Webservices(My_Vehicle_Info.this);
        }
    }

    private HashMap<String, String> getHashmap_Values(String str_data) {
        strWebserviceData = str_data;
        HashMap<String, String> hashMap = new HashMap<>();
        switch (str_data) {
            case "data":
                hashMap.put("function", "myvehiclelist");
                break;

        }
        // Any key other than "data" would leave the map empty before it goes to
        // IsAdmin.hashMap_Params, whose result is what Json_Response receives.
        return new IsAdmin(getActivity()).hashMap_Params(hashMap);
    }

    @Override
    public void update_Response(JSONObject response) {
        this.jsonObject = response;
        if (jsonObject != null) {
            try {
                // A success value other than 1 leaves the list empty; a missing success key throws
                // and is only logged.
                if (jsonObject.getInt("success") == 1) {
                    set_Recyler_View();
                }
            } catch (Exception e) {
                Log.d("json", "update_Response: " + e.getMessage());
            }
        }
    }

    public void set_Recyler_View() {
        Log.d("json", "set_Recyler_View: ");
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("vehiclelist");
            // Entries are appended in server order; the local jsonObject hides the field that
            // holds the whole response.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                list.add(add_List_Item(jsonObject));
            }
            // An empty array skips the notify, which leaves only the header row the adaptor always
            // shows.
            if (list.size() > 0) {
                my_vehicle_info_adaptor.notifyDataSetChanged();
            }
        } catch (Exception e) {
            Log.d("json", "set_Recyler_View: " + e.getMessage());
        }
    }

    /**
     * Maps one vehicle to the keys the adaptor reads (make_V, modle_V, year_V, VIN); if any field
     * is missing, the call throws and null is returned instead of a map.
     */
    private HashMap<String, String> add_List_Item(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("make_V", jsonObject.getString("Make"));
                hashMap.put("modle_V", jsonObject.getString("Model"));
                hashMap.put("year_V", jsonObject.getString("VehYear"));
                hashMap.put("VIN", jsonObject.getString("VIN"));
                return hashMap;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /*
     * Handle onKeyListener*/
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The root view must hold focus to receive key events, so it is made focusable in touch
        // mode and focused first.
        this.getView().setFocusableInTouchMode(true);
        this.getView().requestFocus();
        this.getView().setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only key-down is handled; key-up and other actions fall through to the false
                // return.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    //noinspection SwitchStatementWithTooFewBranches
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:

                            // handle back button
                            try {
                                ((Drawer) getActivity()).getFragment(new DashBoard_New(), -2);
                            } catch (NullPointerException ignored) {
                            }
                            // Returning true consumes the back key-down, even when the cast or
                            // call threw a NullPointerException that was ignored.
                            return true;

                    }

                }

                return false;
            }
        });
    }

}

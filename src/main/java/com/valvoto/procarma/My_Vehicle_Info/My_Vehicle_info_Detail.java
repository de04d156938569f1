/*
 * Shows the document history of the vehicle whose VIN is stored in "my_prefs", as a two-column
 * grid of document cards. onViewCreated sends a myvehicledetail request for that VIN.
 * update_Response turns the vehiclehistory array into maps keyed by the public constants, which
 * My_Vehicle_Info_Detail_Adaptor also reads. Tapping a card opens its PDF in a browser and sends a
 * myvehiclebacklog request for the card's VehicleInfoID. Both requests are built by
 * getHashmap_Values, which records the request kind in strWebData; update_Response uses that field
 * to drop the backlog reply.
 */
package com.valvoto.procarma.My_Vehicle_Info;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvoto.procarma.Navigation_Drawer.Open_External_URl;
import com.valvoto.procarma.Network_Volley.IsAdmin;
import com.valvoto.procarma.Network_Volley.Json_Callback;
import com.valvoto.procarma.Network_Volley.Json_Response;
import com.valvoto.procarma.R;
import com.valvoto.procarma.Service_Plan.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;

import net.bohush.geometricprogressview.GeometricProgressView;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * Display the document history of the selected vehicle
 * i.e. a picture per document that opens its PDF*/

public class My_Vehicle_info_Detail extends Fragment implements Json_Callback {
    private View view;
    private boolean isView;
    private JSONObject jsonObject;
    private TextView tvNoData;
    private GeometricProgressView progressView;
    private RecyclerView recyclerView;
    private SharedPreferences sharedPreferences;
    private My_Vehicle_Info_Detail_Adaptor myVehicleInfoAdaptor;
    ArrayList<HashMap<String, String>> list;
    /**
     * Map keys for one document entry; the adaptor reads them through these constants, so both
     * sides use the same keys.
     */
    public static final String IMAGE_URL = "image_url";
    public static final String DOC_NAME = "doc_name";
    public static final String PDF_URL = "pdf_url";
    public static final String VEHICLE_INFO_ID = "VehicleInfoID";
    /**
     * strVehicleInfoID must be set before getHashmap_Values builds a backlog request; strWebData
     * names the last request built.
     */
    private String strVehicleInfoID = "", strWebData = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Unlike the vehicle list, the layout is inflated fresh each time, so each new view sends
        // a new request.
        view = inflater.inflate(R.layout.my_vehicle_info_detail, container, false);
        sharedPreferences = getActivity().getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
        initWidgets(view);
        isView = true;
        return view;
    }

    private void initWidgets(View view) {
        progressView = view.findViewById(R.id.progressView);
        tvNoData = view.findViewById(R.id.tvNo_Data);
        recyclerView = view.findViewById(R.id.rv_Profile);
        // Two cards per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
    }

    @Override
    public void onViewCreated(@NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new list for each view; the adapter is attached only once the response is parsed.
        list = new ArrayList<>();
        new Json_Response(getActivity(), progressView, getHashmap_Values("data")).call_Webservices(this);
        recyclerView.addOnItemTouchListener(

                new RecyclerItemClickListener(getActivity(), recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Taken from the tapped entry before the request is built, because
                        // getHashmap_Values reads this field.
                        strVehicleInfoID = list.get(position).get(VEHICLE_INFO_ID);

                        new Open_External_URl(getActivity()).openLinkIn_Browser(list.get(position).get(PDF_URL));
                        // Building this request sets strWebData to vehilceinfo, so update_Response
                        // discards its reply.
                        new Json_Response(getActivity(), progressView, getHashmap_Values("vehilceinfo")).call_Webservices(My_Vehicle_info_Detail.this);
                        // The indicator is hidden right after sending, without waiting for the
                        // reply.
                        progressView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLongItemClick(View view, int position) {

                    }
                })
        );

    }

    private HashMap<String, String> getHashmap_Values(String data) {
        strWebData = data;
        HashMap<String, String> hashMap = new HashMap<>();
        // The match ignores case; any other string, such as vehilceinfo, builds the backlog
        // request.
        if (data.equalsIgnoreCase("data")) {
            hashMap.put("function", "myvehicledetail");
            // If no VIN has been stored, an empty string is sent.
            hashMap.put("VIN", sharedPreferences.getString("VIN", ""));
        } else {
            hashMap.put("function", "myvehiclebacklog");
            hashMap.put("VehicleInfoID", strVehicleInfoID);
        }
        return new IsAdmin(getActivity()).hashMap_Params(hashMap);

    }

    @Override
    public void update_Response(JSONObject response) {
        this.jsonObject = response;
        if (jsonObject != null) {
            try {
                // The check relies on strWebData, which names the last request built, not
                // necessarily the one this reply answers.
                if (strWebData.equalsIgnoreCase("vehilceinfo"))
                    return;
                if (jsonObject.getInt("success") == 1) {
                    set_Recyler_View();
                } else {
                    // A success value other than 1 shows the server's message in place of the
                    // grid.
                    tvNoData.setVisibility(View.VISIBLE);
                    tvNoData.setText(jsonObject.getString("message"));
                }
            } catch (Exception e) {
                Log.d("json", "update_Response: " + e.getMessage());
            }
        }
    }

    public void set_Recyler_View() {
        Log.d("json", "set_Recyler_View: ");
        try {
            // Each entry must carry all four fields; one missing field throws and skips the
            // adapter set-up below, so no cards appear.
            JSONArray jsonArray = jsonObject.getJSONArray("vehiclehistory");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put(DOC_NAME, jsonObject.getString("document_type_name"));
                hashMap.put(PDF_URL, jsonObject.getString("full_url"));
                hashMap.put(IMAGE_URL, jsonObject.getString("default_image_url"));
                hashMap.put(VEHICLE_INFO_ID, jsonObject.getString("VehicleInfoID"));
                list.add(hashMap);
            }
            // The adapter is created only after the loop, so it sees the full list at once; an
            // empty array gives an empty grid with no message.
            myVehicleInfoAdaptor = new My_Vehicle_Info_Detail_Adaptor(getActivity(), list);
            recyclerView.setAdapter(myVehicleInfoAdaptor);
        } catch (Exception e) {
            Log.d("json", "set_Recyler_View: " + e.getMessage());
        }
    }
}

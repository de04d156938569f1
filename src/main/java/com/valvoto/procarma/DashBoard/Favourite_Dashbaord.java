/*
 * Shows a grid of favourite tiles read from the "fav_dashboard_Array" JSON string saved in
 * "my_prefs". set_Recyler_View turns each JSON object into a map of eight string fields. The keys
 * are the public constants below, and Favourite_Dashbaord_Adaptor reads its tiles back by those
 * same keys. The grid has two columns, and the span lookup asks the adaptor for each tile's view
 * type. A floating button is hidden while this fragment lives and shown again in onDestroy. A
 * back-key press swaps in DashBoard_New through the hosting Drawer.
 */
package com.valvoto.procarma.DashBoard;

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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvoto.procarma.Navigation_Drawer.Drawer;
import com.valvoto.procarma.Navigation_Drawer.Hide_Show_Xp_FloatBtn;
import com.valvoto.procarma.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Favourite_Dashbaord extends Fragment  {

    /**
     * Fetched in onCreateView, which runs before onViewCreated calls set_Recyler_View, the only
     * reader.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Assigned only after the whole JSON array parses, and the span lookup dereferences it.
     */
    private Favourite_Dashbaord_Adaptor favourite_dashbaord_adaptor;
    private RecyclerView recyclerView;
    private JSONObject jsonObject;
    private JSONArray jsonArray;

    /**
     * Each constant is both the JSON key read from preferences and the map key the adaptor reads,
     * so renaming one changes both sides.
     */
    public static final String Favourite_ROW_NO="RowNo";
    public static final String Favourite_TOTAL_ROW="TotalRow";
    public static final String Favourite_TITLE="Title";
    public static final String Favourite_NORMAL_IMAGE="NormalImage";
    public static final String Favourite_CLIKED_IMAGE="ClickedImage";
    public static final String Favourite_POSITION="Position";
    public static final String Favourite_ACTION="Action";
    public static final String Favourite_ACTION_URL="ActionUrl";


    private TextView tvNo_Data;
    private AVLoadingIndicatorView progressbar;
    ArrayList<HashMap<String, String>> listFavourites;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.favourite_dashboard, container, false);

        // The host activity must be attached here, since getActivity() is dereferenced directly.
        sharedPreferences= getActivity().getSharedPreferences("my_prefs", Context.MODE_PRIVATE);


        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with showXp_FloatingBtn in onDestroy so the button returns when this fragment
        // goes away.
        new Hide_Show_Xp_FloatBtn(getActivity()).hideXp_FloatingBtn();

        recyclerView=view.findViewById(R.id.recyclerview);
        // Two columns; a span size of 2 makes a tile fill the row.
        GridLayoutManager gridLayoutManager= new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // Single-item rows take the full width, others share the row
            @Override
            public int getSpanSize(int position) {
                // For example, a tile whose TotalRow is "1" is TYPE_HIGH and gets span 2, while
                // two tiles with TotalRow "2" are TYPE_LOW, get span 1 each, and share a row.
                switch (favourite_dashbaord_adaptor.getItemViewType(position)) {
                    case Favourite_Dashbaord_Adaptor.TYPE_LOW:
                        return 1;
                    case Favourite_Dashbaord_Adaptor.TYPE_HIGH:
                        return 2;
                }

                return -1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adaptor keeps this same list object, so it must exist before set_Recyler_View fills
        // it.
        listFavourites = new ArrayList<>();
        set_Recyler_View();

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        new Hide_Show_Xp_FloatBtn(getActivity()).showXp_FloatingBtn();

    }


    private void set_Recyler_View(){

        try {
            // With no saved value the default empty string is not a JSON array, so the constructor
            // throws and the catch below leaves the grid without an adaptor.
            jsonArray = new JSONArray(sharedPreferences.getString("fav_dashboard_Array", ""));



            for (int i = 0; i < jsonArray.length(); i++) {
                // This shadows the unused jsonObject field; each element must be an object or
                // getJSONObject throws.
                JSONObject jsonObject =jsonArray.getJSONObject(i);

                HashMap<String, String> hashMap_Items = new HashMap<>();


                // getString throws when a key is absent, so a single tile missing any of the eight
                // keys abandons the whole list before the adaptor is set.
                hashMap_Items.put(Favourite_ROW_NO, jsonObject.getString(Favourite_ROW_NO));
                hashMap_Items.put(Favourite_TOTAL_ROW, jsonObject.getString(Favourite_TOTAL_ROW));
                hashMap_Items.put(Favourite_TITLE, jsonObject.getString(Favourite_TITLE));
                hashMap_Items.put(Favourite_CLIKED_IMAGE, jsonObject.getString(Favourite_CLIKED_IMAGE));
                hashMap_Items.put(Favourite_NORMAL_IMAGE, jsonObject.getString(Favourite_NORMAL_IMAGE));
                hashMap_Items.put(Favourite_POSITION, jsonObject.getString(Favourite_POSITION));
                hashMap_Items.put(Favourite_ACTION_URL, jsonObject.getString(Favourite_ACTION_URL));
                hashMap_Items.put(Favourite_ACTION, jsonObject.getString(Favourite_ACTION));

                listFavourites.add(hashMap_Items);

            }




            //Set values to the adaptor of the Recycler View
            favourite_dashbaord_adaptor = new Favourite_Dashbaord_Adaptor(getActivity(), listFavourites);
            recyclerView.setAdapter(favourite_dashbaord_adaptor);

        } catch (Exception e) {
            // Any parse failure ends here, and the grid stays empty.
            Log.d("json error", e.getMessage());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The root view must be focusable and hold focus, or its key listener never receives the
        // back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacting only to ACTION_DOWN runs the swap once per press. Returning true
                // consumes the back key, so the default back handling does not also run.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {

                    ((Drawer) getActivity()).getFragment(new DashBoard_New(), -2);

                    return true;
                }
                return false;
            }
        });
    }
}

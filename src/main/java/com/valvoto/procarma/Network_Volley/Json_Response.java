/*
 * Each instance holds one request's activity, progress view and parameters. call_Webservices sends
 * them through HttpStringRequest and always ends in Json_Callback.update_Response, on success and
 * on failure alike. Every instance shares one static Volley RequestQueue built on the application
 * context, and getRequestQueue rebuilds it only when that context changes.
 */
package com.valvoto.procarma.Network_Volley;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import static com.valvoto.procarma.Login_Stuffs.Login_Contstant.WEB_SERVICE_URL;

/**
 * Posts the map to the web service and hands the answer, parsed, to the callback (null when the
 * request fails or the answer is not JSON). The given view is shown while the request runs and hidden
 * after.
 */
public class Json_Response {
    /**
     * Shared by every instance and guarded by the synchronized getRequestQueue.
     */
    private static RequestQueue requestQueue;
    /**
     * The application context the queue was built on, compared by identity to detect a different
     * one.
     */
    private static Context queueContext;
    private Activity activity;
    private View view;
    private HashMap<String, String> params;

    public Json_Response(Activity activity, View view, HashMap<String, String> params) {
        this.activity = activity;
        this.view = view;
        this.params = params;
    }

    public void call_Webservices(final Json_Callback callback) {
        if (view != null)
            view.setVisibility(View.VISIBLE);
        // Values missing from the stored session (null) are sent empty: Volley refuses null values.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // The caller's map is rewritten in place, so after this call its null values read as
            // empty strings.
            if (entry.getValue() == null)
                entry.setValue("");
        }
        HttpStringRequest request = new HttpStringRequest(WEB_SERVICE_URL, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (view != null)
                    view.setVisibility(View.GONE);
                // Stays null when the body is not valid JSON, so the callback then gets null
                // exactly as it does for a network error.
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                } catch (JSONException e) {
                    Log.d("json", "call_Webservices: " + e.getMessage());
                }
                // Volley delivers both listeners on the main thread, so the callback may touch
                // views directly.
                callback.update_Response(jsonObject);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (view != null)
                    view.setVisibility(View.GONE);
                Log.d("json", "call_Webservices: " + error);
                callback.update_Response(null);
            }
        });
        getRequestQueue(activity).add(request);
    }

    public static synchronized RequestQueue getRequestQueue(Context context) {
        Context appContext = context.getApplicationContext();
        // For example, a second call from another activity of the same app yields the same
        // application context and reuses the existing queue.
        if (requestQueue == null || queueContext != appContext) {
            if (requestQueue != null)
                requestQueue.stop();
            requestQueue = Volley.newRequestQueue(appContext);
            queueContext = appContext;
        }
        return requestQueue;
    }
}

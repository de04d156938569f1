/*
 * Volley string request always sent as POST whose form parameters are the caller's map, falling
 * back to StringRequest's own getParams() when that map is null.
 */
package com.valvoto.procarma.Network_Volley;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class HttpStringRequest extends StringRequest {

    private Map<String, String> mParams;

    public HttpStringRequest(String url, HashMap<String, String> params, Response.Listener<String> listener, Response.ErrorListener errorListener) {

        super(Method.POST, url, listener, errorListener);

        mParams = params;

    }

    @Override

    protected Map<String, String> getParams() throws AuthFailureError {

        if(mParams != null){
            return mParams;
        }

        return super.getParams();



    }
}

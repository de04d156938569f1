/*
 * Callback that receives one JSONObject through update_Response.
 */
package com.valvoto.procarma.Network_Volley;

import org.json.JSONObject;

public interface Json_Callback {
    public void update_Response(JSONObject json_object);
}

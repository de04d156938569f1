/*
 * Login screen for a contract number and password. initWidgets colours the screen from values
 * Landing_Activity saved. onClick validates both fields, disables the button and posts a "login"
 * request through Json_Response, which answers in update_Response. On success
 * LoginSession_Customer is given the returned user, then IsAdmin's isAdmin_or_Customer picks
 * Drawer_Admin or Drawer. On failure the server's message is shown and the button works again.
 */
package com.valvoto.procarma.Login_Stuffs;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.valvoto.procarma.DrawerStuff.Drawer_Admin;
import com.valvoto.procarma.Navigation_Drawer.Check_EditText;
import com.valvoto.procarma.Navigation_Drawer.Drawer;
import com.valvoto.procarma.Network_Volley.IsAdmin;
import com.valvoto.procarma.Network_Volley.Json_Callback;
import com.valvoto.procarma.Network_Volley.Json_Response;
import com.valvoto.procarma.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import static com.valvoto.procarma.Login_Stuffs.Landing_Activity.BACKGROUND_COLOR;
import static com.valvoto.procarma.Login_Stuffs.Landing_Activity.LOGIN_BUTTON_COLOR;
import static com.valvoto.procarma.Login_Stuffs.Login_Contstant.CONTRACT_NO;
import static com.valvoto.procarma.Login_Stuffs.Login_Contstant.MY_PREFS;

/**
 * Acts as its own Json_Callback, so every login response arrives in update_Response.
 */
public class Login_New extends AppCompatActivity implements View.OnClickListener, Json_Callback {
    private TextInputLayout tilContractNo, tilPassword;
    private EditText edtContractNo, edtPassword;
    private Button loginBtn;
    private ProgressBar progressBar;
    /**
     * Package-private. Opened in onCreate before initWidgets reads the colours from it.
     */
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);
        sharedPreferences = getSharedPreferences(MY_PREFS, MODE_PRIVATE);
        initWidgets();
    }

    private void initWidgets() {
        tilContractNo = findViewById(R.id.til_Login_ContractNo);
        tilPassword = findViewById(R.id.til_Login_Password);
        edtContractNo = findViewById(R.id.edtLogin_ContractNo);
        edtPassword = findViewById(R.id.edtLogin_Password);
        loginBtn = findViewById(R.id.btnLogin_New);
        progressBar = findViewById(R.id.pbLogin);
        //colours stored by Landing_Activity
        findViewById(R.id.layout_Login_Parent).setBackgroundColor(Color.parseColor(sharedPreferences.getString(BACKGROUND_COLOR, "#ffffff")));
        loginBtn.setBackgroundColor(Color.parseColor(sharedPreferences.getString(LOGIN_BUTTON_COLOR, "#BE1E2D")));
        loginBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnLogin_New) {
            Check_EditText check = new Check_EditText(Login_New.this);
            // Because of ||, the password is checked only when the contract number passes, and the
            // first failure stops the click.
            if (!check.checkUserame(edtContractNo, tilContractNo, "") || !check.checkUserame(edtPassword, tilPassword, ""))
                return;
            // Stays disabled until a response arrives, so a second tap cannot send another login.
            // update_Response enables it again first thing.
            loginBtn.setEnabled(false);
            HashMap<String, String> map = new HashMap<>();
            map.put("function", "login");
            // The contract number is trimmed, but the password is sent exactly as typed, spaces
            // included.
            map.put(CONTRACT_NO, edtContractNo.getText().toString().trim());
            map.put("password", edtPassword.getText().toString());
            new IsAdmin(Login_New.this).hashMap_Params(map);
            // progressBar goes to Json_Response, and this activity is the callback.
            new Json_Response(Login_New.this, progressBar, map).call_Webservices(Login_New.this);
        }
    }

    @Override
    public void update_Response(JSONObject jsonObject) {
        loginBtn.setEnabled(true);
        Log.d("json interface login", String.valueOf(jsonObject));
        // A null response gets a generic network toast, and the user can tap again.
        if (jsonObject == null) {
            Toast.makeText(this, "Network error, please try again", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // Any success value other than 1 counts as failure. A missing "success", "user" or
            // "message" throws JSONException, which is only logged; the button has already been
            // enabled again.
            if (jsonObject.getInt("success") == 1) {
                // Built with the "user" object before the IsAdmin check below picks the next
                // screen.
                new LoginSession_Customer(this, jsonObject.getJSONObject("user"));
                Intent intent;
                if (new IsAdmin(this).isAdmin_or_Customer())
                    intent = new Intent(this, Drawer_Admin.class);
                else
                    intent = new Intent(this, Drawer.class);
                startActivity(intent);
                // Finishing removes the login screen, so Back from the home screen does not return
                // here.
                finish();
            } else {
                // The server's message goes both under the password field and into a toast.
                tilPassword.setError(jsonObject.getString("message"));
                Toast.makeText(this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Log.d("json", "update_Response: " + e.getMessage());
        }
    }
}

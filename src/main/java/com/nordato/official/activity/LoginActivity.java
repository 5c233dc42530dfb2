/*
 * Acts as the entry screen. With a stored hash it forwards to Home at once, without inflating its
 * layout. Otherwise it reads the mobile and password and posts them with the device id. A success
 * answer stores the mobile, the returned hash and the refer code, which makes isLoggedIn true,
 * then opens Home. An error answer shows as a toast, and a network failure shows as an ErrorCustom
 * dialog.
 */
package com.nordato.official.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.nordato.official.CallBacks;
import com.nordato.official.R;
import com.nordato.official.app.ErrorCustom;
import com.nordato.official.utils.RequestHandler;
import com.nordato.official.utils.SharedPrefManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import static com.nordato.official.constant.Constants.URL_LOGIN;

/**
 * The launcher: logs the user in by mobile and password. A logged-in user goes straight to Home.
 */
public class LoginActivity extends AppCompatActivity {

    private EditText etMobile;
    private EditText etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning before setContentView leaves the two fields null, but no click listener is
        // bound on this path, so nothing reads them.
        if (SharedPrefManager.getInstance(this).isLoggedIn()) {
            openHome();
            return;
        }
        setContentView(R.layout.activity_login);

        etMobile = findViewById(R.id.etMobile);
        etPassword = findViewById(R.id.etPassword);
        findViewById(R.id.btnLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    /**
     * Both values are trimmed first, so input of only spaces counts as empty: a toast shows and no
     * request is sent.
     */
    private void login() {
        // These are final so that getParams, which Volley calls later, sends the values read at
        // click time.
        final String mobile = etMobile.getText().toString().trim();
        final String password = etPassword.getText().toString().trim();
        if (mobile.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, "Mobile And Password Required!", Toast.LENGTH_SHORT).show();
            return;
        }

        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_LOGIN,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (obj.getBoolean("error")) {
                                Toast.makeText(LoginActivity.this, obj.getString("message"), Toast.LENGTH_LONG).show();
                            } else {
                                // The hash must be stored before Home opens, because Home's login
                                // check reads it in onCreate; apply updates the in-memory
                                // preferences at once.
                                SharedPrefManager.getInstance(LoginActivity.this).userLogin(mobile, obj.getString("hash"), obj.getInt("refer"));
                                openHome();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        new ErrorCustom(LoginActivity.this, true, false, "Something Went Wrong!" + error);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("mobile", mobile);
                params.put("password", password);
                // "aid" is the Android ID; the login test expects the server to record it on the
                // first login.
                params.put("aid", CallBacks.getInstance(LoginActivity.this).getImei());
                return params;
            }
        };
        RequestHandler.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * finish removes the login screen, so back from Home does not return to it.
     */
    private void openHome() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}

/*
 * Builds a GET URL from the user-data path, the stored credentials query and a column selector,
 * and queues it on the shared RequestHandler. An error flag in the reply shows the server's
 * message as a toast. A status other than 1 shows the exit warning from CallBacks. A parse failure
 * is only logged.
 */
package com.nordato.official.app;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.nordato.official.CallBacks;
import com.nordato.official.utils.RequestHandler;
import com.nordato.official.utils.SharedPrefManager;

import org.json.JSONException;
import org.json.JSONObject;

import static com.nordato.official.constant.Constants.API_USER_DATA;

/**
 * Asks once, at construction, for the account's status column. Any status but 1 (active) blocks
 * the account with a warning that ends the app.
 */
public class AccountStatus {

    public AccountStatus(final Activity activity) {

        // For mobile 01711000001 this reads API_USER_DATA + "?email=01711000001&hash=" + encoded
        // hash + "&column=status".
        String url = API_USER_DATA + SharedPrefManager.getInstance(activity).getUsernameHash() + "&column=status";

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.getBoolean("error")) {
                        Toast.makeText(activity, obj.getString("message"), Toast.LENGTH_LONG).show();
                    } else if (obj.getInt("status") != 1) {
                        CallBacks.showExit(activity, "Account Blocked!", "This Account Is Blocked");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure only toasts; the app keeps running.
                Toast.makeText(activity, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        RequestHandler.getInstance(activity).addToRequestQueue(stringRequest);
    }
}

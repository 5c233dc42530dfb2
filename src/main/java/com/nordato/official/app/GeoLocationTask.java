/*
 * Sends a GET to the geolocation endpoint through the shared queue and compares the reply's
 * "country" field with APP_COUNTRY. Any other value brings up the exit warning, which cannot be
 * cancelled. A reply without the field is only logged, and a network error only toasts; in both
 * cases the app keeps running.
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

import org.json.JSONException;
import org.json.JSONObject;

import static com.nordato.official.constant.Constants.APP_COUNTRY;
import static com.nordato.official.constant.Constants.GEO_LOCATION;

/**
 * Asks once, at construction, for the country of the caller's address. Outside the country that
 * the app serves, a warning that ends the app shows.
 */
public class GeoLocationTask {

    public GeoLocationTask(final Activity activity) {

        StringRequest stringRequest = new StringRequest(Request.Method.GET, GEO_LOCATION, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    String country = new JSONObject(response).getString("country");
                    // The comparison is exact and case-sensitive; MatchQuizTest sets "XX" for the
                    // test address to reach the warning.
                    if (!APP_COUNTRY.equals(country)) {
                        CallBacks.showExit(activity, "Not Available!", "This App Is Not For Your Country");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(activity, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        RequestHandler.getInstance(activity).addToRequestQueue(stringRequest);
    }
}

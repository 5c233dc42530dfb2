/*
 * Checks whether the device id stored for this account matches the current device, and blocks use
 * of the app if it does not. The constructor builds a GET request to API_USER_DATA with the
 * username hash and "&column=aid", queues it, and does all further work in the callbacks. A reply
 * with "error" false leads to the id comparison. A reply with "error" true shows the server's
 * message as a toast, and a network failure shows the error message as a toast.
 */
package com.nordato.official.app;

import android.content.Context;
import android.graphics.Color;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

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

public class CheckDevice {

    public CheckDevice(final Context ctx) {

        String url = API_USER_DATA+ SharedPrefManager.getInstance(ctx).getUsernameHash()+"&column=aid";

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject obj = new JSONObject(response);

                    // getBoolean throws if "error" is missing, and the catch only logs it, so the
                    // user sees nothing.
                    if(!obj.getBoolean("error")){

                        // The device id stored for the account must match this device
                        String deviceId = CallBacks.getInstance(ctx).getImei();
                        String storedId = obj.getString("aid");
                        // The match is exact string equality. When the ids match, nothing is
                        // shown.
                        if (!deviceId.equals(storedId)){
                            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(ctx, SweetAlertDialog.WARNING_TYPE);
                            sweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                            sweetAlertDialog.setTitleText("Duplicate Account Detect!");
                            sweetAlertDialog.setContentText("This Account Not For This Device");
                            // With cancel turned off, Back cannot close the warning, so the
                            // confirm button is the only way out.
                            sweetAlertDialog.setCancelable(false);
                            sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                    // Terminates the whole process, not just the current activity.
                                    System.exit(0);
                                }
                            });
                            sweetAlertDialog.show();
                        }

                    }else{
                        Toast.makeText(ctx,obj.getString("message"),Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // Malformed replies are only logged, and the app carries on as if the check
                    // had passed.
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(ctx,error.getMessage(),Toast.LENGTH_LONG).show();

            }
        });
        RequestHandler.getInstance(ctx).addToRequestQueue(stringRequest);

    }


}

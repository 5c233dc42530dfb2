/*
 * Asks APP_API for the app's status and reacts with either a maintenance block or an update
 * prompt. The constructor queues a GET request, and the callback reads the first object of the
 * "datas" array. A maintenance flag of 1 takes precedence and shows a non-cancelable dialog whose
 * button exits the process. Otherwise the server "version" string is compared with CallBacks'
 * appVersionName, and any difference shows the lyt_update dialog. The context must be an Activity,
 * because the update path casts it to one.
 */
package com.nordato.official.app;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.nordato.official.CallBacks;
import com.nordato.official.R;
import com.nordato.official.utils.RequestHandler;

import org.json.JSONException;
import org.json.JSONObject;

import static com.nordato.official.constant.Constants.APP_API;

public class CheckUpdate {

    public CheckUpdate(final Context ctx) {

        StringRequest stringRequest = new StringRequest(Request.Method.GET, APP_API+"?mp=[0]", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject obj = new JSONObject(response);

                    if (!obj.getBoolean("error")) {
                        // getJSONObject(0) throws if "datas" is empty. The catch only logs this,
                        // so no dialog appears.
                        JSONObject appJson = obj.getJSONArray("datas").getJSONObject(0);
                        // All four keys are read before any branch. A missing "dlink" therefore
                        // aborts even the maintenance check.
                        int maintenance = appJson.getInt("maintance");
                        int forceUpdate = appJson.getInt("forcem");
                        String version = appJson.getString("version");
                        String dlink = appJson.getString("dlink");

                        if (maintenance == 1) {
                            AlertDialog alertDialog = new AlertDialog.Builder(ctx).create();
                            alertDialog.setTitle(" ");
                            alertDialog.setCancelable(false);
                            alertDialog.setMessage("App Under Maintenance. We will be back soon");
                            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "CLOSE", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Exits the whole process, so the app cannot be used while
                                    // maintenance is 1.
                                    System.exit(0);
                                }
                            });
                            alertDialog.show();
                        }
                        else if (!version.equals(CallBacks.getInstance(ctx).appVersionName())) {

                            final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(ctx);
                            // Declared before creation so the "Later" button's listener can
                            // capture it and dismiss it.
                            final AlertDialog alertDialog;
                            // When forceUpdate is 1 the dialog ignores back presses and outside
                            // touches. Any other value leaves it cancelable.
                            if (forceUpdate==1) {
                                alertBuilder.setCancelable(false);
                            }
                            // The cast throws ClassCastException if ctx is not an Activity. The
                            // view is inflated with no parent and is handed to the builder
                            // afterwards.
                            View view = ((Activity) ctx).getLayoutInflater().inflate(R.layout.lyt_update, null);
                            alertBuilder.setView(view);
                            alertDialog = alertBuilder.create();
                            // Clears the default window background so only the inflated layout
                            // draws.
                            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            // The dialog is shown before its text and buttons are set up. This
                            // works because the views already exist in view from the inflation.
                            alertDialog.show();

                            TextView tvText = view.findViewById(R.id.tvText);
                            tvText.setText("New Version Available " + version);

                            // "Later" is only offered when the update is not forced
                            Button btnLater = view.findViewById(R.id.later);
                            // When the update is forced, btnLater keeps whatever visibility the
                            // layout gives it and gets no click listener.
                            if (forceUpdate!=1) {
                                btnLater.setVisibility(View.VISIBLE);

                                btnLater.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        alertDialog.dismiss();
                                    }
                                });

                            }

                            Button btnUpdate = view.findViewById(R.id.update);
                            btnUpdate.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Opens dlink with ACTION_VIEW without dismissing the dialog,
                                    // so the dialog is still there when the user returns. An
                                    // unhandled URI makes startActivity throw
                                    // ActivityNotFoundException.
                                    Uri uri = Uri.parse(dlink);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    ctx.startActivity(intent);

                                }
                            });


                        }

                    } else {
                        // A reply with "error" true shows only the server's message, and no
                        // version check runs.
                        Toast.makeText(ctx, obj.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // A network failure opens a cancelable error dialog that does not finish the
                // activity and shows the error's string form.
                new ErrorCustom(ctx,true,false,""+error);

            }
        });
        RequestHandler.getInstance(ctx).addToRequestQueue(stringRequest);


    }
}

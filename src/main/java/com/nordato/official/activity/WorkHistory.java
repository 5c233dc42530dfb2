/*
 * Shows the signed-in user's income history as a scrolling list. onCreate sets up the layout and a
 * vertical RecyclerView, then queues a GET request through RequestHandler and returns before any
 * reply arrives. The success callback turns each entry of the "items" array into a
 * TransctionItems, collects them in mTItems and only then attaches a TransctionAdapter. Both
 * callbacks hide the loading indicator, and the failure callback also opens an ErrorCustom dialog.
 */
package com.nordato.official.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.nordato.official.R;
import com.nordato.official.app.CustomHeaderInt;
import com.nordato.official.app.ErrorCustom;
import com.nordato.official.model.TransctionAdapter;
import com.nordato.official.model.TransctionItems;
import com.nordato.official.utils.RequestHandler;
import com.nordato.official.utils.SharedPrefManager;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.nordato.official.constant.Constants.INCOME_HISTORY;

public class WorkHistory  extends AppCompatActivity {

    /**
     * Hidden in both the success and the failure callback, so it disappears once the request
     * finishes either way.
     */
    AVLoadingIndicatorView avLoadingIndicatorView;
    private RecyclerView tRecyclerView;
    private TransctionAdapter mTAdapter;
    private ArrayList<TransctionItems> mTItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_history);

        new CustomHeaderInt(this,"Income History");

        avLoadingIndicatorView = findViewById(R.id.avLoadingWorkHistory);

        tRecyclerView = findViewById(R.id.RecyclerWorkTransaction);
        // Tells RecyclerView that changes to the adapter's contents never change the view's own
        // size, so it can skip a full relayout.
        tRecyclerView.setHasFixedSize(true);
        tRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Created before the request is queued so the response callback has a list to add to.
        mTItems =new ArrayList<>();

        // Declared final so the anonymous response listener can capture it.
        final TextView tvNoData = findViewById(R.id.tv_no_data);

        // The URL is INCOME_HISTORY followed directly by the string from getUsernameHash. The body
        // is null because this is a GET.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, INCOME_HISTORY+ SharedPrefManager.getInstance(this).getUsernameHash(), null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Throws JSONException if "items" is missing or is not an array, which sends
                    // control to the catch block below.
                    JSONArray jsonArray = response.getJSONArray("items");

                    for(int i =0;i<jsonArray.length();i++){

                        JSONObject object = jsonArray.getJSONObject(i);
                        // Each getString throws if its key is missing. One bad entry therefore
                        // aborts the loop: if entry 3 lacks "cpc", entries 0 to 2 are added but no
                        // adapter is set, and the catch shows the empty state.
                        String txt_work = object.getString("name");
                        String txt_income = object.getString("cpc");
                        String txt_Times = object.getString("date");
                        String txt_type = object.getString("type");

                        mTItems.add(new TransctionItems(txt_work,txt_income,txt_Times,txt_type));
                    }
                    // The adapter is set only after the loop, so a partly filled list is never
                    // shown. An empty "items" array shows the no-data text.
                    mTAdapter = new TransctionAdapter(WorkHistory.this,mTItems);
                    tRecyclerView.setAdapter(mTAdapter);
                    if (mTItems.isEmpty()) {
                        tvNoData.setVisibility(View.VISIBLE);
                        tRecyclerView.setVisibility(View.GONE);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();

                    // Missing or malformed list: show the empty state instead
                    tvNoData.setVisibility(View.VISIBLE);
                    tRecyclerView.setVisibility(View.GONE);

                }
                // Runs after both a full parse and a caught parse failure.
                avLoadingIndicatorView.setVisibility(View.GONE);

            }


        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                avLoadingIndicatorView.setVisibility(View.GONE);
                // The error's string form is appended directly, so the text reads like "Something
                // Went Wrong!" followed by the error's toString. The dialog is not cancelable, and
                // finish is false, so its button only dismisses it.
                new ErrorCustom(WorkHistory.this,false,false,"Something Went Wrong!"+error);

            }
        });

        RequestHandler.getInstance(this).addToRequestQueue(request);
    }
}

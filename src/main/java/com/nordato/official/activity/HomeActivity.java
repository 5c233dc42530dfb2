/*
 * Sends a logged-out user to the login screen, then starts the update and device checks and wires
 * the home buttons. Three buttons open other screens with intents built once in onCreate. The quiz
 * button first posts the stored mobile and hash to the quiz-start endpoint. Only a success answer
 * opens MatchQuizActivity, carrying the target, points and token from the reply. Requests go
 * through the one shared RequestHandler queue, and their answers arrive on Volley's main-thread
 * callbacks.
 */
package com.nordato.official.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.nordato.official.CallBacks;
import com.nordato.official.R;
import com.nordato.official.app.CheckDevice;
import com.nordato.official.app.CheckUpdate;
import com.nordato.official.app.ErrorCustom;
import com.nordato.official.utils.RequestHandler;
import com.nordato.official.utils.SharedPrefManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import static com.nordato.official.constant.Constants.MATH_START;

/**
 * Runs the update and device checks and opens the app's screens.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Check the login state of the user
        CallBacks.loginAuth(this);

        // Both objects are built only for their effects and are not kept in any field.
        new CheckUpdate(this);
        new CheckDevice(this);

        findViewById(R.id.btnMathQuiz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMathQuiz();
            }
        });
        // Each intent is built here, so the REFER extra holds the value stored when the screen was
        // created, not the value at the time of the click.
        openOnClick(R.id.btnIncomeHistory, new Intent(this, WorkHistory.class));
        openOnClick(R.id.btnPaymentHistory, new Intent(this, PaymentHistory.class));
        openOnClick(R.id.btnRefer, new Intent(this, ReferActivity.class)
                .putExtra("REFER", SharedPrefManager.getInstance(this).getRefer()));
    }

    /**
     * The intent is final so that the anonymous listener can capture it; every click starts that
     * same intent.
     */
    private void openOnClick(int buttonId, final Intent intent) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(intent);
            }
        });
    }

    // The quiz takes its target, points and first token from the server
    private void startMathQuiz() {
        // The body carries the stored mobile and hash, and the reply's error flag chooses between
        // an error dialog and the quiz.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, MATH_START,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            // An error answer shows a cancelable dialog with finish false, so Home
                            // stays open.
                            if (obj.getBoolean("error")) {
                                CallBacks.showError(HomeActivity.this, obj.getString("message"), true, false);
                            } else {
                                // getInt throws JSONException when a key is missing or not a
                                // number; the catch below then only logs it and no screen opens.
                                startActivity(new Intent(HomeActivity.this, MatchQuizActivity.class)
                                        .putExtra("TARGET", obj.getInt("target"))
                                        .putExtra("BONUS_CPC", obj.getInt("bonus_cpc"))
                                        .putExtra("TOKEN", obj.getInt("token"))
                                        .putExtra("CPC", obj.getInt("cpc")));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        new ErrorCustom(HomeActivity.this, true, false, "Something Went Wrong!" + error);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The mobile goes under the key "email", the same name getUsernameHash uses in its
                // query string.
                params.put("email", SharedPrefManager.getInstance(HomeActivity.this).getMobile());
                params.put("hash", SharedPrefManager.getInstance(HomeActivity.this).getUserHash());
                return params;
            }
        };
        RequestHandler.getInstance(this).addToRequestQueue(stringRequest);
    }
}

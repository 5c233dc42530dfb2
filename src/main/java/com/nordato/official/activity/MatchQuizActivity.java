package com.nordato.official.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.nordato.official.CallBacks;
import com.nordato.official.R;
import com.nordato.official.app.AccountStatus;
import com.nordato.official.app.ErrorCustom;
import com.nordato.official.app.GeoLocationTask;
import com.nordato.official.constant.Constants;
import com.nordato.official.utils.RequestHandler;
import com.nordato.official.utils.SharedPrefManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.startapp.sdk.adsbase.StartAppAd;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class MatchQuizActivity extends AppCompatActivity {

    private InterstitialAd mInterstitialAd;

    private CountDownTimer waitTimer;
    private EditText etrMatchQuiz;
    private Button btnMathQuizSubmit;
    private TextView tvMathProgress;
    private TextView tvMatchQuizView;

    protected int capPos = 0;
    protected int capTarget = 3;
    protected int bonus_cpc = 75;
    protected int instant_cpc = 100;
    protected int click = 0;
    int token = 0;

    private Random random;

    private int captchaAnswer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_math_quiz);

        // Check the login state of the user
        CallBacks.loginAuth(this);

        // Fetching Value from previous activity
        capTarget = getIntent().getIntExtra("TARGET", 0);
        bonus_cpc = getIntent().getIntExtra("BONUS_CPC", 0);
        token = getIntent().getIntExtra("TOKEN", 0);
        instant_cpc = getIntent().getIntExtra("CPC", 0);
        capPos = SharedPrefManager.getInstance(this).getCapPos();

        etrMatchQuiz = findViewById(R.id.etrMatchQuiz);
        btnMathQuizSubmit = findViewById(R.id.btnMathQuizSubmit);
        tvMathProgress = findViewById(R.id.tvMathProgress);
        tvMatchQuizView = findViewById(R.id.tvMatchQuizView);

        waitTimer = new CountDownTimer(30000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                btnMathQuizSubmit.setEnabled(false);
                btnMathQuizSubmit.setText("Wait " + (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                capPos = capPos + 1;
                SharedPrefManager.getInstance(MatchQuizActivity.this).updateCapPos(capPos);
                // To Set Captcha Again
                loadCaptcha();
                updateProgressText();
            }
        };

        random = new Random();

        btnMathQuizSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callAd();
            }
        });

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(Constants.ADMOB_INTER);

        loadCaptcha();

        // Updating the progress text.
        updateProgressText();

        // To Check Geo Location
        new GeoLocationTask(this);
    }

    private void updateProgressText() {
        tvMathProgress.setText(capPos + "/" + capTarget);
        if (capPos >= capTarget) {
            btnMathQuizSubmit.setText("Claim Bonus");
        }
    }

    private void callAd() {
        // Once the target is reached the bonus can be claimed
        if (capPos >= capTarget) {
            winModal(bonus_cpc, 2);
        } else {
            String answer = etrMatchQuiz.getText().toString().trim();
            if (!answer.isEmpty()) {
                if (Integer.parseInt(answer) == captchaAnswer) {
                    Log.d("5656", "Call The Ads");
                    StartAppAd.showAd(MatchQuizActivity.this);
                    winModal(instant_cpc, 1);
                } else {
                    setError("Captcha Not Matched! -Retry");
                    btnMathQuizSubmit.setEnabled(true);
                }
            } else {
                setError("Captcha Is Empty!");
            }
        }
    }

    private void loadCaptcha() {
        int firstNumber = random.nextInt(20);
        int secondNumber = random.nextInt(20);
        captchaAnswer = firstNumber + secondNumber;
        Log.d("00000000000000", captchaAnswer + "");
        tvMatchQuizView.setText(firstNumber + " + " + secondNumber);
        etrMatchQuiz.setText("");
        btnMathQuizSubmit.setEnabled(true);
        btnMathQuizSubmit.setText("Submit");
    }

    void setError(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    public void winModal(int pointCount, int state) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialogue_for_point);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().getAttributes().windowAnimations = R.style.Don_to_up;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView wincointext = dialog.findViewById(R.id.wincointext);
        wincointext.setText("Congratulation You Got " + pointCount + " Points");
        dialog.findViewById(R.id.collectid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //Ads Loading on clicked
                if (state == 2) {
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            // Code to be executed when an ad finishes loading.

                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                            } else {
                                Toast.makeText(MatchQuizActivity.this, "No Ads Found For Display", Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            // Code to be executed when an ad request fails.
                            Toast.makeText(MatchQuizActivity.this, "Ads Failed To Load!", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onAdOpened() {
                            // Code to be executed when the ad is displayed.

                        }

                        @Override
                        public void onAdLeftApplication() {
                            // Code to be executed when the user has left the app.
                            click++;
                            if (click > 1) {
                                System.exit(0);
                            }
                            // Claiming the bonus on the server.
                            else {
                                claimBonus(token);
                                Log.d("adsStartApp", "Call Bonus Ads Clicked");
                            }
                        }

                        @Override
                        public void onAdClosed() {
                            // Code to be executed when when the interstitial ad is closed.
                        }
                    });
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    Log.d("adsStartApp", "Call Bonus Ads");
                } else {
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            // Code to be executed when an ad finishes loading.

                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                            } else {
                                Toast.makeText(MatchQuizActivity.this, "No Ads Found For Display", Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            // Code to be executed when an ad request fails.
                            Toast.makeText(MatchQuizActivity.this, "Ads Failed To Load!", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onAdOpened() {
                            // Code to be executed when the ad is displayed.
                            waitTimer.start();
                            claimInstant(token, pointCount);
                        }

                        @Override
                        public void onAdLeftApplication() {
                            // Code to be executed when the user has left the app.
                            System.exit(0);
                            new AccountStatus(MatchQuizActivity.this);
                        }

                        @Override
                        public void onAdClosed() {
                            // Code to be executed when when the interstitial ad is closed.
                        }
                    });
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    Log.d("adsStartApp", "Call Second Ads");
                }
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    // Claims the instant reward once the ad is opened
    private void claimInstant(int hashs, int pad) {
        // Create a request for claiming the instant reward
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.MATH_INSTANT_CLAIM,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (obj.getBoolean("error")) {
                                CallBacks.showError(MatchQuizActivity.this, obj.getString("message"), false, true);
                            } else {
                                token = obj.getInt("token");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        new ErrorCustom(MatchQuizActivity.this, true, false, "Something Went Wrong!" + error);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("email", SharedPrefManager.getInstance(MatchQuizActivity.this).getMobile());
                params.put("hash", SharedPrefManager.getInstance(MatchQuizActivity.this).getUserHash());
                params.put("hashs", String.valueOf(hashs));
                params.put("pad", String.valueOf(pad));
                return params;
            }
        };
        // Queue the request
        RequestHandler.getInstance(this).addToRequestQueue(stringRequest);
    }

    private void claimBonus(int hashs) {
        // Create a request for claiming the bonus
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.MATH_BONUS_CLAIM,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (obj.getBoolean("error")) {
                                CallBacks.showError(MatchQuizActivity.this, obj.getString("message"), false, true);
                            } else {
                                SharedPrefManager.getInstance(MatchQuizActivity.this).updateCapPos(0);
                                // Creating a Toast dialogue
                                Toast.makeText(MatchQuizActivity.this, "Visit 1 minute & Go back home", Toast.LENGTH_LONG).show();
                                Toast.makeText(MatchQuizActivity.this, "Dint try to click again", Toast.LENGTH_LONG).show();
                                new CountDownTimer(30000, 1000) {
                                    @Override
                                    public void onTick(long l) {
                                    }

                                    @Override
                                    public void onFinish() {
                                        startActivity(new Intent(MatchQuizActivity.this, HomeActivity.class));
                                        finishAffinity();
                                    }
                                }.start();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        new ErrorCustom(MatchQuizActivity.this, true, false, "Something Went Wrong!" + error);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("email", SharedPrefManager.getInstance(MatchQuizActivity.this).getMobile());
                params.put("hash", SharedPrefManager.getInstance(MatchQuizActivity.this).getUserHash());
                params.put("hashs", String.valueOf(hashs));
                return params;
            }
        };
        // Queue the request
        RequestHandler.getInstance(MatchQuizActivity.this).addToRequestQueue(stringRequest);
    }

    @Override
    protected void onDestroy() {
        waitTimer.cancel();
        super.onDestroy();
    }
}

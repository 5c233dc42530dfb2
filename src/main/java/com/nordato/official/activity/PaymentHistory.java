package com.nordato.official.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.nordato.official.R;
import com.nordato.official.app.CustomHeaderInt;
import com.nordato.official.app.ErrorCustom;
import com.nordato.official.constant.Constants;
import com.nordato.official.model.HistoryAdapter;
import com.nordato.official.model.HistoryItems;
import com.nordato.official.utils.RequestHandler;
import com.nordato.official.utils.SharedPrefManager;
import com.flyco.tablayout.SlidingTabLayout;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentHistory extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_history);

        ViewPager viewPager = findViewById(R.id.viewPagerPaymentHistory);
        setupViewPager(viewPager);
        SlidingTabLayout tabLayout = findViewById(R.id.PaymentHistoryTabLayout);
        tabLayout.setViewPager(viewPager);

        new CustomHeaderInt(this, "Payment History");
    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new HistoryFragment(), "History");
        adapter.addFragment(new PendingHistoryFragment(), "Pending");
        adapter.addFragment(new PaidHistoryFragment(), "Paid");
        viewPager.setAdapter(adapter);
    }

    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    public static class HistoryFragment extends Fragment{

        private RecyclerView tRecyclerView;
        private HistoryAdapter mTAdapter;
        private ArrayList<HistoryItems> mTItems;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_history, container, false);

            tRecyclerView = rootView.findViewById(R.id.rvHistory);

            TextView tvNodata = rootView.findViewById(R.id.tv_no_data);

            AVLoadingIndicatorView progressBar = rootView.findViewById(R.id.avLoadingWorkHistory);

            tRecyclerView.setHasFixedSize(true);
            tRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

            mTItems = new ArrayList<>();

            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, Constants.USER_PAYMENT_HISTORY+ SharedPrefManager.getInstance(getContext()).getUsernameHash(), null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                JSONArray jsonArray = response.getJSONArray("items");
                                for(int i=0;i<jsonArray.length();i++) {
                                    JSONObject hit = jsonArray.getJSONObject(i);
                                    String subscriber = hit.getString("number");
                                    String award = hit.getString("point");
                                    String date = hit.getString("date");
                                    String method = hit.getString("method");
                                    int status = hit.getInt("status");

                                    mTItems.add(new HistoryItems(subscriber,award,method, status, date));
                                }

                                mTAdapter = new HistoryAdapter(getActivity(), mTItems);

                                tRecyclerView.setAdapter(mTAdapter);

                            } catch (JSONException e) {
                                e.printStackTrace();
                                mTItems.clear();
                            }
                            if (mTItems.size() == 0){
                                tvNodata.setVisibility(View.VISIBLE);
                                tRecyclerView.setVisibility(View.GONE);
                            }else{
                                tvNodata.setVisibility(View.GONE);
                                tRecyclerView.setVisibility(View.VISIBLE);
                            }
                            progressBar.setVisibility(View.GONE);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    tRecyclerView.setVisibility(View.GONE);
                    tvNodata.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);

                    if (getActivity() != null){
                        new ErrorCustom(getActivity(), false, true, "Something Went Wrong!"+error);
                    }
                }
            });
            RequestHandler.getInstance(getContext()).addToRequestQueue(request);
            return rootView;
        }
    }

    public static class PendingHistoryFragment extends Fragment{

        private RecyclerView tRecyclerView;
        private HistoryAdapter mTAdapter;
        private ArrayList<HistoryItems> mTItems;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_history, container, false);

            tRecyclerView = rootView.findViewById(R.id.rvHistory);

            tRecyclerView.setHasFixedSize(true);
            tRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

            AVLoadingIndicatorView progressBar = rootView.findViewById(R.id.avLoadingWorkHistory);
            TextView tvNodata = rootView.findViewById(R.id.tv_no_data);

            mTItems = new ArrayList<>();

            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, Constants.PENDING_PAYMENT_HISTORY+ SharedPrefManager.getInstance(getContext()).getUsernameHash(), null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                JSONArray jsonArray = response.getJSONArray("items");
                                for(int i=0;i<jsonArray.length();i++) {
                                    JSONObject hit = jsonArray.getJSONObject(i);
                                    String subscriber = hit.getString("number");
                                    String award = hit.getString("point");
                                    String date = hit.getString("date");
                                    String method = hit.getString("method");
                                    int status = hit.getInt("status");

                                    mTItems.add(new HistoryItems(subscriber,award,method, status, date));
                                }

                                mTAdapter = new HistoryAdapter(getActivity(), mTItems);

                                tRecyclerView.setAdapter(mTAdapter);

                            } catch (JSONException e) {
                                e.printStackTrace();
                                mTItems.clear();
                            }
                            tvNodata.setVisibility(mTItems.isEmpty() ? View.VISIBLE : View.GONE);
                            progressBar.setVisibility(View.GONE);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    tvNodata.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
            });
            RequestHandler.getInstance(getContext()).addToRequestQueue(request);
            return rootView;
        }
    }

    public static class PaidHistoryFragment extends Fragment{

        private RecyclerView tRecyclerView;
        private HistoryAdapter mTAdapter;
        private ArrayList<HistoryItems> mTItems;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_history, container, false);

            tRecyclerView = rootView.findViewById(R.id.rvHistory);
            tRecyclerView.setHasFixedSize(true);
            tRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

            AVLoadingIndicatorView progressBar = rootView.findViewById(R.id.avLoadingWorkHistory);
            TextView tvNodata = rootView.findViewById(R.id.tv_no_data);

            mTItems = new ArrayList<>();

            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, Constants.PAID_PAYMENT_HISTORY+ SharedPrefManager.getInstance(getContext()).getUsernameHash(), null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                JSONArray jsonArray = response.getJSONArray("items");
                                for(int i=0;i<jsonArray.length();i++) {
                                    JSONObject hit = jsonArray.getJSONObject(i);
                                    String subscriber = hit.getString("number");
                                    String award = hit.getString("point");
                                    String date = hit.getString("date");
                                    String method = hit.getString("method");
                                    int status = hit.getInt("status");

                                    mTItems.add(new HistoryItems(subscriber,award,method, status, date));
                                }

                                mTAdapter = new HistoryAdapter(getActivity(), mTItems);

                                tRecyclerView.setAdapter(mTAdapter);

                            } catch (JSONException e) {
                                e.printStackTrace();
                                mTItems.clear();
                            }
                            tvNodata.setVisibility(mTItems.isEmpty() ? View.VISIBLE : View.GONE);
                            progressBar.setVisibility(View.GONE);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    tvNodata.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
            });
            RequestHandler.getInstance(getContext()).addToRequestQueue(request);
            return rootView;
        }
    }
}

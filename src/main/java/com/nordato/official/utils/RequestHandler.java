/*
 * Creates one Volley RequestQueue lazily, on the first getInstance call, and returns that same
 * instance to every later caller; the Context passed in later calls is ignored.
 */
package com.nordato.official.utils;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The one Volley queue that the app's requests share.
 */
public class RequestHandler {

    private static RequestHandler mInstance;
    private final RequestQueue mRequestQueue;

    private RequestHandler(Context context) {
        // The application context keeps the queue from holding on to the Activity that first asked
        // for it.
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * synchronized so that two first calls cannot build two queues.
     */
    public static synchronized RequestHandler getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new RequestHandler(context);
        }
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        mRequestQueue.add(request);
    }
}

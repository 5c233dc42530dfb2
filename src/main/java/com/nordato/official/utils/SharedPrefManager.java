/*
 * Wraps the private "nordato" preferences file. getInstance returns a new wrapper on each call,
 * but every wrapper reads the same file, so writes through one wrapper show in all the others. A
 * stored hash is what counts as logged in. The mobile and refer code are written with the hash in
 * one edit.
 */
package com.nordato.official.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * The logged-in user and the quiz progress, kept in the app's shared preferences.
 */
public class SharedPrefManager {

    private static final String SHARED_PREF_NAME = "nordato";
    private static final String KEY_MOBILE = "mobile";
    private static final String KEY_HASH = "hash";
    private static final String KEY_REFER = "refer";
    private static final String KEY_CAP_POS = "cap_pos";

    private final SharedPreferences prefs;

    private SharedPrefManager(Context context) {
        prefs = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPrefManager getInstance(Context context) {
        return new SharedPrefManager(context);
    }

    public void userLogin(String mobile, String hash, int refer) {
        prefs.edit().putString(KEY_MOBILE, mobile).putString(KEY_HASH, hash).putInt(KEY_REFER, refer).apply();
    }

    public boolean isLoggedIn() {
        // Only the key's presence is checked, not its value.
        return prefs.contains(KEY_HASH);
    }

    public String getMobile() {
        return prefs.getString(KEY_MOBILE, "");
    }

    public String getUserHash() {
        return prefs.getString(KEY_HASH, "");
    }

    public int getRefer() {
        return prefs.getInt(KEY_REFER, 0);
    }

    // The user's query string, which callers append straight to a bare path
    public String getUsernameHash() {
        // Uri.encode escapes characters such as + and &, so a mobile "+8801" becomes "%2B8801".
        return "?email=" + Uri.encode(getMobile()) + "&hash=" + Uri.encode(getUserHash());
    }

    public int getCapPos() {
        return prefs.getInt(KEY_CAP_POS, 0);
    }

    /**
     * MatchQuizTest expects 1, 2 and 3 here after the three rounds, and 0 after the bonus.
     */
    public void updateCapPos(int capPos) {
        prefs.edit().putInt(KEY_CAP_POS, capPos).apply();
    }
}

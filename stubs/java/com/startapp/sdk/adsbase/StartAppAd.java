// Stand-in for the ad SDK, which no registry here serves: it has no ad to show.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd {

    public static void showAd(Context context) {
    }
}

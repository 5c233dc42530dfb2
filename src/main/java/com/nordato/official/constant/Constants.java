/*
 * Holds the server endpoint URLs and app configuration strings. Every endpoint is built by plain
 * concatenation from ROOT_URL when the class initializes, so setting the property after Constants
 * has loaded changes nothing. For a root R, INCOME_HISTORY becomes R + "v1/income_history.php".
 */
package com.nordato.official.constant;

public class Constants {

    public static final String API_VERSION = "v1/";

    // The system property nordato.root points every endpoint at another server, such as the stand-in
    public static final String ROOT_URL = System.getProperty("nordato.root", "https://backend.example/api/");
    /**
     * Because segments are joined with no separator, ROOT_URL must end in "/".
     */
    public static final String VENDOR_API = ROOT_URL + API_VERSION;
    /**
     * Skips API_VERSION, unlike every other endpoint here.
     */
    public static final String TOP_UP_API = ROOT_URL + "web/";


    /**
     * The three history endpoints share the "history/" path under the versioned API.
     */
    public static final String USER_PAYMENT_HISTORY = VENDOR_API + "history/user-history.php";
    public static final String PENDING_PAYMENT_HISTORY = VENDOR_API + "history/history-pending.php";
    public static final String PAID_PAYMENT_HISTORY = VENDOR_API + "history/history-paid.php";

    public static final String APP_API = VENDOR_API + "app-api.php";
    public static final String REGISTER_API = VENDOR_API + "register.php";
    public static final String URL_LOGIN = VENDOR_API + "userLogin.php";
    public static final String API_USER_DATA = VENDOR_API + "user_data.php";
    public static final String DAILY_CHECKUP = VENDOR_API + "daily_checkup.php";
    public static final String INCOME_HISTORY = VENDOR_API + "income_history.php";
    public static final String GEO_LOCATION = VENDOR_API + "geo_location.php";

    // The country, as the geolocation endpoint names it, that the app serves
    public static final String APP_COUNTRY = "BD";

    /**
     * The watch, math and spin groups follow the same start, bonus claim and instant claim
     * pattern.
     */
    public static final String WATCH_VIDEO_START = VENDOR_API + "watch_start.php";
    public static final String WATCH_BONUS_CLAIM = VENDOR_API + "watch_bonus_claim.php";
    public static final String WATCH_INSTANT_CLAIM = VENDOR_API + "watch_instant_claim.php";

    public static final String MATH_START = VENDOR_API + "math_start.php";
    public static final String MATH_BONUS_CLAIM = VENDOR_API + "math_bonus_claim.php";
    public static final String MATH_INSTANT_CLAIM = VENDOR_API + "math_instant_claim.php";

    public static final String SPIN_START = VENDOR_API + "spin_start.php";
    public static final String SPIN_BONUS_CLAIM = VENDOR_API + "spin_bonus_claim.php";
    public static final String SPIN_INSTANT_CLAIM = VENDOR_API + "spin_instant_claim.php";

    /**
     * These fields are not final, unlike the endpoints above, so any code can reassign them at
     * runtime.
     */
    public static boolean START_APP_TEST = false;
    public static String START_APP_ID = "YOUR_STARTAPP_APP_ID";

    public static String FACEBOOK_GROUP = "https://www.facebook.com/groups/example-group";
    public static String TELEGRAM_CHANNEL = "https://t.me/joinchat/EXAMPLE_INVITE";

    public static String ADCOLONY_APP_ID = "YOUR_ADCOLONY_APP_ID";
    public static String ADCOLONY_ZONE_ID = "YOUR_ADCOLONY_ZONE_ID";

    public static String ADMOB_INTER = "YOUR_ADMOB_INTERSTITIAL_ID";

}

/*
 * Initializes the Mobile Ads SDK once, when the application process starts. It also holds the
 * shared constants the activity reads: ad unit ids, preference keys for the launch and star
 * counters, in-app billing identifiers, and a static no-ads flag.
 */
package com.alvavan.texttospeech;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

public class App extends Application {

    public static final String TAG = "App";

    /** Add your desired Ad ids here */
    public static final String AD_APP_ID = "ca-app-pub-0000000000000000~0000000000";
    public static final String AD_BANNER_ID = "ca-app-pub-0000000000000000/0000000000";
    public static final String AD_INTERSTITIAL_ID = "";
    public static final String AD_NATIVE_ID = "";
    public static final String AD_VIDEO_ID = "";
    /**-------------------------------*/

    /** Preferences */
    public static final String APP_OPEN_COUNT = "app.open.count";
    public static final String APP_STAR_COUNT = "app.star.count";
    /**-------------------------------*/

    /** Order ids for in-app billing products */
    public static final String ORDER_ID_NO_ADS_APP = "app_magic_slate_no_ads";
    /**--------------------------------*/

    /** Keys for in-app billing */
    public static final String KEY_BOUGHT_NO_ADS_APP = "bought_no_ads_app";
    /**--------------------------------*/

    public static final Boolean DEBUG = true;

    /**
     * Process-wide flag read by MainActivity.loadBannerAds; while it is true, the banner container
     * is hidden and no ad request is sent. It starts false each time the process starts.
     */
    public static boolean sBoughtNoAdApp = false;

    @Override
    public void onCreate() {
        super.onCreate();

        MobileAds.initialize(getApplicationContext(), AD_APP_ID);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

}

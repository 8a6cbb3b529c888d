package com.alvavan.texttospeech;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class Util {

    /** Publisher name of this app in the app store */
    public static final String PUBLISHER = "Alvavan";

    public static final String MARKET_DETAILS = "market://details?id=";
    public static final String STORE_DETAILS = "https://play.google.com/store/apps/details?id=";

    // Open this app's page in the app store.
    public static void rateThisApp(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(MARKET_DETAILS + activity.getPackageName())));
    }

    // Share this app's store link.
    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name) + ": "
                + STORE_DETAILS + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_app)));
    }

    // Search the app store for a publisher's apps; null means this app's publisher.
    public static void searchMoreApps(Activity activity, String publisher) {
        if (publisher == null) {
            publisher = PUBLISHER;
        }
        // Uri.encode escapes spaces and reserved characters in the name, so "Two Words" becomes
        // "Two%20Words".
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://search?q=pub:" + Uri.encode(publisher))));
    }
}

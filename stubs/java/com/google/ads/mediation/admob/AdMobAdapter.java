// Stand-in for Google Mobile Ads' AdMob adapter: only the key that an AdRequest's network extras are filed under.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}

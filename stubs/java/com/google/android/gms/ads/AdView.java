// Stand-in for Google Mobile Ads' AdView: an empty view that is asked to load an ad and never gets one.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public final class AdView extends View {
    private AdSize mAdSize;
    private String mAdUnitId;
    private boolean mLoading;

    public AdView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);     // no ad is ever shown
    }

    public void setAdSize(AdSize adSize) {
        mAdSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    /**
     * Only sets a flag that never clears, whereas the real view requests an ad.
     */
    public void loadAd(AdRequest adRequest) {
        mLoading = true;
    }

    public AdSize getAdSize() {
        return mAdSize;
    }

    public String getAdUnitId() {
        return mAdUnitId;
    }

    public boolean isLoading() {
        return mLoading;
    }
}

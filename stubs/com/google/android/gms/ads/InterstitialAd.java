// Stand-in for the AdMob SDK's interstitial ad, which is not rebuilt here: there is no ad server,
// so a request never loads an ad, isLoaded() stays false and show() has nothing to show.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    /**
     * The id is ignored here; the SDK keeps it and throws if loadAd is called without one.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}

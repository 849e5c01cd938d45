// Stand-in for the AdMob SDK's ad request, which is not rebuilt here: it carries nothing, as no ad
// server is asked.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    /**
     * The SDK's builder also takes keywords and other targeting; this one offers only build().
     */
    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

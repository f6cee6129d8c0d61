// Stand-in for the ad service's full-screen ad, which no registry here serves: an ad never
// loads, so isLoaded is always false and the app never shows one.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    /**
     * The id is dropped here, while the SDK keeps it and throws IllegalStateException if it is set
     * a second time.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}

// Stands in for Google Mobile Ads' InterstitialAd: with no network a load reports loaded; show reports
// opened then closed. Callbacks run on the main thread, as the SDK's do.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                loaded = true;
                if (adListener != null) adListener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Does nothing unless an ad is loaded; an ad is shown once. */
    public void show() {
        if (!loaded) return;
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (adListener == null) return;
                // No ad appears: onAdClosed follows onAdOpened at once, where the SDK waits for
                // the user to dismiss the full-screen ad.
                adListener.onAdOpened();
                adListener.onAdClosed();
            }
        });
    }
}

// Stands in for Google Mobile Ads' banner AdView: a plain grey view of the ad size; with no network
// a load reports loaded on the main thread, as the SDK calls back on the UI thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private AdListener adListener;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.GRAY);
    }

    public void setAdSize(AdSize adSize) {
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth(adSize.getWidth() > 0 ? (int) (adSize.getWidth() * density) : 0);
        // Automatic height is always 50 dp here, where the SDK's smart banner is 32, 50 or 90 dp
        // by screen height.
        setMinimumHeight((int) ((adSize.getHeight() > 0 ? adSize.getHeight() : 50) * density));
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (adListener != null) adListener.onAdLoaded();
            }
        });
    }
}

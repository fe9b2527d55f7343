// Stand-in for the AdMob SDK (ad service, not rebuilt): an interstitial that shows nothing. A load
// with an ad unit id succeeds, one without fails; show() of a loaded ad opens, then closes it. Each
// event is also logged under the tag AdMob.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

public class InterstitialAd {
    private static final String TAG = "AdMob";
    private final Handler main = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener adListener = new AdListener() {};
    private boolean loaded;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        final boolean ok = !TextUtils.isEmpty(adUnitId);
        main.post(() -> {
            loaded = ok;
            if (ok) {
                Log.i(TAG, "interstitial loaded");
                adListener.onAdLoaded();
            } else {
                Log.i(TAG, "interstitial failed " + AdRequest.ERROR_CODE_INVALID_REQUEST);
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded)
            return;
        loaded = false;
        main.post(() -> {
            Log.i(TAG, "interstitial opened");
            adListener.onAdOpened();
            Log.i(TAG, "interstitial closed");
            adListener.onAdClosed();
        });
    }
}

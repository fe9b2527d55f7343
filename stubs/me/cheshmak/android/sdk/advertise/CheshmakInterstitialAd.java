// Stand-in for the Cheshmak SDK (ad service, not rebuilt): an interstitial that shows nothing. It
// loads once built, as the SDK takes no load call; show() of a loaded ad opens, then closes it.
// Events come posted on the main looper, and each is also logged under the tag Cheshmak.
package me.cheshmak.android.sdk.advertise;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class CheshmakInterstitialAd {
    private static final String TAG = "Cheshmak";
    private final Handler main = new Handler(Looper.getMainLooper());
    private InterstitialCallback callback;
    private boolean loaded;

    public CheshmakInterstitialAd(Context context) {
        main.post(() -> {
            loaded = true;
            Log.i(TAG, "interstitial loaded");
            if (callback != null)
                callback.onAdLoaded();
        });
    }

    public void setCallback(InterstitialCallback callback) {
        this.callback = callback;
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
            if (callback != null)
                callback.onAdOpened();
            Log.i(TAG, "interstitial closed");
            if (callback != null)
                callback.onAdClosed();
        });
    }
}

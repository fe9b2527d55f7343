// Stand-in for the Cheshmak SDK (ad service, not rebuilt): interstitial events.
package me.cheshmak.android.sdk.advertise;

public interface InterstitialCallback {
    void onAdLoaded();

    void onAdFailedToLoad();

    void onAdImpression();

    void onAdOpened();

    void onAdLeftApplication();

    void onAdClosed();

    void onAdClicked();
}

// Stand-in for the Cheshmak SDK (ad service, not rebuilt): banner events.
package me.cheshmak.android.sdk.advertise;

public interface BannerCallback {
    void onAdLoaded();

    void onAdFailedToLoad();

    void onAdImpression();

    void onAdOpened();

    void onAdLeftApplication();

    void onAdClosed();

    void onAdClicked();
}

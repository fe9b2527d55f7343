// Stand-in for the IronSource SDK (ad service, not rebuilt): interstitial events.
package unnamed;

public interface IronSourceInterstitialListener {
    void onAdReady();

    void onAdLoadFailed(IronSourceAdError error);

    void onAdShowFailed(IronSourceAdError error);

    void onAdOpened();

    void onAdClosed();

    void onAdClicked();

    void onAdShowSucceeded();
}

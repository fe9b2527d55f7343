// Stand-in for the IronSource SDK (ad service, not rebuilt): banner events.
package unnamed;

public interface IronSourceBannerListener {
    void onAdLoadFailed(IronSourceAdError error);

    void onAdLoaded();

    void onAdClicked();
}

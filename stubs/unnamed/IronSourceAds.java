// Stand-in for the IronSource SDK (ad service, not rebuilt): it keeps the app key, the user id and
// whether it is resumed, and serves ads that show nothing. Loads fail before init or with an empty
// app key and succeed otherwise; events come posted on the main looper, interstitial ones to the
// one global listener, and each interstitial event is also logged under the tag IronSource.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

public final class IronSourceAds {
    static final int ERROR_NOT_INITIALIZED = 508;
    static final int ERROR_NO_APP_KEY = 509;
    static final int ERROR_NO_AD = 510;
    static final int ERROR_DESTROYED = 511;

    private static final String TAG = "IronSource";
    private static final Handler main = new Handler(Looper.getMainLooper());
    static String appKey;
    static String userId;
    static boolean resumed;
    private static IronSourceInterstitialListener interstitialListener;
    static boolean interstitialReady;

    private IronSourceAds() {}

    public static void init(Activity activity, String appKey) {
        IronSourceAds.appKey = appKey;
    }

    public static void setUserId(String userId) {
        IronSourceAds.userId = userId;
    }

    /** The device's id; null or empty where the device has none. */
    public static String getUserId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void onResume(Activity activity) {
        resumed = true;
    }

    public static void onPause(Activity activity) {
        resumed = false;
    }

    /** Null when a load may go ahead, else why not. */
    private static IronSourceAdError loadError() {
        if (appKey == null)
            return new IronSourceAdError(ERROR_NOT_INITIALIZED, "init was not called");
        if (TextUtils.isEmpty(appKey))
            return new IronSourceAdError(ERROR_NO_APP_KEY, "empty app key");
        return null;
    }

    public static void setInterstitialListener(IronSourceInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        final IronSourceAdError error = loadError();
        main.post(() -> {
            interstitialReady = error == null;
            Log.i(TAG, error == null ? "interstitial loaded" : "interstitial failed " + error.getErrorCode());
            if (interstitialListener == null)
                return;
            if (error == null)
                interstitialListener.onAdReady();
            else
                interstitialListener.onAdLoadFailed(error);
        });
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial() {
        final boolean ready = interstitialReady;
        interstitialReady = false;
        main.post(() -> {
            Log.i(TAG, ready ? "interstitial opened" : "interstitial failed " + ERROR_NO_AD);
            if (ready)
                Log.i(TAG, "interstitial closed");
            if (interstitialListener == null)
                return;
            if (!ready) {
                interstitialListener.onAdShowFailed(new IronSourceAdError(ERROR_NO_AD, "no ad is ready"));
                return;
            }
            // Opened, show-succeeded and closed arrive back to back with nothing shown; in the
            // real SDK, closed comes only after the user dismisses the ad.
            interstitialListener.onAdOpened();
            interstitialListener.onAdShowSucceeded();
            interstitialListener.onAdClosed();
        });
    }

    public static IronSourceBanner createBanner(Activity activity, IronSourceBannerSize size) {
        return new IronSourceBanner(activity, size);
    }

    public static void destroyBanner(IronSourceBanner banner) {
        banner.destroyed = true;
    }

    public static void loadBanner(final IronSourceBanner banner) {
        IronSourceAdError error = loadError();
        final IronSourceAdError result = error == null && banner.destroyed
                ? new IronSourceAdError(ERROR_DESTROYED, "banner is destroyed") : error;
        main.post(() -> {
            if (banner.listener == null)
                return;
            if (result == null)
                banner.listener.onAdLoaded();
            else
                banner.listener.onAdLoadFailed(result);
        });
    }
}

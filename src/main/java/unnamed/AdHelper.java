/*
 * Routes banner and interstitial ads to one of three ad SDKs, choosing per ad type from provider
 * names kept in shared preferences. applyRemoteConfig writes keys, providers, enable flags and
 * per-position pacing values to preferences. initAds then copies them into the public static
 * fields, and initProviders reconciles the providers and starts the SDKs they need.
 * loadInterstitial and loadBanner pass each request through AdLimiter, which counts calls per
 * position name and lets an ad through only once the count reaches a stored threshold, rerolling
 * that threshold when an ad opens. InterstitialWrapper and BannerView hold the SDK-specific
 * objects, translate each SDK's events into AdCallback, and retry loads on a timer until the
 * chosen SDK's initialized flag is set.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Random;

import me.cheshmak.android.sdk.advertise.BannerCallback;
import me.cheshmak.android.sdk.advertise.CheshmakAds;
import me.cheshmak.android.sdk.advertise.CheshmakBannerAd;
import me.cheshmak.android.sdk.advertise.CheshmakInterstitialAd;
import me.cheshmak.android.sdk.advertise.InterstitialCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state is static, so one configuration serves the whole process. The wrappers re-read the
 * public provider fields on every call instead of capturing them, so a change to those fields
 * affects the next call into any existing wrapper.
 */
public class AdHelper {

    /**
     * Provider names are matched with equals against the strings stored in preferences and
     * received in remote config, so those values must match these spellings exactly, case
     * included. Any other value matches no branch, and the wrapper methods then neither create nor
     * load anything.
     */
    public static String admobName = "AdMob";
    public static String ironSourceName = "IronSource";
    public static String cheshmakName = "Cheshmak";

    /**
     * Copied from AdPreferences by initAds. Values that applyRemoteConfig saves reach these fields
     * only on the next initAds call.
     */
    public static String initializeKey;
    public static String fullAdKey;
    public static String bannerAdKey;

    /**
     * admobEnabled gates interstitials for every provider, not only the AdMob one:
     * loadInterstitial checks it, and so do the IronSource pause and resume checks. bannerEnabled
     * gates loadBanner in the same way.
     */
    public static boolean admobEnabled;
    public static boolean bannerEnabled;
    public static boolean nativeEnabled = false;

    /**
     * Null until initAds runs. The wrapper classes and initProviders call equals on these fields
     * without null checks.
     */
    public static String nativeProvider;
    public static String bannerProvider;
    public static String interstitialProvider;

    /**
     * Each flag is set once its SDK has been started, and nothing here resets it. The wrappers'
     * loadAd methods keep re-posting themselves until the flag for the current provider is true.
     * The IronSource flag is set asynchronously, from the end of fetchUserId.
     */
    public static boolean admobInitialized = false;
    public static boolean cheshmakInitialized = false;
    public static boolean ironSourceInitialized = false;

    /**
     * Counts IronSource interstitial requests that have started but not yet reported ready or
     * failed. loadInterstitial refuses a new IronSource request while this is above zero, so only
     * one runs at a time.
     */
    private static int pendingInterstitials = 0;

    /**
     * Builds an interstitial for the current provider, starts its load and returns it. Returns
     * null when interstitials are off, when the position's pacing check fails, or when an
     * IronSource request is refused or runs detached. Without a forward callback the ad is shown
     * as soon as it loads; with one, the caller gets onAdLoaded2 and decides when to call show.
     * Example with defaultCountLogin 2 and nothing stored for the position: the first two calls
     * raise the stored count to 1 and then 2 and return null, and the third passes.
     */
    public static InterstitialWrapper loadInterstitial(Activity activity, String anAdPositionName, final AdCallback forward, boolean forceTry, int defaultCountLogin, int minAdCountDiff, int maxAdCountDiff) {
        if (!admobEnabled)
            return null;

        // Passing 0 as dayLimit makes an unset count start at zero. A failed check has already
        // incremented the stored count before null is returned.
        if (!AdLimiter.canShow(activity, anAdPositionName, 0, defaultCountLogin))
            return null;

        boolean isUncertainTry = false;
        // On the IronSource path, a caller that supplies its own callback gets nothing unless
        // forceTry is set. Even then the request runs detached: the callback is dropped, the ad is
        // shown automatically on load, and null is returned.
        if (interstitialProvider.equals(ironSourceName)) {
            if (forward != null && !forceTry)
                return null;

            isUncertainTry = forward != null;

            // The slot taken here is released by decrementPending, from the wrapper's ready and
            // load-failed events or through releasePendingInterstitial.
            if (pendingInterstitials > 0)
                return null;

            pendingInterstitials++;
        }

        // A null finalForward is what switches onAdLoaded2 below from forwarding the event to
        // calling show itself.
        final AdCallback finalForward = isUncertainTry ? null : forward;

        final InterstitialWrapper interstitialAd = new InterstitialWrapper(activity);
        interstitialAd.setAdUnitId2(fullAdKey);
        // Every event is forwarded unchanged except onAdOpened2. That one first rerolls the
        // position's pacing threshold and resets its count, so the next ad for this position needs
        // a fresh run of failed checks. Impression and click events are not overridden here, so
        // they end in AdCallback's empty methods and never reach forward.
        interstitialAd.setListener(new AdCallback() {
            @Override
            public void onAdLoaded2() {
                if (finalForward != null)
                    finalForward.onAdLoaded2();
                else
                    interstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad2(int errorCode) {
                if (finalForward != null)
                    finalForward.onAdFailedToLoad2(errorCode);
            }

            @Override
            public void onAdOpened2() {
                AdLimiter.rollRandomCheck(activity, anAdPositionName, minAdCountDiff, maxAdCountDiff);
                if (finalForward != null)
                    finalForward.onAdOpened2();
            }

            @Override
            public void onAdLeftApplication2() {
                if (finalForward != null)
                    finalForward.onAdLeftApplication2();
            }

            @Override
            public void onAdClosed2() {
                if (finalForward != null)
                    finalForward.onAdClosed2();
            }
        });

        // Only AdMob consumes an AdRequest. Other providers get null, which
        // InterstitialWrapper.loadAd does not use for them.
        AdRequest.Builder builder = interstitialProvider.equals(admobName) ? new AdRequest.Builder() : null;
        interstitialAd.loadAd(builder != null ? builder.build() : null);

        // The load has already been started, or scheduled for retry, when the wrapper is returned.
        // The caller can then poll isLoaded and call show.
        return isUncertainTry ? null : interstitialAd;
    }

    /**
     * Package-level entry to decrementPending for code outside this class. The count never drops
     * below zero.
     */
    static void releasePendingInterstitial() {
        decrementPending();
    }

    /**
     * Loads every setting from AdPreferences into the static fields. Providers are started only if
     * at least one ad type is enabled; with all three flags false, no SDK is initialized and both
     * loaders return early on their flag checks.
     */
    public static void initAds(Activity activity) {
        initializeKey = AdPreferences.getInitializeKey(activity);
        fullAdKey = AdPreferences.getFullAdKey(activity);
        bannerAdKey = AdPreferences.getBannerAdKey(activity);
        AdPreferences.getNativeAdKey(activity);

        admobEnabled = AdPreferences.isAdmobEnabled(activity);
        bannerEnabled = AdPreferences.isBannerAdEnabled(activity);
        nativeEnabled = AdPreferences.isNativeAdEnabled(activity);

        bannerProvider = AdPreferences.getBannerProvider(activity);
        interstitialProvider = AdPreferences.getInterstitialProvider(activity);
        nativeProvider = AdPreferences.getNativeProvider(activity);

        if (admobEnabled || bannerEnabled || nativeEnabled) {
            initProviders(activity, initializeKey);
        }
    }

    /**
     * Reconciles the three provider choices and starts the SDKs they need. Example: banner AdMob,
     * interstitial Cheshmak, native IronSource. The Cheshmak check switches the banner to Cheshmak
     * and native is disabled. No AdMob provider is left, so Cheshmak is marked initialized.
     * Neither banner nor interstitial uses IronSource, so no user id is fetched.
     */
    public static void initProviders(Activity activity, String initializeKey){
        boolean isCheshmak =
                bannerProvider.equals(cheshmakName)
                        || interstitialProvider.equals(cheshmakName)
                        || nativeProvider.equals(cheshmakName);

        // AdMob and Cheshmak are never left mixed. If any ad type uses Cheshmak, every AdMob
        // choice is switched to Cheshmak, so MobileAds is initialized only when no provider is
        // Cheshmak.
        if (isCheshmak) {
            if (bannerProvider.equals(admobName))
                bannerProvider = cheshmakName;
            if (interstitialProvider.equals(admobName))
                interstitialProvider = cheshmakName;
            if (nativeProvider.equals(admobName))
                nativeProvider = cheshmakName;
        }

        // This runs after the switch above, so a native choice of AdMob that was rewritten to
        // Cheshmak is disabled as well.
        if (nativeProvider.equals(cheshmakName) || nativeProvider.equals(ironSourceName)) {
            nativeEnabled = false;
        }

        // Cheshmak needs no key here and is only flagged ready. The flag is set only when a banner
        // or interstitial uses Cheshmak, so a Cheshmak choice used only for native ads leaves it
        // false.
        if (!(interstitialProvider.equals(admobName) || bannerProvider.equals(admobName) || nativeProvider.equals(admobName))) {
            if (interstitialProvider.equals(cheshmakName) || bannerProvider.equals(cheshmakName)) {
                CheshmakAds.setTestMode(false);
                cheshmakInitialized = true;
            }
        } else {
            // initializeKey here is the parameter, which initAds passes in from preferences.
            MobileAds.initialize(activity, initializeKey);
            admobInitialized = true;
        }

        // IronSource initialization waits until a user id has been read in the background. Until
        // then ironSourceInitialized stays false and IronSource loads keep retrying.
        if (interstitialProvider.equals(ironSourceName) || bannerProvider.equals(ironSourceName)) {
            fetchUserId(activity);
        }
    }

    /**
     * Overload with no pacing. With defaultCountLogin 0 and nothing stored, canShow compares 0 < 0
     * and lets the banner through on the first call.
     */
    public static void loadBanner(ViewGroup anAdViewContainer, BannerSize anAdSize, boolean replaceChild, String anAdPositionName, final AdCallback forward) {
        loadBanner(anAdViewContainer, anAdSize, replaceChild, anAdPositionName, forward, 0, 0, 0);
    }

    /**
     * Builds a BannerView for the current banner provider inside the container and starts its
     * load. BannerView gets the container's own context because the IronSource path walks that
     * context to find an Activity. The limiter check and the reroll use the application context
     * instead.
     */
    public static void loadBanner(ViewGroup anAdViewContainer, BannerSize anAdSize, boolean replaceChild, String anAdPositionName, final AdCallback forward, int defaultCountLogin, int minAdCountDiff, int maxAdCountDiff) {
        if (!bannerEnabled)
            return;

        final Context appContext = anAdViewContainer.getContext().getApplicationContext();

        if (!AdLimiter.canShow(appContext, anAdPositionName, 0, defaultCountLogin))
            return;

        // An occupied container is left alone unless replaceChild is set. In that case, removing
        // index 0 childCount times empties it; for example, three children take three removals.
        int childCount = anAdViewContainer.getChildCount();
        if (childCount > 0) {
            if (!replaceChild)
                return;

            for (int i = 0; i < childCount; i++)
                anAdViewContainer.removeViewAt(0);
        }

        // Call order matters here. setAdSize creates the provider view that setAdUnitId,
        // setAdListener and loadAd all dereference, so it must run first.
        final BannerView adView = new BannerView(anAdViewContainer.getContext());
        adView.setAdSize(anAdSize);
        adView.setAdUnitId(bannerAdKey);

        // The empty BannerView joins the container before the load starts. The provider view is
        // added into it later by loadAd, possibly after init retries.
        anAdViewContainer.addView(adView);

        // As in loadInterstitial, opening an ad rerolls the position's threshold and resets its
        // count. Impression and click events stop in this listener and never reach forward.
        adView.setAdListener(new AdCallback() {
            @Override
            public void onAdLoaded2() {
                if (forward != null)
                    forward.onAdLoaded2();
            }

            @Override
            public void onAdFailedToLoad2(int errorCode) {
                if (forward != null)
                    forward.onAdFailedToLoad2(errorCode);
            }

            @Override
            public void onAdOpened2() {
                AdLimiter.rollRandomCheck(appContext, anAdPositionName, minAdCountDiff, maxAdCountDiff);
                if (forward != null)
                    forward.onAdOpened2();
            }

            @Override
            public void onAdLeftApplication2() {
                if (forward != null)
                    forward.onAdLeftApplication2();
            }

            @Override
            public void onAdClosed2() {
                if (forward != null)
                    forward.onAdClosed2();
            }
        });

        // BannerView.loadAd uses the request only for the AdMob provider.
        AdRequest.Builder builder = bannerProvider.equals(admobName) ? new AdRequest.Builder() : null;
        adView.loadAd(builder != null ? builder.build() : null);
    }

    /**
     * Reads optional settings from a remote config object and saves each one present into
     * preferences; keys that are absent keep their stored values. Every read happens before any
     * write, so a JSONException from a wrongly typed value or a missing required nested key leaves
     * all preferences unchanged. Saved values reach the static fields only when initAds runs
     * again.
     */
    public static void applyRemoteConfig(JSONObject configData, final Context appContext) throws JSONException {
        final String ironSourceAppKey = configData.has("IronSrcAppKey") ? configData.getString("IronSrcAppKey") : null;
        final String initializeKey = configData.has("AdmobInitializeKey") ? configData.getString("AdmobInitializeKey") : null;
        final String fullAdKey = configData.has("AdmobFullAdKey") ? configData.getString("AdmobFullAdKey") : null;
        final String bannerAdKey = configData.has("AdmobBannerAdKey") ? configData.getString("AdmobBannerAdKey") : null;
        final String nativeAdKey = configData.has("AdmobNativeAdKey") ? configData.getString("AdmobNativeAdKey") : null;

        final String bannerAdsProvider = configData.has("BannerAdsProviderCompany") ? configData.getString("BannerAdsProviderCompany") : null;
        final String nativeAdsProvider = configData.has("NativeAdsProviderCompany") ? configData.getString("NativeAdsProviderCompany") : null;
        final String interstitialAdsProvider = configData.has("InterstitialAdsProviderCompany") ? configData.getString("InterstitialAdsProviderCompany") : null;

        // Boxed Booleans let an absent key be told apart from false.
        final Boolean admobStatus = configData.has("AdmobEnableStatus") ? configData.getBoolean("AdmobEnableStatus") : null;
        final Boolean bannerStatus = configData.has("AdmobBannerAdEnableStatus") ? configData.getBoolean("AdmobBannerAdEnableStatus") : null;
        final Boolean nativeStatus = configData.has("AdmobNativeAdEnableStatus") ? configData.getBoolean("AdmobNativeAdEnableStatus") : null;

        // Pacing settings for one named position, where adPositionName is required. A
        // MinRandomValue entry also requires MaxRandomValue and takes priority over CountLogin,
        // which is read only when MinRandomValue is absent. The min/max pair takes effect at the
        // next rollRandomCheck for that position, not immediately.
        if (configData.has("anAdConfig")) {
            JSONObject positionConfig = configData.getJSONObject("anAdConfig");
            String anAdPosition = positionConfig.getString("adPositionName");

            if (positionConfig.has("MinRandomValue")) {
                int min = positionConfig.getInt("MinRandomValue");
                int max = positionConfig.getInt("MaxRandomValue");
                AdLimiter.setMinRandom(appContext, anAdPosition, min);
                AdLimiter.setMaxRandom(appContext, anAdPosition, max);
            } else if (positionConfig.has("CountLogin")) {
                AdLimiter.setLoginCount(appContext, anAdPosition, positionConfig.getInt("CountLogin"));
            }
        }

        if (ironSourceAppKey != null)
            AdPreferences.setIronSourceKey(appContext, ironSourceAppKey);
        if (initializeKey != null)
            AdPreferences.setInitializeKey(appContext, initializeKey);
        if (fullAdKey != null)
            AdPreferences.setFullAdKey(appContext, fullAdKey);
        if (bannerAdKey != null)
            AdPreferences.setBannerAdKey(appContext, bannerAdKey);
        if (nativeAdKey != null)
            AdPreferences.setNativeAdKey(appContext, nativeAdKey);

        if (bannerAdsProvider != null)
            AdPreferences.setBannerProvider(appContext, bannerAdsProvider);
        if (nativeAdsProvider != null)
            AdPreferences.setNativeProvider(appContext, nativeAdsProvider);
        if (interstitialAdsProvider != null)
            AdPreferences.setInterstitialProvider(appContext, interstitialAdsProvider);

        if (admobStatus != null)
            AdPreferences.setAdmobEnabled(appContext, admobStatus);
        if (bannerStatus != null)
            AdPreferences.setBannerAdEnabled(appContext, bannerStatus);
        if (nativeStatus != null)
            AdPreferences.setNativeAdEnabled(appContext, nativeStatus);
    }

    /**
     * Base callback with empty bodies, so callers override only the events they need. Both
     * wrappers translate their SDK listeners into these methods.
     */
    public static class AdCallback {
        public void onAdLoaded2() {}

        public void onAdFailedToLoad2(int errorCode) {}

        public void onAdOpened2() {}

        public void onAdLeftApplication2() {}

        public void onAdClosed2() {}

        public void onAdImpression2() {}

        public void onAdClicked2() {}
    }

    /**
     * Floors at zero, so an extra release leaves the counter at zero and the next IronSource
     * request is still allowed.
     */
    private static void decrementPending() {
        if (pendingInterstitials > 0)
            pendingInterstitials--;
    }

    /**
     * && binds tighter than ||, so this reads as (interstitials enabled and using IronSource) or
     * (banners enabled and using IronSource). pauseIronSource uses the same test.
     */
    public static void resumeIronSource(Activity activity) {
        if (admobEnabled && interstitialProvider.equals(ironSourceName)
                || bannerEnabled && bannerProvider.equals(ironSourceName)) {
            IronSourceAds.onResume(activity);
        }
    }

    /**
     * Sets the user id before init. Init runs only when the weakly held context is still alive and
     * is an Activity; otherwise ironSourceInitialized stays false and pending IronSource loads
     * keep retrying.
     */
    private static void initIronSourceUser(final String ironSourceAppKey, String userId, WeakReference<Context> weakContext) {
        IronSourceAds.setUserId(userId);
        Object context = weakContext != null ? weakContext.get() : null;
        if (context instanceof Activity) {
            IronSourceAds.init((Activity) context, ironSourceAppKey);
            AdHelper.ironSourceInitialized = true;
        }
    }

    public static void pauseIronSource(Activity activity) {
        if (admobEnabled && interstitialProvider.equals(ironSourceName)
                || bannerEnabled && bannerProvider.equals(ironSourceName)) {
            IronSourceAds.onPause(activity);
        }
    }

    /**
     * Reads the user id off the main thread, then finishes init on the main thread in
     * onPostExecute. The activity is held only weakly, so if it has been collected by either step,
     * that step is skipped.
     */
    private static void fetchUserId(Activity activity) {
        final WeakReference<Context> weakContext = new WeakReference<>(activity);
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                Context context = weakContext.get();
                return context != null ? IronSourceAds.getUserId(context) : null;
            }

            @Override
            protected void onPostExecute(String userId) {
                // A null or empty id falls back to a fixed literal, so init still proceeds.
                if (TextUtils.isEmpty(userId))
                    userId = "userId";
                Context context = weakContext.get();
                if (context != null)
                    AdHelper.initIronSourceUser(AdPreferences.getIronSourceKey(context), userId, weakContext);
            }
        }.execute();
    }

    /**
     * Holds one interstitial for the provider chosen at construction: an AdMob or Cheshmak object,
     * or nothing for IronSource, whose calls go through the static IronSourceAds. Every method
     * re-reads interstitialProvider, so if it changes after construction, the field for the new
     * provider is null.
     */
    public static class InterstitialWrapper {
        private InterstitialAd admobInterstitial;
        private CheshmakInterstitialAd cheshmakInterstitial;
        private AdCallback listener;
        private Object tag;

        public InterstitialWrapper(Context context) {
            if (interstitialProvider.equals(admobName))
                admobInterstitial = new InterstitialAd(context);
            else if (interstitialProvider.equals(cheshmakName))
                cheshmakInterstitial = new CheshmakInterstitialAd(context);
        }

        public Object getTag() {
            return tag;
        }

        /**
         * Until the current provider's initialized flag is set, this reposts itself every 800 ms
         * on a Handler bound to the calling thread's Looper. It must therefore be called on a
         * thread that has a Looper, such as the main thread. There is no retry limit; polling
         * continues for as long as the flag stays false.
         */
        public void loadAd(final AdRequest request) {
            if (interstitialProvider.equals(admobName) && !admobInitialized
                    || interstitialProvider.equals(cheshmakName) && !cheshmakInitialized
                    || interstitialProvider.equals(ironSourceName) && !ironSourceInitialized) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadAd(request);
                    }
                }, 800);
                return;
            }

            // For AdMob, a null request skips the load entirely.
            if (interstitialProvider.equals(admobName) && request != null) {
                admobInterstitial.loadAd(request);
            } else if (interstitialProvider.equals(cheshmakName)) {
                // Nothing to load for Cheshmak
            } else if (interstitialProvider.equals(ironSourceName)) {
                IronSourceAds.loadInterstitial();
            }
        }

        public void setTag(Object tag) {
            this.tag = tag;
        }

        public void setAdUnitId2(String adUnitId) {
            if (interstitialProvider.equals(admobName))
                admobInterstitial.setAdUnitId(adUnitId);
        }

        /**
         * Stores the listener and wires one SDK adapter to it. The adapters read this.listener
         * when each event arrives, so a later call with a different non-null listener redirects
         * the events that follow. A null listener is stored but wires nothing.
         */
        public void setListener(AdCallback listener) {
            this.listener = listener;
            if (listener == null)
                return;

            if (interstitialProvider.equals(admobName))
                admobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdClicked() {
                        InterstitialWrapper.this.listener.onAdClicked2();
                    }

                    @Override
                    public void onAdClosed() {
                        InterstitialWrapper.this.listener.onAdClosed2();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        InterstitialWrapper.this.listener.onAdFailedToLoad2(errorCode);
                    }

                    @Override
                    public void onAdImpression() {
                        InterstitialWrapper.this.listener.onAdImpression2();
                    }

                    @Override
                    public void onAdLeftApplication() {
                        InterstitialWrapper.this.listener.onAdLeftApplication2();
                    }

                    @Override
                    public void onAdLoaded() {
                        InterstitialWrapper.this.listener.onAdLoaded2();
                    }

                    @Override
                    public void onAdOpened() {
                        InterstitialWrapper.this.listener.onAdOpened2();
                    }
                });
            else if (interstitialProvider.equals(cheshmakName)) {
                // Per-wiring latch: a repeated Cheshmak onAdLoaded reaches the listener only once,
                // so loadInterstitial's automatic show fires once. Failures carry code 0 because
                // this callback supplies none.
                final boolean[] loaded = new boolean[]{false};
                cheshmakInterstitial.setCallback(new InterstitialCallback() {
                    @Override
                    public void onAdLoaded() {
                        if (loaded[0])
                            return;

                        loaded[0] = true;
                        InterstitialWrapper.this.listener.onAdLoaded2();
                    }

                    @Override
                    public void onAdFailedToLoad() {
                        InterstitialWrapper.this.listener.onAdFailedToLoad2(0);
                    }

                    @Override
                    public void onAdImpression() {
                        InterstitialWrapper.this.listener.onAdImpression2();
                    }

                    @Override
                    public void onAdOpened() {
                        InterstitialWrapper.this.listener.onAdOpened2();
                    }

                    @Override
                    public void onAdLeftApplication() {
                        InterstitialWrapper.this.listener.onAdLeftApplication2();
                    }

                    @Override
                    public void onAdClosed() {
                        InterstitialWrapper.this.listener.onAdClosed2();
                    }

                    @Override
                    public void onAdClicked() {
                        InterstitialWrapper.this.listener.onAdClicked2();
                    }
                });
            } else if (interstitialProvider.equals(ironSourceName))
                IronSourceAds.setInterstitialListener(new IronSourceInterstitialListener() {
                    @Override
                    public void onAdReady() {
                        // Ready and load-failed both release the slot that loadInterstitial took
                        // for IronSource. Show failures do not release it; they reach the listener
                        // as onAdFailedToLoad2 with the SDK's error code.
                        decrementPending();

                        InterstitialWrapper.this.listener.onAdLoaded2();
                    }

                    @Override
                    public void onAdLoadFailed(IronSourceAdError ironSourceError) {
                        decrementPending();

                        Log.e("IronSource ", "onInterstitialAdLoadFailed : " + ironSourceError.toString());
                        InterstitialWrapper.this.listener.onAdFailedToLoad2(ironSourceError.getErrorCode());
                    }

                    @Override
                    public void onAdShowFailed(IronSourceAdError ironSourceError) {
                        Log.e("IronSource ", "onInterstitialAdShowFailed : " + ironSourceError.toString());
                        InterstitialWrapper.this.listener.onAdFailedToLoad2(ironSourceError.getErrorCode());
                    }

                    @Override
                    public void onAdOpened() {
                        InterstitialWrapper.this.listener.onAdOpened2();
                    }

                    @Override
                    public void onAdClosed() {
                        InterstitialWrapper.this.listener.onAdClosed2();
                    }

                    @Override
                    public void onAdClicked() {
                        InterstitialWrapper.this.listener.onAdClicked2();
                    }

                    @Override
                    public void onAdShowSucceeded() {
                    }
                });
        }

        /**
         * Returns false when the provider matches none of the three names.
         */
        public boolean isLoaded() {
            if (interstitialProvider.equals(admobName))
                return admobInterstitial.isLoaded();
            else if (interstitialProvider.equals(cheshmakName))
                return cheshmakInterstitial.isLoaded();
            else if (interstitialProvider.equals(ironSourceName))
                return IronSourceAds.isInterstitialReady();

            return false;
        }

        /**
         * Does nothing for a provider that matches none of the three names.
         */
        public void show() {
            if (interstitialProvider.equals(admobName))
                admobInterstitial.show();
            else if (interstitialProvider.equals(cheshmakName))
                cheshmakInterstitial.show();
            else if (interstitialProvider.equals(ironSourceName)) {
                IronSourceAds.showInterstitial();
            }
        }
    }

    /**
     * LinearLayout hosting one provider's banner view, which setAdSize creates and loadAd adds as
     * a child. Across all instances, only the most recently created IronSource banner is tracked:
     * creating a new one releases the previous one through the static weak reference.
     */
    public static class BannerView extends LinearLayout {

        /**
         * Applies only to IronSource. When the window becomes visible again and this view's banner
         * has been destroyed, for instance by another BannerView creating its own, the banner is
         * rebuilt at the same size. The saved listener is then rewired, and loadAd adds and loads
         * it again.
         */
        @Override
        protected void onWindowVisibilityChanged(int visibility) {
            super.onWindowVisibilityChanged(visibility);
            if (!bannerProvider.equals(ironSourceName))
                return;

            if (visibility == VISIBLE) {
                if (ironSourceBanner.isDestroyed()) {
                    loadIronSourceBanner(ironSourceBanner.getSize());
                    setAdListener(listener);
                    loadAd(null);
                }
            }
        }

        /**
         * Weak, so this static slot alone does not keep a banner reachable; a collected banner
         * counts as already released.
         */
        private static WeakReference<IronSourceBanner> lastIronSourceBanner;
        /**
         * Shared by all instances and overwritten by each constructor, so the static toPixels uses
         * the density of the most recently constructed view.
         */
        private static float density = 1f;

        private AdView admobBanner;
        private CheshmakBannerAd cheshmakBanner;
        private IronSourceBanner ironSourceBanner;

        private Context context;
        private AdCallback listener;

        public BannerView(Context context) {
            super(context);

            this.context = context;
            density = this.context.getResources().getDisplayMetrics().density;
        }

        /**
         * Rounds up. At density 2.75, 50 dp gives ceil(137.5) = 138 px, and the -2 dp top margin
         * gives ceil(-5.5) = -5 px. Zero is returned as 0 directly.
         */
        private static int toPixels(float dp) {
            return  (dp == 0) ? 0 : (int)Math.ceil(density * dp);
        }

        /**
         * Destroys the previously created IronSource banner and, if it is its parent's only child,
         * empties that parent. Returns early, without clearing the reference, when that banner is
         * already destroyed. Does nothing unless the banner provider is IronSource.
         */
        private static void releaseIronSourceBanner() {
            if (!bannerProvider.equals(ironSourceName))
                return;

            if (lastIronSourceBanner != null) {
                IronSourceBanner banner = lastIronSourceBanner.get();
                if (banner != null) {
                    if (banner.isDestroyed())
                        return;

                    IronSourceAds.destroyBanner(banner);

                    ViewGroup parent = banner.getParent() instanceof ViewGroup ? (ViewGroup) banner.getParent() : null;
                    // Only a sole child triggers removeAllViews, so a parent holding other views
                    // keeps them, and the destroyed banner stays attached.
                    if (parent != null && parent.getChildCount() == 1)
                        parent.removeAllViews();
                }
                lastIronSourceBanner = null;
            }
        }

        /**
         * Walks the ContextWrapper chain to the first Activity, because createBanner takes an
         * Activity. If none is found, ironSourceBanner keeps its old value (null on a fresh view),
         * and the IronSource branches of setAdListener and loadAd are then skipped.
         */
        private void loadIronSourceBanner(IronSourceBannerSize ironSourceSize) {
            releaseIronSourceBanner();

            Activity activity = null;
            Context context = this.context;
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    activity = (Activity)context;
                    break;
                }
                context = ((ContextWrapper)context).getBaseContext();
            }

            if (activity != null) {
                // The static slot now points at this view's banner, so the next
                // loadIronSourceBanner call from any BannerView destroys it.
                ironSourceBanner = IronSourceAds.createBanner(activity, ironSourceSize);
                lastIronSourceBanner = new WeakReference<>(ironSourceBanner);
            }
        }

        /**
         * Waits as InterstitialWrapper.loadAd does, polling every 1000 ms. It then sizes the
         * provider view in pixels, pins it top-centre with a -2 dp top margin and adds it to this
         * layout. AdMob is loaded before being added, Cheshmak is only added, and IronSource is
         * added and then loaded through IronSourceAds.
         */
        public void loadAd(final AdRequest request) {
            if (bannerProvider.equals(admobName) && !admobInitialized
                || bannerProvider.equals(cheshmakName) && !cheshmakInitialized
                || bannerProvider.equals(ironSourceName) && !ironSourceInitialized) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadAd(request);
                    }
                }, 1000);
                return;
            }

            LayoutParams bannerParams;
            if (bannerProvider.equals(admobName)) {
                admobBanner.loadAd(request);
                bannerParams = new LayoutParams(toPixels(admobBanner.getAdSize().getWidth()), toPixels(admobBanner.getAdSize().getHeight()));
                bannerParams.setMargins(toPixels(0), toPixels(-2), toPixels(0), toPixels(0));
                bannerParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                addView(admobBanner, bannerParams);
            } else if (bannerProvider.equals(cheshmakName)) {
                bannerParams = new LayoutParams(toPixels(cheshmakBanner.getBannerSize().getWidth()), toPixels(cheshmakBanner.getBannerSize().getHeight()));
                bannerParams.setMargins(toPixels(0), toPixels(-2), toPixels(0), toPixels(0));
                bannerParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                addView(cheshmakBanner, bannerParams);
            } else if (bannerProvider.equals(ironSourceName) && ironSourceBanner != null) {
                IronSourceBannerSize ironSourceSize = ironSourceBanner.getSize();
                int width = ironSourceSize.getWidth();
                int height = ironSourceSize.getHeight();
                // Predefined sizes report 0x0, so map them to their dp dimensions
                if (width == 0 && height == 0) {
                    if (ironSourceSize.equals(IronSourceBannerSize.BANNER))
                    {
                        width = 320;
                        height = 50;
                    }
                    else if (ironSourceSize.equals(IronSourceBannerSize.LARGE))
                    {
                        width = 320;
                        height = 100;
                    }
                    else if (ironSourceSize.equals(IronSourceBannerSize.RECTANGLE))
                    {
                        width = 300;
                        height = 250;
                    }
                    else if (ironSourceSize.equals(IronSourceBannerSize.SMART))
                    {
                        // SMART picks the leaderboard on tall screens. At density 2 the threshold
                        // is toPixels(720) = 1440 px, so a 1920 px tall display gets 728x90 and a
                        // 1280 px one gets 320x50.
                        if(this.context.getResources().getDisplayMetrics().heightPixels > toPixels(720)) {
                            width = 728;
                            height = 90;
                        } else {
                            width = 320;
                            height = 50;
                        }
                    }
                }
                bannerParams = new LayoutParams(toPixels(width), toPixels(height));
                bannerParams.setMargins(toPixels(0), toPixels(-2), toPixels(0), toPixels(0));
                bannerParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                addView(ironSourceBanner, bannerParams);
                IronSourceAds.loadBanner(ironSourceBanner);
            }
        }

        /**
         * Valid only for the AdMob provider; for the others, admobBanner is null.
         */
        public String getAdUnitId() {
            return admobBanner.getAdUnitId();
        }

        /**
         * Follows the same adapter pattern as InterstitialWrapper.setListener. On a load failure,
         * each adapter also empties the banner's parent (normally this BannerView) when the banner
         * is its only child, so a failed slot collapses. Any exception from that step is
         * swallowed.
         */
        public void setAdListener(AdCallback listener) {
            this.listener = listener;
            if (listener == null)
                return;

            if (bannerProvider.equals(admobName))
                admobBanner.setAdListener(new AdListener() {
                    @Override
                    public void onAdClicked() {
                        BannerView.this.listener.onAdClicked2();
                    }

                    @Override
                    public void onAdClosed() {
                        BannerView.this.listener.onAdClosed2();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        BannerView.this.listener.onAdFailedToLoad2(errorCode);
                        try {
                            ViewGroup parent = admobBanner.getParent() instanceof ViewGroup ? (ViewGroup) admobBanner.getParent() : null;
                            if (parent != null && parent.getChildCount() == 1)
                                parent.removeAllViews();
                        } catch (Exception ex){}
                    }

                    @Override
                    public void onAdImpression() {
                        BannerView.this.listener.onAdImpression2();
                    }

                    @Override
                    public void onAdLeftApplication() {
                        BannerView.this.listener.onAdLeftApplication2();
                    }

                    @Override
                    public void onAdLoaded() {
                        BannerView.this.listener.onAdLoaded2();
                    }

                    @Override
                    public void onAdOpened() {
                        BannerView.this.listener.onAdOpened2();
                    }
                });
            else if (bannerProvider.equals(cheshmakName)) {
                // Latch, so a repeated Cheshmak onAdLoaded is forwarded only once; failures carry
                // code 0.
                final boolean[] loaded = new boolean[]{false};
                cheshmakBanner.setCallback(new BannerCallback() {
                    @Override
                    public void onAdLoaded() {
                        if (loaded[0])
                            return;

                        loaded[0] = true;
                        BannerView.this.listener.onAdLoaded2();
                    }

                    @Override
                    public void onAdFailedToLoad() {
                        BannerView.this.listener.onAdFailedToLoad2(0);
                        try {
                            ViewGroup parent = cheshmakBanner.getParent() instanceof ViewGroup ? (ViewGroup) cheshmakBanner.getParent() : null;
                            if (parent != null && parent.getChildCount() == 1)
                                parent.removeAllViews();
                        } catch (Exception ex){}
                    }

                    @Override
                    public void onAdImpression() {
                        BannerView.this.listener.onAdImpression2();
                    }

                    @Override
                    public void onAdOpened() {
                        BannerView.this.listener.onAdOpened2();
                    }

                    @Override
                    public void onAdLeftApplication() {
                        BannerView.this.listener.onAdLeftApplication2();
                    }

                    @Override
                    public void onAdClosed() {
                        BannerView.this.listener.onAdClosed2();
                    }

                    @Override
                    public void onAdClicked() {
                        BannerView.this.listener.onAdClicked2();
                    }
                });
            } else if (bannerProvider.equals(ironSourceName) && ironSourceBanner != null) {
                // This adapter forwards only load failure, load and click, so the other AdCallback
                // events never fire for the IronSource banner.
                ironSourceBanner.setBannerListener(new IronSourceBannerListener() {
                    @Override
                    public void onAdLoadFailed(IronSourceAdError ironSourceError) {
                        Log.e("IronSource ", "onBannerAdLoadFailed : " + ironSourceError.toString());
                        BannerView.this.listener.onAdFailedToLoad2(ironSourceError.getErrorCode());
                        try {
                            ViewGroup parent = ironSourceBanner.getParent() instanceof ViewGroup ? (ViewGroup) ironSourceBanner.getParent() : null;
                            if (parent != null && parent.getChildCount() == 1)
                                parent.removeAllViews();
                        } catch (Exception ex){}
                    }

                    @Override
                    public void onAdLoaded() {
                        BannerView.this.listener.onAdLoaded2();
                    }

                    @Override
                    public void onAdClicked() {
                        BannerView.this.listener.onAdClicked2();
                    }
                });
            }
        }

        /**
         * Creates the provider view at the requested size, which is why it must be called before
         * the other setters. An unmatched BannerSize gives AdMob a null size and makes Cheshmak
         * return before its size is written. For IronSource, a null size is passed on to
         * createBanner.
         */
        public void setAdSize(BannerSize anAdSize) {
            AdSize admobSize = null;
            AdSize cheshmakSize = null;
            IronSourceBannerSize ironSourceSize = null;

            if (bannerProvider.equals(admobName)) {
                if (anAdSize.isSameSize(BannerSize.BANNER))
                    admobSize = AdSize.BANNER;
                else if (anAdSize.isSameSize(BannerSize.FULL_BANNER))
                    admobSize = AdSize.FULL_BANNER;
                else if (anAdSize.isSameSize(BannerSize.LARGE_BANNER))
                    admobSize = AdSize.LARGE_BANNER;
                else if (anAdSize.isSameSize(BannerSize.LEADERBOARD))
                    admobSize = AdSize.LEADERBOARD;
                else if (anAdSize.isSameSize(BannerSize.MEDIUM_RECTANGLE))
                    admobSize = AdSize.MEDIUM_RECTANGLE;
                else if (anAdSize.isSameSize(BannerSize.SMART_BANNER))
                    admobSize = AdSize.SMART_BANNER;

                admobBanner = new AdView(context);
                admobBanner.setAdSize(admobSize);
            } else if (bannerProvider.equals(cheshmakName)) {
                cheshmakBanner = new CheshmakBannerAd(context);
                if (anAdSize.isSameSize(BannerSize.BANNER))
                    cheshmakSize = AdSize.BANNER;
                else if (anAdSize.isSameSize(BannerSize.FULL_BANNER))
                    cheshmakSize = AdSize.FULL_BANNER;
                else if (anAdSize.isSameSize(BannerSize.LARGE_BANNER))
                    cheshmakSize = AdSize.LARGE_BANNER;
                else if (anAdSize.isSameSize(BannerSize.LEADERBOARD))
                    cheshmakSize = AdSize.LEADERBOARD;
                else if (anAdSize.isSameSize(BannerSize.MEDIUM_RECTANGLE))
                    cheshmakSize = AdSize.MEDIUM_RECTANGLE;
                else if (anAdSize.isSameSize(BannerSize.SMART_BANNER))
                    cheshmakSize = AdSize.SMART_BANNER;

                if (cheshmakSize == null)
                    return;

                // The banner size has no setter, so it is written through reflection
                try {
                    // Takes the first declared field whose type can hold an AdSize (AdSize itself
                    // or a supertype of it), in the order getDeclaredFields returns them. If no
                    // field matches, the size stays as the SDK set it.
                    Field[] fields = cheshmakBanner.getClass().getDeclaredFields();
                    Field adSize = null;
                    for (Field field : fields) {
                        if (field.getType().isAssignableFrom(AdSize.class)) {
                            adSize = field;
                            break;
                        }
                    }
                    if (adSize != null) {
                        adSize.setAccessible(true);
                        adSize.set(cheshmakBanner, cheshmakSize);
                    }

                    // Reads the size back after the write. Any reflection failure is printed and
                    // otherwise ignored, leaving the banner at its prior size.
                    Log.e("AdHelper ", "cheshmakBannerAd.getBannerSize()" + cheshmakBanner.getBannerSize().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (bannerProvider.equals(ironSourceName)) {
                // FULL_BANNER and LEADERBOARD get custom sizes of 468x60 and 728x90. The rest map
                // to predefined sizes, which loadAd later resolves to dp dimensions.
                if (anAdSize.isSameSize(BannerSize.BANNER)) {
                    ironSourceSize = IronSourceBannerSize.BANNER;
                } else if (anAdSize.isSameSize(BannerSize.FULL_BANNER)) {
                    ironSourceSize = new IronSourceBannerSize(468, 60);
                } else if (anAdSize.isSameSize(BannerSize.LARGE_BANNER)) {
                    ironSourceSize = IronSourceBannerSize.LARGE;
                } else if (anAdSize.isSameSize(BannerSize.LEADERBOARD)) {
                    ironSourceSize = new IronSourceBannerSize(728, 90);
                } else if (anAdSize.isSameSize(BannerSize.MEDIUM_RECTANGLE)) {
                    ironSourceSize = IronSourceBannerSize.RECTANGLE;
                } else if (anAdSize.isSameSize(BannerSize.SMART_BANNER)) {
                    ironSourceSize = IronSourceBannerSize.SMART;
                }

                // Creating the banner here also releases any earlier IronSource banner, even one
                // held by another BannerView.
                loadIronSourceBanner(ironSourceSize);
            }
        }

        /**
         * Only AdMob takes an ad unit id here; the other providers ignore it.
         */
        public void setAdUnitId(String adUnitId) {
            if (bannerProvider.equals(admobName))
                admobBanner.setAdUnitId(adUnitId);
        }
    }

    /**
     * Provider-neutral size token compared by its int value, so new BannerSize(3) matches
     * FULL_BANNER. Values outside 0 to 5 match no size and fall through every mapping in
     * setAdSize.
     */
    public static class BannerSize {
        public static final BannerSize BANNER = new BannerSize(0);
        public static final BannerSize LARGE_BANNER = new BannerSize(1);
        public static final BannerSize MEDIUM_RECTANGLE = new BannerSize(2);
        public static final BannerSize FULL_BANNER = new BannerSize(3);
        public static final BannerSize LEADERBOARD = new BannerSize(4);
        public static final BannerSize SMART_BANNER = new BannerSize(5);

        private int value = 0;

        public BannerSize(int value) {
            this.value = value;
        }

        public boolean isSameSize(BannerSize anotherSize) {
            return this.value == anotherSize.value;
        }
    }

    /**
     * Paces ads per position name in its own preferences file, separate from AdPreferences. Each
     * failed check raises the stored count, and a check passes once the count reaches the stored
     * threshold. rollRandomCheck sets a new random threshold and zeroes the count when an ad
     * opens. The lint suppression covers the commit calls, which write synchronously.
     */
    @SuppressLint("ApplySharedPref")
    public static class AdLimiter {

        /**
         * Each key is a prefix plus the position name, so every position keeps its own threshold,
         * bounds and count.
         */
        public static int getRandomCheck(Context context, String Name, int defaultValue) {
            return getPrefs(context).getInt("randomCheckInt_" + Name, defaultValue);
        }

        public static void setRandomCheck(Context context, String Name, int value) {
            getPrefs(context).edit().putInt("randomCheckInt_" + Name, value).commit();
        }

        public static int getMaxRandom(Context context, String Name, int defaultValue) {
            return getPrefs(context).getInt("maxRandomValue_" + Name, defaultValue);
        }

        public static void setMaxRandom(Context context, String Name, int value) {
            getPrefs(context).edit().putInt("maxRandomValue_" + Name, value).commit();
        }

        public static int getMinRandom(Context context, String Name, int defaultValue) {
            return getPrefs(context).getInt("minRandomValue_" + Name, defaultValue);
        }

        public static void setMinRandom(Context context, String Name, int value) {
            getPrefs(context).edit().putInt("minRandomValue_" + Name, value).commit();
        }

        public static int getLoginCount(Context context, String Name, int defaultValue) {
            return getPrefs(context).getInt("countLogin_" + Name, defaultValue);
        }

        public static void setLoginCount(Context context, String Name, int value) {
            getPrefs(context).edit().putInt("countLogin_" + Name, value).commit();
        }

        /**
         * Stored min and max from remote config take priority over the caller's defaults. Example:
         * min 2 and max 5 give a threshold from 2 to 5; with the count reset to 0, the next 2 to 5
         * calls to canShow fail before one passes.
         */
        public static void rollRandomCheck(Context context, String Name, int minAdCountDiff, int maxAdCountDiff) {
            int min = getMinRandom(context, Name, minAdCountDiff);
            int max = getMaxRandom(context, Name, maxAdCountDiff);
            setRandomCheck(context, Name, randomBetween(min, max));
            setLoginCount(context, Name, 0);
        }

        public static SharedPreferences getPrefs(Context context) {
            return context.getSharedPreferences("H_Config2", Context.MODE_PRIVATE);
        }

        /**
         * dayLimit is only the default for an unset count. A passing check leaves the count
         * unchanged, so later calls keep passing until rollRandomCheck resets it. Example with
         * threshold 3 and count 1: the next two calls store 2 and 3 and fail, and the one after
         * passes.
         */
        public static boolean canShow(Context context, String adsPosition, int dayLimit, int defaultCountLogin) {
            int countLogin = getLoginCount(context, adsPosition, dayLimit);
            int requiredLoginCount = getRandomCheck(context, adsPosition, defaultCountLogin);

            if (countLogin < requiredLoginCount) {
                setLoginCount(context, adsPosition, countLogin + 1);
                return false;
            }

            return true;
        }

        /**
         * Inclusive at both ends: min 2 and max 5 call nextInt(4), which gives 0 to 3, then add 2.
         * A max below min gives nextInt a bound of zero or less, which throws
         * IllegalArgumentException.
         */
        public static int randomBetween(int min, int max) {
            return new Random().nextInt((max - min) + 1) + min;
        }
    }

    /**
     * Persisted configuration. Its key names are the same strings applyRemoteConfig reads from
     * JSON, and initAds reads them back into AdHelper's fields.
     */
    public static class AdPreferences {
        /**
         * Cheshmak is the provider for every ad type when nothing is stored. These values are
         * captured from cheshmakName when this class is initialized.
         */
        private static final String defaultBannerProvider = cheshmakName;
        private static final String defaultInterstitialProvider = cheshmakName;
        private static final String defaultNativeProvider = cheshmakName;

        /**
         * With nothing stored, both the interstitial and banner flags default to true and native
         * defaults to false.
         */
        public static boolean isAdmobEnabled(Context context) {
            return getPrefs(context).getBoolean("AdmobEnableStatus", true);
        }
        public static boolean isBannerAdEnabled(Context context) {
            return getPrefs(context).getBoolean("AdmobBannerAdEnableStatus", true);
        }

        public static boolean isNativeAdEnabled(Context context) {
            return getPrefs(context).getBoolean("AdmobNativeAdEnableStatus", false);
        }

        public static String getBannerProvider(Context context) {
            return getPrefs(context).getString("BannerAdsProviderCompany", defaultBannerProvider);
        }

        public static String getInterstitialProvider(Context context) {
            return getPrefs(context).getString("InterstitialAdsProviderCompany", defaultInterstitialProvider);
        }

        public static String getNativeProvider(Context context) {
            return getPrefs(context).getString("NativeAdsProviderCompany", defaultNativeProvider);
        }

        public static String getInitializeKey(Context context) {
            return getPrefs(context).getString("AdmobInitializeKey", "");
        }

        public static String getFullAdKey(Context context) {
            return getPrefs(context).getString("AdmobFullAdKey", "");
        }

        public static String getBannerAdKey(Context context) {
            return getPrefs(context).getString("AdmobBannerAdKey", "");
        }

        public static String getNativeAdKey(Context context) {
            return getPrefs(context).getString("AdmobNativeAdKey", "");
        }

        public static void setIronSourceKey(Context context, String value) {
            getPrefs(context).edit().putString("IronSrcAppKey", value).commit();
        }

        public static String getIronSourceKey(Context context) {
            return getPrefs(context).getString("IronSrcAppKey", "YOUR_IRONSOURCE_APP_KEY");
        }

        public static void setInitializeKey(Context context, String value) {
            getPrefs(context).edit().putString("AdmobInitializeKey", value).commit();
        }

        public static void setFullAdKey(Context context, String value) {
            getPrefs(context).edit().putString("AdmobFullAdKey", value).commit();
        }

        public static void setBannerAdKey(Context context, String value) {
            getPrefs(context).edit().putString("AdmobBannerAdKey", value).commit();
        }

        public static void setNativeAdKey(Context context, String value) {
            getPrefs(context).edit().putString("AdmobNativeAdKey", value).commit();
        }

        public static void setAdmobEnabled(Context context, boolean value) {
            getPrefs(context).edit().putBoolean("AdmobEnableStatus", value).commit();
        }

        public static void setBannerAdEnabled(Context context, boolean value) {
            getPrefs(context).edit().putBoolean("AdmobBannerAdEnableStatus", value).commit();
        }

        public static void setNativeAdEnabled(Context context, boolean value) {
            getPrefs(context).edit().putBoolean("AdmobNativeAdEnableStatus", value).commit();
        }

        public static void setBannerProvider(Context context, String value) {
            getPrefs(context).edit().putString("BannerAdsProviderCompany", value).commit();
        }

        public static void setInterstitialProvider(Context context, String value) {
            getPrefs(context).edit().putString("InterstitialAdsProviderCompany", value).commit();
        }

        public static void setNativeProvider(Context context, String value) {
            getPrefs(context).edit().putString("NativeAdsProviderCompany", value).commit();
        }

        /**
         * A different file from the one AdLimiter uses, so pacing counts and provider settings are
         * stored apart.
         */
        public static SharedPreferences getPrefs(Context context) {
            return context.getSharedPreferences("H_Config", Context.MODE_PRIVATE);
        }
    }
}

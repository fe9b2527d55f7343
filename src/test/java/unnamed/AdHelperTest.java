/*
 * Robolectric tests at hdpi that drive AdHelper against the SDK classes: config parsing and
 * storage, the choice and start-up of SDKs, banner loading and sizing, interstitial loading and
 * showing, the frequency cap and the IronSource lifecycle. Static state lives across tests, so
 * setUp resets AdHelper's flags, its pending interstitial, IronSourceAds' fields and MobileAds'
 * private flag. Most tests configure through start, which writes one fixed config and calls
 * initAds. Posted events run under idle, while runUntil also waits real time for IronSource's
 * background user id fetch. Events records what reaches an app callback as strings, so the order
 * can be asserted.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import me.cheshmak.android.sdk.advertise.CheshmakBannerAd;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** At hdpi a dp is 1.5 px, so a size in px shows that it was converted. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "hdpi")
public class AdHelperTest {
    /**
     * These strings are written into configs and compared with AdHelper's provider fields.
     */
    private static final String ADMOB = "AdMob";
    private static final String CHESHMAK = "Cheshmak";
    private static final String IRON = "IronSource";

    private Activity activity;
    private LinearLayout root;

    /** Records the events that reach an app's callback. */
    static class Events extends AdHelper.AdCallback {
        /**
         * Events are kept in arrival order, and a failure keeps its code, for example "failed 1".
         */
        final List<String> got = new ArrayList<>();

        @Override
        public void onAdLoaded2() {
            got.add("loaded");
        }

        @Override
        public void onAdFailedToLoad2(int errorCode) {
            got.add("failed " + errorCode);
        }

        @Override
        public void onAdOpened2() {
            got.add("opened");
        }

        @Override
        public void onAdClosed2() {
            got.add("closed");
        }
    }

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // root is the content view, so containers added to it are attached to a window, and
        // CheshmakBannerAd loads only once attached.
        root = new LinearLayout(activity);
        activity.setContentView(root);

        // AdHelper and the stand-ins keep static state from one test to the next.
        AdHelper.admobInitialized = false;
        AdHelper.cheshmakInitialized = false;
        AdHelper.ironSourceInitialized = false;
        // Clears the single IronSource interstitial slot that an earlier test may have left taken.
        AdHelper.releasePendingInterstitial();
        IronSourceAds.appKey = null;
        IronSourceAds.userId = null;
        IronSourceAds.resumed = false;
        IronSourceAds.interstitialReady = false;
        // MobileAds has no reset, so its private flag is cleared by reflection; otherwise
        // isInitialized would stay true from an earlier test.
        Field mobileAds = MobileAds.class.getDeclaredField("initialized");
        mobileAds.setAccessible(true);
        mobileAds.set(null, false);
    }

    private void config(String json) throws JSONException {
        // org.json accepts unquoted keys and single quotes, which the compact configs below rely
        // on.
        AdHelper.applyRemoteConfig(new JSONObject(json), activity);
    }

    /** Configures the slots (native goes with the banner) and starts the SDKs as an app does. */
    private void start(String bannerProvider, String interstitialProvider) throws JSONException {
        // Keys absent here keep the values that an earlier config stored.
        config("{IronSrcAppKey: 'iron-key', AdmobInitializeKey: 'init-key', AdmobFullAdKey: 'full-key',"
                + " AdmobBannerAdKey: 'banner-key', BannerAdsProviderCompany: '" + bannerProvider + "',"
                + " InterstitialAdsProviderCompany: '" + interstitialProvider + "',"
                + " NativeAdsProviderCompany: '" + bannerProvider + "'}");
        AdHelper.initAds(activity);
    }

    private LinearLayout container() {
        LinearLayout container = new LinearLayout(activity);
        root.addView(container);
        return container;
    }

    /** Runs the main looper, letting background work (IronSource's user id) finish, until done. */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        // Each round gives 10 ms of real time to background threads and 200 ms of looper time to
        // posted events, for at most 300 rounds.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        // Rechecked after the loop, so running out of rounds fails with "timed out" instead of
        // passing on a stale state.
        assertTrue("timed out", done.getAsBoolean());
    }

    private static void idle() {
        // Two seconds of looper time runs posted SDK events but does not wait for background
        // threads.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static View onlyChild(View view) {
        LinearLayout layout = (LinearLayout) view;
        // Asserting exactly one child also catches a banner that is added twice.
        assertEquals(1, layout.getChildCount());
        return layout.getChildAt(0);
    }

    private static void assertSizePx(View banner, int width, int height) {
        // At hdpi a BANNER of 320x50 dp must read 480x75 here.
        assertEquals(width, banner.getLayoutParams().width);
        assertEquals(height, banner.getLayoutParams().height);
    }

    // Job 1

    @Test
    public void remoteConfigIsReadBackByInitAds() throws Exception {
        config("{AdmobInitializeKey: 'init', AdmobFullAdKey: 'full', AdmobBannerAdKey: 'banner',"
                + " BannerAdsProviderCompany: 'AdMob', InterstitialAdsProviderCompany: 'IronSource',"
                + " NativeAdsProviderCompany: 'AdMob', AdmobEnableStatus: true,"
                + " AdmobBannerAdEnableStatus: false, AdmobNativeAdEnableStatus: true,"
                + " anAdConfig: {adPositionName: 'menu', MinRandomValue: 2, MaxRandomValue: 5}}");
        AdHelper.initAds(activity);

        assertEquals("init", AdHelper.initializeKey);
        assertEquals("full", AdHelper.fullAdKey);
        assertEquals("banner", AdHelper.bannerAdKey);
        assertEquals(ADMOB, AdHelper.bannerProvider);
        assertEquals(IRON, AdHelper.interstitialProvider);
        assertEquals(ADMOB, AdHelper.nativeProvider);
        assertTrue(AdHelper.admobEnabled);
        assertFalse(AdHelper.bannerEnabled);
        assertTrue(AdHelper.nativeEnabled);
        // The default of -1 separates a value that was never stored from a stored one.
        assertEquals(2, AdHelper.AdLimiter.getMinRandom(activity, "menu", -1));
        assertEquals(5, AdHelper.AdLimiter.getMaxRandom(activity, "menu", -1));
    }

    @Test
    public void remoteConfigKeepsMissingKeysAndWritesNothingOnAHalfRange() throws Exception {
        config("{AdmobBannerAdKey: 'first', BannerAdsProviderCompany: 'AdMob', AdmobEnableStatus: false,"
                + " anAdConfig: {adPositionName: 'menu', MinRandomValue: 1, MaxRandomValue: 3}}");
        // A second config that names only AdmobFullAdKey leaves the banner key, provider, flag and
        // range from the first one in place.
        config("{AdmobFullAdKey: 'second'}");
        assertEquals("first", AdHelper.AdPreferences.getBannerAdKey(activity));
        assertEquals("second", AdHelper.AdPreferences.getFullAdKey(activity));
        assertEquals(ADMOB, AdHelper.AdPreferences.getBannerProvider(activity));
        assertFalse(AdHelper.AdPreferences.isAdmobEnabled(activity));
        assertEquals(3, AdHelper.AdLimiter.getMaxRandom(activity, "menu", -1));

        try {
            // AdmobBannerAdKey 'third' comes before the half range in the same JSON, yet it stays
            // unwritten, so the whole config is checked before anything is stored.
            config("{AdmobBannerAdKey: 'third', anAdConfig: {adPositionName: 'menu', MinRandomValue: 7}}");
            fail("MinRandomValue without MaxRandomValue must throw");
        } catch (JSONException expected) {
        }
        assertEquals("first", AdHelper.AdPreferences.getBannerAdKey(activity));
        assertEquals(1, AdHelper.AdLimiter.getMinRandom(activity, "menu", -1));

        // CountLogin counts only when no range is given.
        config("{anAdConfig: {adPositionName: 'menu', MinRandomValue: 1, MaxRandomValue: 3, CountLogin: 9}}");
        // With a range present, CountLogin is not stored and the default -1 comes back.
        assertEquals(-1, AdHelper.AdLimiter.getLoginCount(activity, "menu", -1));
        config("{anAdConfig: {adPositionName: 'menu', CountLogin: 9}}");
        assertEquals(9, AdHelper.AdLimiter.getLoginCount(activity, "menu", -1));
    }

    // Job 2

    @Test
    public void aCheshmakSlotMovesTheAdMobSlotsToCheshmak() throws Exception {
        config("{BannerAdsProviderCompany: 'AdMob', InterstitialAdsProviderCompany: 'Cheshmak',"
                + " NativeAdsProviderCompany: 'AdMob', AdmobNativeAdEnableStatus: true}");
        AdHelper.initAds(activity);

        // A Cheshmak interstitial slot pulls the AdMob banner and native slots to Cheshmak and
        // turns native off, so AdMob is never started.
        assertEquals(CHESHMAK, AdHelper.bannerProvider);
        assertEquals(CHESHMAK, AdHelper.nativeProvider);
        assertFalse(AdHelper.nativeEnabled);
        assertTrue(AdHelper.cheshmakInitialized);
        assertFalse(AdHelper.admobInitialized);
        assertFalse(MobileAds.isInitialized());
    }

    @Test
    public void ironSourceIsInitializedAfterTheUserIdIsFetched() throws Exception {
        // With ANDROID_ID empty, the user id asserted below is the literal userId.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "");
        start(IRON, ADMOB);

        assertTrue(AdHelper.admobInitialized);
        assertTrue(MobileAds.isInitialized());
        assertFalse(AdHelper.nativeEnabled);
        // IronSource starts only after the background user id fetch, so right after initAds it is
        // still off.
        assertFalse(AdHelper.ironSourceInitialized);
        runUntil(() -> AdHelper.ironSourceInitialized);
        assertEquals("iron-key", IronSourceAds.appKey);
        assertEquals("userId", IronSourceAds.userId);
    }

    @Test
    public void nothingStartsWhenEveryAdTypeIsOff() throws Exception {
        config("{BannerAdsProviderCompany: 'AdMob', InterstitialAdsProviderCompany: 'AdMob',"
                + " NativeAdsProviderCompany: 'AdMob', AdmobEnableStatus: false,"
                + " AdmobBannerAdEnableStatus: false, AdmobNativeAdEnableStatus: false}");
        AdHelper.initAds(activity);

        assertFalse(AdHelper.admobInitialized);
        assertFalse(AdHelper.cheshmakInitialized);
        assertFalse(MobileAds.isInitialized());

        LinearLayout container = container();
        // With every AdMob type off, the banner adds nothing and the interstitial is null even
        // with forceTry set.
        AdHelper.loadBanner(container, AdHelper.BannerSize.BANNER, false, "home", null);
        assertEquals(0, container.getChildCount());
        assertNull(AdHelper.loadInterstitial(activity, "level", new Events(), true, 0, 0, 0));
    }

    // Job 3

    @Test
    public void admobBannerLoadsIntoTheContainer() throws Exception {
        start(ADMOB, ADMOB);
        LinearLayout container = container();
        Events events = new Events();

        AdHelper.loadBanner(container, AdHelper.BannerSize.BANNER, false, "home", events);
        idle();

        // The container holds a BannerView, which holds the AdView.
        View banner = onlyChild(onlyChild(container));
        assertTrue(onlyChild(container) instanceof AdHelper.BannerView);
        assertTrue(banner instanceof AdView);
        assertEquals("banner-key", ((AdView) banner).getAdUnitId());
        // BANNER is 320x50 dp, and times 1.5 that gives 480x75 px.
        assertSizePx(banner, 480, 75);
        assertEquals(List.of("loaded"), events.got);
    }

    @Test
    public void cheshmakAndIronSourceBannersLoadAtTheMappedSize() throws Exception {
        start(CHESHMAK, CHESHMAK);
        LinearLayout container = container();
        Events events = new Events();
        AdHelper.loadBanner(container, AdHelper.BannerSize.MEDIUM_RECTANGLE, false, "home", events);
        idle();
        View banner = onlyChild(onlyChild(container));
        assertTrue(banner instanceof CheshmakBannerAd);
        // MEDIUM_RECTANGLE is 300x250 dp, which gives 450x375 px, so the size reached the Cheshmak
        // view, which has no size setter.
        assertSizePx(banner, 450, 375);
        assertEquals(List.of("loaded"), events.got);

        // Calling start again switches providers inside one test, with no reset in between.
        start(IRON, ADMOB);
        container = container();
        events = new Events();
        AdHelper.loadBanner(container, AdHelper.BannerSize.LARGE_BANNER, false, "home", events);
        // The banner waits for IronSource to start.
        assertEquals(0, ((LinearLayout) onlyChild(container)).getChildCount());
        // events is reassigned above, so the lambda needs this effectively final copy.
        Events waited = events;
        runUntil(() -> !waited.got.isEmpty());
        banner = onlyChild(onlyChild(container));
        assertTrue(banner instanceof IronSourceBanner);
        // LARGE_BANNER is 320x100 dp, which gives 480x150 px.
        assertSizePx(banner, 480, 150);
        assertEquals(List.of("loaded"), events.got);
    }

    @Test
    public void anOccupiedContainerIsKeptUnlessReplaced() throws Exception {
        start(ADMOB, ADMOB);
        LinearLayout container = container();
        View own = new View(activity);
        container.addView(own);

        AdHelper.loadBanner(container, AdHelper.BannerSize.BANNER, false, "home", null);
        // Without replace, a container that already has a child is left as it is.
        assertSame(own, onlyChild(container));

        container.addView(new View(activity));
        // With replace set, both existing children go and a single BannerView remains.
        AdHelper.loadBanner(container, AdHelper.BannerSize.BANNER, true, "home", null);
        assertTrue(onlyChild(container) instanceof AdHelper.BannerView);
    }

    @Test
    public void aFailedBannerEmptiesItsContainer() throws Exception {
        start(ADMOB, ADMOB);
        // An empty banner key makes AdView fail with ERROR_CODE_INVALID_REQUEST, which is 1.
        config("{AdmobBannerAdKey: ''}");
        AdHelper.initAds(activity);
        LinearLayout container = container();
        Events events = new Events();

        AdHelper.loadBanner(container, AdHelper.BannerSize.BANNER, false, "home", events);
        idle();

        // The failed banner leaves its BannerView, which collapses.
        assertEquals(0, ((LinearLayout) onlyChild(container)).getChildCount());
        assertEquals(List.of("failed 1"), events.got);
    }

    // Job 4

    @Test
    public void anInterstitialWithoutCallbackShowsItselfOnceLoaded() throws Exception {
        start(ADMOB, ADMOB);

        // The last two arguments give a range of 3 to 3, so the gap rolled on open can only be 3.
        AdHelper.InterstitialWrapper ad = AdHelper.loadInterstitial(activity, "level", null, false, 0, 3, 3);
        idle();

        assertNotNull(ad);
        // The ad showed itself on load, and show clears loaded.
        assertFalse(ad.isLoaded());
        // Opening it rolled the next gap.
        assertEquals(3, AdHelper.AdLimiter.getRandomCheck(activity, "level", -1));
    }

    @Test
    public void theCallerShowsAnInterstitialWithACallback() throws Exception {
        start(ADMOB, ADMOB);
        Events events = new Events();

        AdHelper.InterstitialWrapper ad = AdHelper.loadInterstitial(activity, "level", events, false, 0, 0, 0);
        idle();
        assertTrue(ad.isLoaded());
        ad.show();
        idle();

        // With a callback nothing shows automatically, and the events arrive only after the
        // explicit show, in this order.
        assertEquals(List.of("loaded", "opened", "closed"), events.got);
    }

    @Test
    public void aCallbackThatOverridesOnlyLoadedSurvivesTheClose() throws Exception {
        start(ADMOB, ADMOB);
        boolean[] loaded = {false};

        // Only onAdLoaded2 is overridden, so the close must go through AdCallback's other methods;
        // the test passes if show and close run without throwing.
        AdHelper.InterstitialWrapper ad = AdHelper.loadInterstitial(activity, "level", new AdHelper.AdCallback() {
            @Override
            public void onAdLoaded2() {
                loaded[0] = true;
            }
        }, false, 0, 0, 0);
        idle();
        ad.show();
        idle();

        assertTrue(loaded[0]);
        assertFalse(ad.isLoaded());
    }

    @Test
    public void noInterstitialWithTheAdMobFlagOff() throws Exception {
        config("{AdmobEnableStatus: false}");
        // start's config has no AdmobEnableStatus, so the false stored just before still holds.
        start(ADMOB, ADMOB);

        assertNull(AdHelper.loadInterstitial(activity, "level", null, false, 0, 0, 0));
    }

    @Test
    public void ironSourceAllowsOnePendingInterstitial() throws Exception {
        start(ADMOB, IRON);
        Events events = new Events();

        // A call with a callback goes ahead only with forceTry, and then shows itself.
        assertNull(AdHelper.loadInterstitial(activity, "level", events, false, 0, 0, 0));
        assertNull(AdHelper.loadInterstitial(activity, "level", events, true, 0, 0, 0));
        assertNull(AdHelper.loadInterstitial(activity, "level", null, false, 0, 0, 0));
        runUntil(() -> IronSourceAds.appKey != null);
        idle();
        // The forced ad showed itself once IronSource started, so its callback got nothing and it
        // is no longer ready.
        assertTrue(events.got.isEmpty());
        assertFalse(IronSourceAds.isInterstitialReady());

        // Ready frees the slot.
        AdHelper.InterstitialWrapper ad = AdHelper.loadInterstitial(activity, "level", null, false, 0, 0, 0);
        assertNotNull(ad);
        idle();

        // So does releasePendingInterstitial.
        assertNotNull(AdHelper.loadInterstitial(activity, "level", null, false, 0, 0, 0));
        AdHelper.releasePendingInterstitial();
        // No idle runs between the two calls, so only releasePendingInterstitial lets this second
        // load through.
        assertNotNull(AdHelper.loadInterstitial(activity, "level", null, false, 0, 0, 0));
        idle();

        // And a failure, here for an empty app key.
        config("{IronSrcAppKey: ''}");
        AdHelper.initAds(activity);
        runUntil(() -> "".equals(IronSourceAds.appKey));
        // After an empty app key, a forced load still takes the slot and returns null, and the
        // next call is refused until idle runs the failure, which frees the slot.
        assertNull(AdHelper.loadInterstitial(activity, "level", events, true, 0, 0, 0));
        assertNull(AdHelper.loadInterstitial(activity, "level", null, false, 0, 0, 0));
        idle();
        assertNotNull(AdHelper.loadInterstitial(activity, "level", null, false, 0, 0, 0));
    }

    // Job 5

    @Test
    public void theFrequencyCapCountsBlockedVisitsAndRollsOnOpen() throws Exception {
        start(ADMOB, ADMOB);
        config("{anAdConfig: {adPositionName: 'level', MinRandomValue: 4, MaxRandomValue: 4}}");

        // The fifth argument is 2, so the first two visits are refused and each one raises the
        // login count, which reads 2 before the third visit gets an ad.
        assertNull(AdHelper.loadInterstitial(activity, "level", null, false, 2, 0, 0));
        assertNull(AdHelper.loadInterstitial(activity, "level", null, false, 2, 0, 0));
        assertEquals(2, AdHelper.AdLimiter.getLoginCount(activity, "level", -1));
        assertNotNull(AdHelper.loadInterstitial(activity, "level", null, false, 2, 0, 0));
        idle();

        // Opening rolls the gap from the configured range of 4 to 4 rather than the 0 and 0 passed
        // in, and resets the login count to 0.
        assertEquals(4, AdHelper.AdLimiter.getRandomCheck(activity, "level", -1));
        assertEquals(0, AdHelper.AdLimiter.getLoginCount(activity, "level", -1));
    }

    @Test
    public void randomBetweenReachesBothEndsAndNothingElse() {
        Set<Integer> seen = new HashSet<>();
        // randomBetween includes both ends; in 500 draws the chance that a given value never
        // appears is (2/3)^500.
        for (int i = 0; i < 500; i++)
            seen.add(AdHelper.AdLimiter.randomBetween(2, 4));
        assertEquals(Set.of(2, 3, 4), seen);
    }

    // Job 6

    @Test
    public void ironSourceLifecycleReachesTheSdkOnlyWhenASlotUsesIt() throws Exception {
        start(ADMOB, ADMOB);
        AdHelper.resumeIronSource(activity);
        // No slot uses IronSource, so resumeIronSource does not reach the SDK.
        assertFalse(IronSourceAds.resumed);

        start(IRON, ADMOB);
        AdHelper.resumeIronSource(activity);
        assertTrue(IronSourceAds.resumed);
        AdHelper.pauseIronSource(activity);
        assertFalse(IronSourceAds.resumed);
    }

    @Test
    public void aDestroyedIronSourceBannerIsRebuiltWhenItsWindowShows() throws Exception {
        start(IRON, ADMOB);
        runUntil(() -> AdHelper.ironSourceInitialized);
        LinearLayout first = container();
        Events events = new Events();
        AdHelper.loadBanner(first, AdHelper.BannerSize.BANNER, false, "home", events);
        idle();
        AdHelper.BannerView view = (AdHelper.BannerView) onlyChild(first);
        IronSourceBanner old = (IronSourceBanner) onlyChild(view);

        // A second IronSource banner destroys the first one.
        AdHelper.loadBanner(container(), AdHelper.BannerSize.BANNER, false, "home", null);
        idle();
        assertTrue(old.isDestroyed());
        assertEquals(0, view.getChildCount());

        // When its window becomes visible, the emptied BannerView builds a new banner at the same
        // size, and the first callback gets a second "loaded".
        view.dispatchWindowVisibilityChanged(View.VISIBLE);
        idle();

        IronSourceBanner rebuilt = (IronSourceBanner) onlyChild(view);
        assertFalse(rebuilt.isDestroyed());
        assertSizePx(rebuilt, 480, 75);
        assertEquals(List.of("loaded", "loaded"), events.got);
    }
}

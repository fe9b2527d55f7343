/*
 * Runs an Activity under Robolectric that applies an ad config, starts the ad SDKs through
 * AdHelper, loads a banner into a LinearLayout and an interstitial that shows itself, then prints
 * one line per ad event. Banner events reach an AdCallback, which prints them and sets
 * bannerReported. The interstitial has no callback, so it is followed through ShadowLog entries
 * tagged with its provider's name. The test method drives the main looper until both slots have
 * reported or its rounds run out, pauses the activity, and prints the interstitial's log lines.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's example: an Activity that shows ads through AdHelper as an app does, run under
 * Robolectric. It prints one line an ad event.
 *
 *   mvn -B -q test -Dtest=AdHelperExample [-Dad.config=FILE]
 */
@RunWith(RobolectricTestRunner.class)
public class AdHelperExample {
    static final String BANNER_POSITION = "home";
    static final String INTERSTITIAL_POSITION = "level_end";

    /**
     * Static so that the activity's callback and the test's polling loop share it; run() clears it
     * first, and a load or a failure sets it.
     */
    static boolean bannerReported;

    public static class ExampleActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            try {
                // The config is applied before initAds, which starts the SDKs from the stored
                // settings; an unreadable file or malformed JSON makes onCreate throw
                // IllegalStateException.
                AdHelper.applyRemoteConfig(new JSONObject(readConfig()), this);
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("unreadable ad config", e);
            }
            AdHelper.initAds(this);

            final LinearLayout bannerContainer = new LinearLayout(this);
            setContentView(bannerContainer);
            // Read after initAds, which can move the banner slot to another provider, and captured
            // so that every printed line names the provider that served the load.
            final String provider = AdHelper.bannerProvider;
            AdHelper.loadBanner(bannerContainer, AdHelper.BannerSize.BANNER, false, BANNER_POSITION, new AdHelper.AdCallback() {
                @Override
                public void onAdLoaded2() {
                    // The container holds AdHelper's BannerView, which holds the SDK's view, so
                    // the banner is the grandchild; its layout params are in px, not dp.
                    View banner = ((ViewGroup) bannerContainer.getChildAt(0)).getChildAt(0);
                    print("banner", provider, BANNER_POSITION, "loaded "
                            + banner.getLayoutParams().width + "x" + banner.getLayoutParams().height + " px");
                    bannerReported = true;
                }

                @Override
                public void onAdFailedToLoad2(int errorCode) {
                    print("banner", provider, BANNER_POSITION, "failed " + errorCode);
                    bannerReported = true;
                }

                @Override
                public void onAdOpened2() {
                    print("banner", provider, BANNER_POSITION, "opened");
                }

                @Override
                public void onAdClosed2() {
                    print("banner", provider, BANNER_POSITION, "closed");
                }
            });

            // With no callback the interstitial shows itself once loaded.
            AdHelper.loadInterstitial(this, INTERSTITIAL_POSITION, null, false, 0, 0, 0);
        }

        @Override
        protected void onResume() {
            super.onResume();
            // Lifecycle calls are forwarded to IronSource; pauseIronSource runs before
            // super.onPause, mirroring the order in onResume.
            AdHelper.resumeIronSource(this);
        }

        @Override
        protected void onPause() {
            AdHelper.pauseIronSource(this);
            super.onPause();
        }
    }

    /**
     * A non-empty ad.config system property names a file read as UTF-8; otherwise the bundled
     * /example-config.json resource is used.
     */
    static String readConfig() throws IOException {
        String file = System.getProperty("ad.config");
        if (file != null && !file.isEmpty())
            return new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
        try (InputStream sample = AdHelperExample.class.getResourceAsStream("/example-config.json")) {
            return new String(sample.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static void print(String slot, String provider, String position, String event) {
        System.out.println(slot + " " + provider + " " + position + " " + event);
    }

    /** An interstitial that shows itself gives the app no events: the SDK's log tells them. */
    static boolean interstitialReported() {
        // Only a close or a failure ends an interstitial, so "interstitial loaded" or
        // "interstitial opened" alone does not count.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(AdHelper.interstitialProvider))
            if (item.msg.equals("interstitial closed") || item.msg.startsWith("interstitial failed"))
                return true;
        return false;
    }

    @Test
    public void run() throws InterruptedException {
        bannerReported = false;
        // setup() takes the activity through create, start and resume, so both loads and
        // resumeIronSource have been issued before polling starts.
        ActivityController<ExampleActivity> controller = Robolectric.buildActivity(ExampleActivity.class).setup();

        // The loads retry until their SDK is ready, and IronSource fetches its user id in the
        // background first.
        for (int i = 0; i < 300 && !(bannerReported && interstitialReported()); i++) {
            // Each round sleeps 10 ms of real time for background work, then advances the looper
            // clock by 200 ms to run posted SDK events; 300 rounds cap the wait at about 3 s real
            // and 60 s looper time, and a timeout passes silently.
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        // Pausing sends pauseIronSource before the summary is printed.
        controller.pause();

        // Each log line loses its prefix, so "interstitial closed" under tag AdMob prints as
        // "interstitial AdMob level_end closed".
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(AdHelper.interstitialProvider))
            if (item.msg.startsWith("interstitial "))
                print("interstitial", AdHelper.interstitialProvider, INTERSTITIAL_POSITION, item.msg.substring("interstitial ".length()));
    }
}

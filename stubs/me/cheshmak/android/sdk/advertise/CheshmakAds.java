// Stand-in for the Cheshmak SDK (ad service, not rebuilt): keeps the test mode it is given.
package me.cheshmak.android.sdk.advertise;

public final class CheshmakAds {
    private static boolean testMode;

    private CheshmakAds() {}

    public static void setTestMode(boolean testMode) {
        CheshmakAds.testMode = testMode;
    }
}

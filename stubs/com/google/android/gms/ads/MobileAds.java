// Stand-in for the AdMob SDK (ad service, not rebuilt): keeps whether it ran.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private static boolean initialized;

    private MobileAds() {}

    public static void initialize(Context context, String applicationCode) {
        initialized = true;
    }

    /** Whether initialize ran in this process. */
    public static boolean isInitialized() {
        return initialized;
    }
}

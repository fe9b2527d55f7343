// Stand-in for the AdMob SDK (ad service, not rebuilt): keeps whether and with which key it ran.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private static String initializedWith;

    private MobileAds() {}

    public static void initialize(Context context, String applicationCode) {
        initializedWith = applicationCode == null ? "" : applicationCode;
    }

    /** Whether initialize ran in this process. */
    public static boolean isInitialized() {
        return initializedWith != null;
    }
}

// Stand-in for the AdMob SDK (ad service, not rebuilt): a request carries nothing here.
package com.google.android.gms.ads;

public final class AdRequest {
    /** Error code reported for a load with no ad unit id. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private AdRequest() {}

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

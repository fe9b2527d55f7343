// Stand-in for the Cheshmak SDK (ad service, not rebuilt): a banner view that fills no ad. It loads
// once it is attached to a window, as the SDK takes no load call; events come posted on the main
// looper. Its size has no setter: the AdSize field stays first among the declared fields, since
// callers write it by reflection.
package me.cheshmak.android.sdk.advertise;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;

public class CheshmakBannerAd extends FrameLayout {
    private AdSize bannerSize = AdSize.BANNER;
    private BannerCallback callback;

    public CheshmakBannerAd(Context context) {
        super(context);
    }

    public AdSize getBannerSize() {
        return bannerSize;
    }

    public void setCallback(BannerCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null)
                callback.onAdLoaded();
        });
    }
}

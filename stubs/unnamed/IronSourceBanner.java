// Stand-in for the IronSource SDK (ad service, not rebuilt): a banner view of a given size that
// fills no ad; IronSourceAds loads and destroys it.
package unnamed;

import android.app.Activity;
import android.widget.FrameLayout;

public class IronSourceBanner extends FrameLayout {
    private final IronSourceBannerSize size;
    IronSourceBannerListener listener;
    boolean destroyed;

    IronSourceBanner(Activity activity, IronSourceBannerSize size) {
        super(activity);
        this.size = size;
    }

    public IronSourceBannerSize getSize() {
        return size;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void setBannerListener(IronSourceBannerListener listener) {
        this.listener = listener;
    }
}

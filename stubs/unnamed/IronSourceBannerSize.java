// Stand-in for the IronSource SDK (ad service, not rebuilt): a banner size in dp. The predefined
// sizes carry no dimensions and report 0x0; they are told apart by identity.
package unnamed;

public class IronSourceBannerSize {
    public static final IronSourceBannerSize BANNER = new IronSourceBannerSize(0, 0);
    public static final IronSourceBannerSize LARGE = new IronSourceBannerSize(0, 0);
    public static final IronSourceBannerSize RECTANGLE = new IronSourceBannerSize(0, 0);
    public static final IronSourceBannerSize SMART = new IronSourceBannerSize(0, 0);

    private final int width;
    private final int height;

    public IronSourceBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

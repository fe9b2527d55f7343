// Stand-in for the IronSource SDK (ad service, not rebuilt): an error with a code and a message.
package unnamed;

public class IronSourceAdError {
    private final int errorCode;
    private final String errorMessage;

    public IronSourceAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "errorCode:" + errorCode + ", errorMessage:" + errorMessage;
    }
}

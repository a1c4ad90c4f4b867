package charge;

/**
 * A fee page that the server sent back and that ActivityFee shows: its url and the page itself.
 */
public class PendingFee {
    public final String feeUrl;
    public final String responseBody;

    public PendingFee(String feeUrl, String responseBody) {
        this.feeUrl = feeUrl;
        this.responseBody = responseBody;
    }

    public String getFeeUrl() {
        return feeUrl;
    }

    public String getResponseBody() {
        return responseBody;
    }
}

package charge;

/**
 * A WeChat Pay order. WeChat Pay is not here, so the order is never valid (BasePayOrder's
 * isSmsValid answers false) and the page is told it failed. waitUrl is the page that a finished
 * order goes on to; ActivityOnlineBase loads it once.
 */
public class WxPayOrder extends BasePayOrder {
    public static String waitUrl;
}

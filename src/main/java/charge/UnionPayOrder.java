package charge;

/**
 * Stand-in for a UnionPay order through the given channel. UnionPay is not here, so the order is
 * never valid (BasePayOrder's isSmsValid answers false) and the page is told it failed.
 */
public class UnionPayOrder extends BasePayOrder {

    public final String channel;

    public UnionPayOrder(String channel) {
        this.channel = channel;
    }
}

package charge;

/**
 * Stand-in for an Alipay order (charging type "alipay"). Alipay is not here, so the order is never
 * valid (BasePayOrder's isSmsValid answers false) and the page is told it failed.
 */
public class AlipayOrder extends BasePayOrder {
}

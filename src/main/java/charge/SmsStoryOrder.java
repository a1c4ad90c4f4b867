package charge;

/**
 * Stand-in for a pay-by-SMS order sent without a tip (charging type "sms4"). SMS payment is not
 * here, so the order is never valid (BasePayOrder's isSmsValid answers false) and the page is told
 * it failed.
 */
public class SmsStoryOrder extends BasePayOrder {
}

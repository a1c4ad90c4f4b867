package charge;

/**
 * Stand-in for a pay-by-SMS order for reading (charging type "sms2"). SMS payment is not here, so
 * the order is never valid (BasePayOrder's isSmsValid answers false) and the page is told it
 * failed.
 */
public class SmsReadOrder extends BasePayOrder {
}

package charge;

/**
 * Stand-in for a carrier-billing order (charging type "unicom_wo"). Carrier billing is not here,
 * so the order is never valid (BasePayOrder's isSmsValid answers false) and the page is told it
 * failed.
 */
public class FeeOrderSms extends BasePayOrder {
}

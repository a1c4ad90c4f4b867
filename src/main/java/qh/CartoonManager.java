package qh;

import com.torbedor.read.kt.model.EventShowFeeTpl;

import events.EventHelper;

/**
 * The cartoon reader's side of the fee window: the reader is told when a fee page shows over it,
 * so it can offer its pay welfare popup on exit.
 */
public class CartoonManager {
    private static final CartoonManager INSTANCE = new CartoonManager();

    public static CartoonManager getInstance() {
        return INSTANCE;
    }

    public void onFeeShow() {
        EventHelper.post(new EventShowFeeTpl());
    }
}

// Stands in for the top-up routes of the app's servers that the top-up pages read beside the coin
// packs (UserApi): the account's top-up cards (recharge vouchers, a bonus on a later top-up). Part of
// StubServer. The catalogue grants no top-up cards, so each account's list is empty. It also gives
// the billing stand-in the store prices of the catalogue's products (coin packs, VIP products), as
// Play holds the same prices as the app's servers.
package stubserver;

import static stubserver.StubServer.cat;
import static stubserver.StubServer.route;

import java.util.List;

import stubserver.StubServer.Catalogue.Pack;
import stubserver.StubServer.Catalogue.VipProduct;

public final class TopUpApi {

    private TopUpApi() {
    }

    /** The layout that the top-up page's pay ways come in (show_type: 1 a drop-down, 2 a compact row, 3 tabs); a test may change it. */
    public static volatile int wayShowType = 3;

    static void register() {
        // /user/recharge_voucher/list (TopUpCardBody): use_status 0 the cards that can be used, 3 the others.
        route(r -> UserApi.pageOf(r, List.of()), "/user/recharge_voucher/list");
    }

    /** The price ("$0.99") of a coin pack's fee id or a VIP product's store id; null when the server isn't running or doesn't sell it. */
    public static String storePrice(String productId) {
        synchronized (StubServer.class) {
            if (cat == null || productId == null) {
                return null;
            }
            Pack pack = UserApi.pack(productId);
            if (pack != null) {
                return UserApi.price(pack.price);
            }
            for (VipProduct v : cat.vip_products) {
                if (productId.equals(v.external) || productId.equals(v.id)) {
                    return UserApi.price(v.price);
                }
            }
            return null;
        }
    }
}

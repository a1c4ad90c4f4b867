package online;

import com.torbedor.iReader.app.APP;

/**
 * Hands the pages' Alipay and UnionPay orders to their apps. Neither app is here: each order
 * comes back unpaid, as the apps report it (613 with Alipay's result text, 602 for UnionPay).
 */
public class PayRouter {
    private static final PayRouter instance = new PayRouter();

    public static PayRouter getInstance() {
        return instance;
    }

    public void startAlipay(String order) {
        APP.sendMessage(613, "");
    }

    public void startUnionPay(String order) {
        APP.sendMessage(602, 2, 0);
    }
}

package online;

import android.app.Activity;

import com.torbedor.iReader.app.APP;

/**
 * Opens the Alipay app for a page's order. The app is not here: the order comes back unpaid (615).
 */
public class AlipayLauncher {
    public void launch(Activity activity, String order, int payMode, int payExtra) {
        APP.sendMessage(615, payMode, payExtra);
    }
}

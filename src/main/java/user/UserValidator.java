package user;

import android.app.Activity;
import android.content.Intent;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.online.ui.ActivityFee;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/**
 * Answers the fee-order message (600) where the page has no fee flow of its own: opens the fee
 * page over the current activity, as the store and web pages do, with the result under 4096.
 */
public class UserValidator {
    public static final UserValidator instance = new UserValidator();

    public static UserValidator getInstance() {
        return instance;
    }

    public void validate() {
        Activity activity = APP.getCurrActivity();
        if (activity == null) {
            return;
        }
        activity.startActivityForResult(new Intent(activity, ActivityFee.class), 4096);
        Util.overridePendingTransition(activity, R.anim.slide_in_bottom_500, 0);
    }
}

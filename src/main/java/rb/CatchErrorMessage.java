package rb;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

/**
 * The text shown for an error code of the catch game's server.
 */
public class CatchErrorMessage {

    public static String getMessage(int code) {
        return APP.getString(R.string.catch_shoot_gift_net_error) + " (" + code + ")";
    }
}

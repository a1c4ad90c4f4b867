package he;

import com.torbedor.iReader.app.APP;

/**
 * Stand-in for the Google Play purchase flow that the charge screens ask about (billing is not
 * rebuilt): no Play payment is ever started, so none is in progress and its progress dialog is
 * never up. Dismissing or resetting closes any progress dialog the app shows.
 */
public class PlayServiceUtil {
    private static final PlayServiceUtil INSTANCE = new PlayServiceUtil();

    public static PlayServiceUtil getInstance() {
        return INSTANCE;
    }

    public boolean isProcessing() {
        return false;
    }

    public boolean isProgressShowing() {
        return false;
    }

    public void dismissProgress() {
        APP.hideProgressDialog();
    }

    public void reset() {
        dismissProgress();
    }
}

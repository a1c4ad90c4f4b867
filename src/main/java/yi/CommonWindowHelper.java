/*
 * Holds the state of one web-backed popup window and tears it down. Callers set the shared public
 * fields (window, web view, listener, flags). Back presses are routed through handleBack and
 * goBackOrClose. release detaches everything and tells PopupManager that no popup is current.
 */
package yi;

import android.view.ViewGroup;

import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.bookCityWindow.CommonWindow;
import com.torbedor.iReader.bookCityWindow.WindowWebView;

import eh.IRecyleBkWDCListener;
import eh.PopupManager;

public class CommonWindowHelper {
    public class ParamKey {
        public static final String DATA = "data";
        public static final String BEFORE_CLOSE = "before_close";
        public static final String CALLBACK = "callback";
        public static final String LOCATION = "location";
    }

    public boolean mLoaded;
    public CommonWindow mCommonWindow;
    public WindowWebView mWebView;
    public IRecyleBkWDCListener mListener;
    public boolean mIsActive;

    public void setListener(final IRecyleBkWDCListener listener) {
        mListener = listener;
    }

    /**
     * Detaches the window from its parent view first so the view tree drops it, then resets the
     * flags and clears the web view's progress listener so it stops calling back. The recycle
     * listener is notified and then set to null, so a second release call does not notify it
     * again.
     */
    public final void release() {
        if (mCommonWindow != null) {
            ViewGroup parent = (ViewGroup) mCommonWindow.getParent();
            if (parent != null) {
                parent.removeView(mCommonWindow);
            }
        }
        mCommonWindow = null;
        mLoaded = false;
        mIsActive = false;

        if (mWebView != null) {
            mWebView.setmIWbViewProgListener(null);
        }
        mWebView = null;

        if (mListener != null) {
            mListener.onRecycle();
            setListener(null);
        }
        // Runs even when no window or listener was set, so PopupManager's current popup is cleared
        // after every release.
        PopupManager.getInstance().setCurrent(null);
    }

    public static final String oldUserFirstFlag = "oduf";
    public static final String oldUserFirstShowKey = "oldUsrAndFirstShow";
    public static final int DEFAULT_COUNT = 1;
    public static final int STATE_NONE = 0;
    public static final int STATE_SHOWN = 1;
    public static final int MAX_DAYS = 30;
    /**
     * The version code is appended, so each app version gets its own key; for example a version
     * code of 125 gives "RunTimes125".
     */
    public static final String runTimesKey = "RunTimes" + Device.VERSION_CODE;

    /**
     * Only reports whether a back press would be consumed. It uses the same checks in the same
     * order as goBackOrClose but does not navigate or close anything.
     */
    public boolean handleBack() {
        if (mWebView != null && mWebView.canGoBack()) {
            return true;
        } else if (mCommonWindow != null && mCommonWindow.isShown()) {
            return true;
        }
        return false;
    }

    public static final int REMOVE_CODE = 3;

    /**
     * Web history comes before closing: a web view that can go back steps back one page and the
     * window stays open. Only when it cannot go back is a visible window closed through
     * PopupManager with REMOVE_CODE. False means the caller should handle the back press itself.
     */
    public boolean goBackOrClose() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        } else if (mCommonWindow != null && mCommonWindow.isShown()) {
            PopupManager.getInstance().close(REMOVE_CODE, mCommonWindow);
            return true;
        }
        return false;
    }
}

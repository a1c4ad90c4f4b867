package gift;

import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.catchGift.WindowCatchResult;

import rb.CatchPrize;

/**
 * Shows the catch game's result window over its activity: the prize, or the offer to buy another
 * chance when there is none. The window exists from the start so that its images can be set
 * before it is first shown.
 */
public class CatchDialogController {
    public static final int WINDOW_ID = 900000020;
    public FragmentActivityBase activity;
    public WindowCatchResult resultWindow;

    public CatchDialogController(FragmentActivityBase activity) {
        this.activity = activity;
        resultWindow = new WindowCatchResult(activity);
    }

    public WindowCatchResult getResultWindow() {
        return resultWindow;
    }

    /** A null prize shows the buy-chance layout. */
    public void showResult(int activeId, int cost, CatchPrize prize) {
        if (resultWindow == null || activity.getWindowControl() == null || isShowing()) {
            return;
        }
        resultWindow.setCatchResult(activeId, cost, prize, this::dismiss);
        activity.getWindowControl().show(WINDOW_ID, resultWindow);
    }

    public boolean isShowing() {
        return activity.getWindowControl() != null && activity.getWindowControl().isShowing(WINDOW_ID);
    }

    public void dismiss() {
        if (isShowing()) {
            activity.getWindowControl().dissmiss(WINDOW_ID);
        }
    }

    /** The back key closes an open result window first. */
    public boolean handleBackKey() {
        if (isShowing()) {
            dismiss();
            return true;
        }
        return false;
    }

    public void release() {
        dismiss();
        resultWindow = null;
    }
}

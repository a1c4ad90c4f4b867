package qm;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the app's plain dialogs: a Dialog that hears clicks on its views (subclasses override
 * onClick) and can be made modal, so that touches outside it don't reach the screen below.
 */
public class BaseDialog2 extends Dialog implements View.OnClickListener {

    public BaseDialog2(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
    }

    public void setModal(boolean modal) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        if (modal) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }
    }
}

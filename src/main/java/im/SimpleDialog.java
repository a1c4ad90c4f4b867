/*
 * A ZyDialog whose show always goes through showFullScreen instead of the base show. The
 * constructors pass their arguments straight to ZyDialog.
 */
package im;

import android.content.Context;
import android.content.DialogInterface;

public class SimpleDialog extends ZyDialog {
    public SimpleDialog(Context context, boolean isCancelable,
                        DialogInterface.OnCancelListener cancelListener, int layout) {
        super(context, isCancelable, cancelListener, layout);
    }

    public SimpleDialog(Context context, int theme, int animationId) {
        super(context, theme, animationId);
    }

    public SimpleDialog(Context context, int theme, int animationId, int gravity) {
        super(context, theme, animationId, gravity);
    }

    public SimpleDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void show() {
        showFullScreen();
    }

}

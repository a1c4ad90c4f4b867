package dialog;

import android.content.Context;

import im.ZyDialog;

/**
 * The book-list dialogs' shell: the ZY dialog frame (title bar, center and bottom areas) with the
 * context the subclass builds its views from.
 */
public class BaseDialog extends ZyDialog {

    /** Set by the subclass before it inflates its views. */
    public Context context;

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }

    /** The window animation used when the dialog shows. */
    public void setAnimationStyle(int animationStyle) {
        setAnimationId(animationStyle);
    }
}

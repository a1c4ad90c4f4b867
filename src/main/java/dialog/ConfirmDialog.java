package dialog;

import android.content.Context;
import android.widget.TextView;

import com.torbedor.iReader.tools.Util;

import im.ButtonDialog;

/**
 * A button dialog with a message line above its buttons, that can run an action once it is
 * dismissed.
 */
public class ConfirmDialog extends ButtonDialog {
    public TextView messageView;

    public ConfirmDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreateContent(Context context) {
        messageView = new TextView(context);
        int padding = Util.dipToPixel(context, 20);
        messageView.setPadding(padding, padding, padding, padding);
        appendCenterView(messageView);
    }

    public TextView getMessageView() {
        return messageView;
    }

    public void setMessage(int resId) {
        messageView.setText(resId);
    }

    public void setOnDismissedListener(final Runnable action) {
        setOnDismissListener(dialog -> action.run());
    }
}

package im;

import android.content.Context;

import com.torbedor.iReader.ui.extension.dialog.BaseDialog;
import com.torbedor.read.R;

/**
 * The dialog of a server tip (daily or update): no title, dimmed screen behind, content set by
 * the caller.
 */
public class TipDialog extends BaseDialog {

    public TipDialog(Context context) {
        super(context, R.style.DialogYesDimEnabled);
    }
}

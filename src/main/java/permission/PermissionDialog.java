package permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.torbedor.read.R;

/**
 * The dialog shown when a permission was denied for good: it explains why and offers the app's
 * settings (positive button) or to give up (negative button). Both go to the listener.
 */
public class PermissionDialog {

    public static AlertDialog showSettingDialog(Activity activity, String message, DialogInterface.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.setting, listener)
                .setNegativeButton(R.string.btn_cancel, listener)
                .create();
        dialog.show();
        return dialog;
    }
}

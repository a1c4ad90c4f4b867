/*
 * Builds the permission-related AlertDialogs. Each one uses the permission dialog theme and is
 * non-cancelable, so only a button closes it. The thin helpers resolve string resources through
 * APP.getString and hand off: showMessageDialog goes to showOkDialog and then showDialog,
 * showRationaleDialog goes to showPermissionRationaleDialog, showCheckboxDialog goes to
 * showPermissionTipDialog, and the resource-id showDialog goes to showPermissionTipDialogRes.
 * showGoToSettingsDialog routes its shared listener into openAppSettings. That method opens the
 * system app-details screen through startActivityForResultLogged with request code 4101.
 */
package xf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

/**
 * 权限相关的对话框
 */
public class PermissionDialogs {

    /**
     * Acts only on BUTTON_POSITIVE, so the same listener can sit on both OK and Cancel, and Cancel
     * simply closes the dialog. Request code 4101 is the same code PermissionHelper uses for its
     * storage requests.
     */
    public static void openAppSettings(Activity activity, DialogInterface dig, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            //跳转到应用详情设置页
            Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            // Builds a "package:" URI carrying this app's package name, which tells the settings
            // screen whose details page to open.
            Uri uri = Uri.fromParts("package", APP.getAppContext().getPackageName(), null);
            localIntent.setData(uri);
            PermissionDialogs.startActivityForResultLogged(activity, localIntent, 4101);
        }
    }

    /**
     * Offers to open the app's settings page: OK leads into openAppSettings and Cancel only closes
     * the dialog.
     */
    public static void showGoToSettingsDialog(Activity activity) {
        showOkCancelDialog(activity, APP.getString(R.string.sp_denied_never_ask_tip), (dialog, which) -> {
            openAppSettings(activity, dialog, which);
            });
    }

    /**
     * Returns without showing anything when context is null or is an activity that is finishing or
     * destroyed, because a dialog cannot be attached to a window that is going away.
     */
    public static void showOkCancelDialog(Context context, String msg, DialogInterface.OnClickListener listener) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        // OK and Cancel share one listener, so the listener must tell them apart by its which
        // argument.
        new AlertDialog.Builder(context, R.style.permission_Dialog_theme)
                .setPositiveButton(R.string.btn_ok, listener)
                .setNegativeButton(R.string.btn_cancel, listener)
                .setCancelable(false).setMessage(msg)
                .show();
    }

    /**
     * Single-button dialog. Unlike showOkCancelDialog, it does not check whether the activity is
     * finishing.
     */
    public static void showDialog(Context context, String msg, String positiveButton, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context, R.style.permission_Dialog_theme)
                .setPositiveButton(positiveButton, listener)
                .setCancelable(false)
                .setMessage(msg)
                .show();
    }

    /**
     * Delegates to showPermissionTipDialogRes, so the message comes from a resource id and the
     * not_remind checkbox is hidden.
     */
    public static void showDialog(Context context, @StringRes int msgId, DialogInterface.OnClickListener listener,
                                  DialogInterface.OnDismissListener dismissListener) {
        showPermissionTipDialogRes(context, msgId, listener, dismissListener);
    }

    /**
     * A titled message with OK and cancel; both buttons share the listener, so it must check which.
     */
    public static void showConfirmDialog(Context context, String title, String msg, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context, R.style.permission_Dialog_theme)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(R.string.btn_ok, listener)
                .setNegativeButton(R.string.btn_cancel, listener)
                .setCancelable(false)
                .show();
    }

    /**
     * Labels the only button with label_ok, a different string resource from the btn_ok used by
     * the other dialogs.
     */
    public static void showOkDialog(Context context, String msg, DialogInterface.OnClickListener listener) {
        showDialog(context, msg, APP.getString(R.string.label_ok), listener);
    }

    public static void showRationaleDialog(Context context, @StringRes int msgId, PermissionCallback callback) {
        showPermissionRationaleDialog(context, APP.getString(msgId), callback);
    }

    /**
     * A null request is allowed, and then both buttons just close the dialog; otherwise Allow
     * calls requestPermission and Deny calls cancel.
     */
    public static void showPermissionRationaleDialog(Context context, String message, @Nullable PermissionCallback request) {
        new AlertDialog.Builder(context, R.style.permission_Dialog_theme)
                .setPositiveButton(R.string.button_allow, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int which) {
                        if (request != null) {
                            request.requestPermission();
                        }
                    }
                })
                .setNegativeButton(R.string.button_deny, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int which) {
                        if (request != null) {
                            request.cancel();
                        }
                    }
                })
                .setCancelable(false)
                .setMessage(message)
                .show();
    }

    public static void showMessageDialog(Context context, int msgId, DialogInterface.OnClickListener clickListener) {
        showOkDialog(context, APP.getString(msgId), clickListener);
    }


    public static void showCheckboxDialog(Context context, int msgId, DialogInterface.OnClickListener clickListener,
                                          CompoundButton.OnCheckedChangeListener checkedChangeListener,
                                          DialogInterface.OnDismissListener dismissListener) {
        // Resolves msgId to text first, then shows the layout with the not_remind checkbox
        // visible.
        showPermissionTipDialog(context, APP.getString(msgId), clickListener, checkedChangeListener, dismissListener);
    }

    public static void showPermissionTipDialog(Context context, String msg, DialogInterface.OnClickListener listener,
                                                CompoundButton.OnCheckedChangeListener checkedChangeListener,
                                                DialogInterface.OnDismissListener dismissListener) {
        // Inflated with no parent; setView on the builder places it inside the dialog.
        View view = LayoutInflater.from(context).inflate(R.layout.permission_tip_dialog_layout, null);
        TextView textView = view.findViewById(R.id.tip_text);
        textView.setText(msg);
        // The not_remind checkbox only reports changes to checkedChangeListener; storing that
        // choice is left to the caller.
        CheckBox cb = view.findViewById(R.id.not_remind);
        cb.setOnCheckedChangeListener(checkedChangeListener);
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.permission_Dialog_theme)
                .setPositiveButton(R.string.btn_ok, listener)
                .setNegativeButton(R.string.btn_cancel, listener)
                .setCancelable(false)
                .setView(view)
                .create();
        dialog.setOnDismissListener(dismissListener);
        dialog.show();
        // The width is changed after show(), once the dialog window exists. For example, a display
        // 1080 px wide gives 1080 × 0.95 = 1026 px.
        if (APP.shouldWidenDialogs()) {
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            if (layoutParams != null) {
                layoutParams.width = (int) (APP.getDisplayMetrics(context).widthPixels * 0.95f);
                dialog.getWindow().setAttributes(layoutParams);
            }
        }
    }

    public static void showPermissionTipDialogRes(Context context, int id, DialogInterface.OnClickListener listener, DialogInterface.OnDismissListener dismissListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.permission_tip_dialog_layout, null);
        TextView textView = view.findViewById(R.id.tip_text);
        // Unlike showPermissionTipDialog, the text comes from a resource id and the checkbox is
        // set to GONE, so it takes no space.
        textView.setText(id);
        view.findViewById(R.id.not_remind).setVisibility(View.GONE);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.permission_Dialog_theme)
                .setPositiveButton(R.string.btn_ok, listener)
                .setNegativeButton(R.string.btn_cancel, listener)
                .setCancelable(false)
                .setView(view);
        // Builder.setOnDismissListener exists only from API 17, so on older devices
        // dismissListener is never attached.
        if (Build.VERSION.SDK_INT >= 17) {
            builder.setOnDismissListener(dismissListener);
        }
        builder.show();
    }

    /**
     * The debug line is written before the null check, so a null intent is still logged but
     * nothing is started.
     */
    public static void startActivityForResultLogged(Activity activity, Intent localIntent, int code) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (localIntent == null) return;
        activity.startActivityForResult(localIntent, code);
    }

}

/*
 * Base for settings screens that change system settings. checkWriteSettingsPermission reports
 * whether the app may write them. On Android 6.0 and later, if the app lacks that right, it shows
 * a dialog whose positive button opens the system write-settings screen for this package. The
 * check returns false at once while the dialog is up, so a caller must check again after the user
 * comes back.
 */
package com.torbedor.iReader.setting.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.read.R;

import xf.PermissionDialogs;

public class ActivityBaseSetting extends ActivityBase {
    /**
     * Cleared when the user declines the dialog; nothing in this class ever sets it to true.
     */
    public boolean pendingWriteSettings = false;

    /**
     * android 6.0 以上
     */
    public boolean checkWriteSettingsPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(this)) {
                PermissionDialogs.showDialog(this, R.string.setting_write_tip,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    try {
                                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
                                        startActivityForResultSafely(ActivityBaseSetting.this, intent, 20);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    pendingWriteSettings = false;
                                }
                            }
                        }, null);

                // False here means the user has been asked, not refused; the answer comes later
                // through the activity result or the dialog.
                return false;
            }
        }
        return true;
    }

    public static void startActivityForResultSafely(FragmentActivityBase fragmentActivityBase, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/ui/FragmentActivityBase;->startActivityForResult(Landroid/content/Intent;I)V");
        // A null intent is silently ignored rather than passed to startActivityForResult.
        if (intent == null) {
            return;
        }
        fragmentActivityBase.startActivityForResult(intent, requestCode);
    }

}

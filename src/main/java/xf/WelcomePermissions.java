/*
 * Runs the welcome screen's storage permission step, whose paths end in WelcomeActivity.onReady or
 * in one of its dialogs. start decides whether the step applies at all. checkPermission then
 * proceeds, shows a tip or reason dialog, or requests with REQUEST_CODE. The activity must pass
 * results to onRequestPermissionsResult, which proceeds on a grant or picks the never-ask or retry
 * dialog. WeakActivityCallback lets the tip dialog's buttons act without holding the activity
 * strongly.
 */
package xf;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.ui.activity.WelcomeActivity;

import java.lang.ref.WeakReference;

/**
 * Welcome页的权限
 */
public class WelcomePermissions {

    /**
     * Code 0 keeps these results apart from PermissionHelper's 4101.
     */
    public static final int REQUEST_CODE = 0;

    public static final String[] STORAGE_PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static void start(WelcomeActivity activity) {
        // Either app flag turns the check on. The storage conditions then match
        // PermissionHelper.requestLegacyIfNeeded, and otherwise the screen goes straight to
        // onReady.
        if (APP.isStorageCheckEnabled() || (APP.isStorageCheckRequired())) {
            if (!Util.isAndroidVersionAtLeastR() &&
                    !Util.isNewUser() &&
                    !SPHelper.getInstance().getBoolean("has_migrated_data", false)) {
                checkPermission(activity, true);
            } else {
                activity.onReady();
            }
        } else {
            activity.onReady();
        }
    }

    /** Checks storage again, as on first start. */
    public static void checkPermissions(WelcomeActivity activity) {
        start(activity);
    }

    public static void requestStoragePermission(WelcomeActivity activity, boolean requestOfTips) {
        checkPermission(activity, requestOfTips);
    }

    public static void requestStoragePermission() {
        // Uses whichever activity APP reports as current, and does nothing unless it is a
        // WelcomeActivity.
        if (APP.getCurrActivity() instanceof WelcomeActivity) {
            ActivityCompat.requestPermissions(APP.getCurrActivity(), STORAGE_PERMISSIONS, REQUEST_CODE);
        }
    }

    public static void onRequestPermissionsResult(WelcomeActivity activity, int requestCode, int[] grantResults) {
        if (requestCode == WelcomePermissions.REQUEST_CODE) {
            // An empty results array counts as a denial here, although allGranted alone returns
            // true for it.
            if (grantResults.length > 0 && PermissionHelper.allGranted(grantResults)) {
                activity.onReady();
            } else {
                if (!PermissionHelper.shouldShowRationale(activity, STORAGE_PERMISSIONS)) {
                    activity.showNeverAskDialog();
                } else {
                    activity.showSdcardPermissionDialog();
                }
            }
        }
    }

    public static void checkPermission(WelcomeActivity activity, boolean requestOfTips) {
        if (PermissionHelper.hasAllPermissions(activity, STORAGE_PERMISSIONS)) {
            activity.onReady();
        } else {
            // When requestOfTips is true, the user gets an explanation first: a tip with callbacks
            // after an earlier denial, else a reason dialog. When it is false, the system is asked
            // at once.
            if (requestOfTips) {
                if (PermissionHelper.shouldShowRationale(activity, STORAGE_PERMISSIONS)) {
                    activity.showSdcardPermissionTip(new WeakActivityCallback(activity));
                } else {
                    activity.showSdcardReasonDialog();
                }
            } else {
                WelcomePermissions.requestStoragePermission();
            }
        }
    }

    /**
     * Holds the activity weakly so a pending dialog does not keep it alive; if the activity is
     * gone, both buttons do nothing.
     */
    public static final class WeakActivityCallback implements PermissionCallback {
        public final WeakReference<WelcomeActivity> activityRef;
        public WeakActivityCallback(WelcomeActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void requestPermission() {
            WelcomeActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, REQUEST_CODE);
        }

        @Override
        public void cancel() {
            WelcomeActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.showSdcardPermissionDialog();
        }
    }


}

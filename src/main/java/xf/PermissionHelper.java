/*
 * Requests WRITE_EXTERNAL_STORAGE and reacts to the outcome; the entry points here pass request
 * code 4101. Each request path first checks hasAllPermissions. It then either shows a rationale
 * dialog, when the system reports an earlier denial, or asks the system directly. The activity
 * must pass its permission results to onRequestPermissionsResult, which goes through handleResult:
 * a denial leads to a retry dialog or, when no rationale is due, to the go-to-settings dialog. The
 * legacy entry points skip the request on Android R and later, and several public methods are
 * plain aliases of others.
 */
package xf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/**
 * sdcard 存储权限的申请与结果处理
 */
public final class PermissionHelper {

    /**
     * Only code 4101 is handled, and an empty grantResults array counts as granted, so nothing is
     * shown for it. After a denial with no rationale, the settings screen is the only route
     * offered; with a rationale, a one-button dialog offers to ask again.
     */
    public static void handleResult(Activity activity, int requestCode, @NonNull String[] permissions,
                                    @NonNull int[] grantResults) {
        if (requestCode == 4101) {
            if (!allGranted(grantResults)) {
                if (!shouldShowRationale(activity, STORAGE_PERMISSIONS)) {
                    PermissionDialogs.showGoToSettingsDialog(activity);
                } else {
                    PermissionDialogs.showDialog(activity, APP.getString(R.string.sdcard_permission_denied), APP.getString(R.string.sdcard_permission_update), (dialog, which) -> {
                        requestStoragePermission(activity, dialog, which);
                    });
                }
            }
        }
    }


    /**
     * Takes a dialog listener's parameters so the retry button's lambda can call it; it asks again
     * with code 4101 whatever the button.
     */
    public static void requestStoragePermission(Activity activity, DialogInterface dig, int which) {
        ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, 4101);
    }

    /**
     * android r以下、非新用户且未迁移数据时，请求sdcard权限
     *
     * @param activity
     * @return true表示已发起请求（或activity为空），否则返回false
     */
    public static boolean requestLegacyIfNeeded(Activity activity) {
        if (activity == null) return true;
        // All three conditions must hold: below Android R, not a new user, and has_migrated_data
        // not set. For example, an existing user on Android 10 who never migrated is asked, while
        // a new user gets false at once.
        if (!Util.isAndroidVersionAtLeastR() && !Util.isNewUser() && !SPHelper.getInstance().getBoolean("has_migrated_data", false)) {
            return requestWithRationale(activity, STORAGE_PERMISSIONS, 4101);
        }
        return false;
    }


    /**
     * r以上不再需要申请sdcard权限
     *
     * @param activity
     * @return true表示已发起请求（或activity为空），r以上或已授权返回false
     */
    public static boolean requestIfNotAndroidR(Activity activity) {
        if (activity == null) return true;
        if (Util.isAndroidVersionAtLeastR()) {
            return false;
        }
        return requestWithRationale(activity, STORAGE_PERMISSIONS, 4101);
    }

    /**
     * Returns true only when everything is already granted; both other paths return false. The
     * rationale dialog here gets a null callback, so its buttons only close it and no request
     * follows. fragment.requestPermissions delivers the result to the fragment, not to the
     * activity.
     */
    public static boolean requestFromFragment(Fragment fragment, String[] permissions, int code) {
        if (fragment == null) {
            return false;
        }
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return false;
        }
        if (hasAllPermissions(activity, permissions)) {
            return true;
        } else {
            if (shouldShowRationale(activity, permissions)) {
                //用户拒绝
                PermissionDialogs.showRationaleDialog(activity, R.string.sdcard_permission_tip, null);
            } else {
                fragment.requestPermissions(permissions, code);
            }
        }
        return false;
    }


    /**
     * requestPermissions
     *
     * @param permissions
     * @param requestCode
     * @return true表示需要申请权限，false表示已全部授予
     */
    public static boolean requestWithRationale(final Activity activity, final String[] permissions, final int requestCode) {
        // The return sense is the opposite of requestFromFragment: false here means everything is
        // already granted. In the rationale dialog, Allow asks again and Deny moves on to the
        // settings dialog.
        if (activity == null) {
            return true;
        }
        if (hasAllPermissions(activity, permissions)) {
            return false;
        } else {
            if (shouldShowRationale(activity, permissions)) {
                //用户拒绝
                PermissionDialogs.showRationaleDialog(activity, R.string.sdcard_permission_tip, new PermissionCallback() {
                    @Override
                    public void requestPermission() {
                        ActivityCompat.requestPermissions(activity, permissions, requestCode);
                    }

                    @Override
                    public void cancel() {
                        PermissionDialogs.showGoToSettingsDialog(activity);
                    }
                });
            } else {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
            }
            return true;
        }
    }


    public static boolean shouldShowRationale(Activity activity, String... permissions) {
        // Returns true as soon as any permission needs a rationale; an empty list gives false.
        for (String permission : permissions) {
            boolean b = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            if (b) return true;
        }
        return false;
    }

    /**
     * An empty results array yields true.
     */
    public static boolean allGranted(int... grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static final String[] STORAGE_PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static boolean hasAllPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            // PermissionChecker also reports app-op denials, and the != PERMISSION_GRANTED test
            // treats those as missing. An empty list gives true.
            if (PermissionChecker.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Entry point for the activity's permission callback; all the work happens in handleResult.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, @NonNull String[] permissions,
                                                  @NonNull int[] grantResults) {
        handleResult(activity, requestCode, permissions, grantResults);
    }

    /**
     * These last three methods are aliases that return exactly what hasAllPermissions and
     * allGranted return.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        return hasAllPermissions(context, permissions);
    }

    public static boolean hasPermission(Context context, String permission) {
        return hasAllPermissions(context, permission);
    }

    public static boolean isAllGranted(int... grantResults) {
        return allGranted(grantResults);
    }
}

/*
 * Gates ActivityCatchGift behind the camera permission, forwarding the intent it was started with,
 * extras included. onCreate either requests the permission or forwards at once.
 * onRequestPermissionsResult forwards on grant; on denial it either toasts and closes, or, when
 * the system will no longer prompt, offers a dialog leading to this app's settings page. On return
 * from settings, onActivityResult and onResume both route to checkPermissionAndProceed, which
 * forwards or closes without asking again; waitingForSettings marks that a settings trip is
 * pending.
 */
package com.torbedor.iReader.catchGift;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import permission.PermissionDialog;
import xf.PermissionHelper;

/**
 * 相机权限页面
 */
public class ActivityCameraPermission extends Activity {

    /**
     * 相机权限
     */
    public static final String PERMISSION_CAMERA = "android.permission.CAMERA";
    /**
     * Matched in onRequestPermissionsResult to recognise the answer to this screen's own
     * permission request.
     */
    public static final int REQUEST_CODE_CAMERA_PERMISSION = 101;
    /**
     * Request code of the settings page; onActivityResult re-checks the permission only for this
     * code.
     */
    public static final int REQUEST_CODE_SETTINGS = 102;
    /**
     * onResume re-checks while this is set; onActivityResult clears it first, so when the result
     * arrives here before onResume the check is not repeated.
     */
    public boolean waitingForSettings = false;
    /**
     * The launching intent, kept so its extras travel on to ActivityCatchGift.
     */
    public Intent intent;

    private void openCatchGift() {
        // Retargets the same Intent rather than building a new one, so extras such as activeId and
        // drawTimes are preserved.
        intent.setClass(this, ActivityCatchGift.class);
        startActivity(intent);
        Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
        // Closing the gate removes it from the back stack, so Back from the game does not land
        // here.
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animations on every close of this gate.
        Util.overridePendingTransition(this, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        waitingForSettings = false;
        if (requestCode == REQUEST_CODE_SETTINGS) {
            checkPermissionAndProceed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        // 检查相机权限
        if (!PermissionHelper.hasPermissions(this, new String[]{PERMISSION_CAMERA})) {
            ActivityCompat.requestPermissions(this, new String[]{PERMISSION_CAMERA}, REQUEST_CODE_CAMERA_PERMISSION);
        } else {
            openCatchGift();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_CAMERA_PERMISSION) {
            // An empty result array, which the system delivers when the request is interrupted, is
            // treated the same as a denial.
            if (grantResults.length > 0 && PermissionHelper.isAllGranted(grantResults)) {
                // 权限已通过
                openCatchGift();
            } else {
                // 点击了"不再提示"，引导用户到设置页面
                if (!PermissionHelper.shouldShowRationale(this, new String[]{PERMISSION_CAMERA})) {
                    // shouldShowRationale being false after a denial means the system will not
                    // show the prompt again, so the only route left is the settings page.
                    PermissionDialog.showSettingDialog(this, APP.getString(R.string.catch_gift_camera_permission_denied_never), new DialogInterface.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // -1 is DialogInterface.BUTTON_POSITIVE; any other button closes the
                            // gate.
                            if (i == -1) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", APP.getAppContext().getPackageName(), null);
                                intent.setData(uri);
                                // Started from the app's current activity; the flag set next makes
                                // onResume re-check when the user comes back.
                                APP.getCurrActivity().startActivityForResult(intent, REQUEST_CODE_SETTINGS);
                                waitingForSettings = true;
                            } else {
                                finish();
                            }
                            SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                        }
                    });
                } else {
                    APP.showToast(R.string.catch_gift_camera_permission_denied);
                    finish();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //从设置页面返回时，重新检查权限
        if (waitingForSettings) {
            checkPermissionAndProceed();
        }
    }

    /**
     * Used only after a settings trip: a still-missing permission closes the gate instead of
     * asking again.
     */
    private void checkPermissionAndProceed() {
        if (!PermissionHelper.hasPermissions(this, new String[]{PERMISSION_CAMERA})) {
            finish();
        } else {
            openCatchGift();
        }
    }
}

package com.torbedor.iReader.catchGift;

import android.app.Activity;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.torbedor.iReader.tools.Util;

import xf.PermissionHelper;

/**
 * Asks for the camera permission before the user takes a photo for an avatar or a cover, then
 * closes; the user takes the photo from the screen below.
 */
public class ActivityUserCameraPermission extends Activity {

    public static final int REQUEST_CODE_CAMERA_PERMISSION = 101;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = {ActivityCameraPermission.PERMISSION_CAMERA};
        if (PermissionHelper.hasPermissions(this, permissions)) {
            finish();
        } else {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE_CAMERA_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, 0, 0);
    }
}

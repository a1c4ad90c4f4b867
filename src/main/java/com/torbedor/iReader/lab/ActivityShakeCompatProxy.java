/*
 * Hosts the shake-book dialog from a bare activity and closes that activity once the dialog is
 * dismissed.
 */
package com.torbedor.iReader.lab;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;

import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.tools.Util;

import shake.ShakeBookHandler;

public class ActivityShakeCompatProxy extends ActivityBase {

    @Override
    public void finish() {
        super.finish();
        // Zero animation ids remove the transition, so the proxy closes without a visible
        // animation.
        Util.overridePendingTransition(this, 0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Handler handler = getHandler();
        if (handler != null) {
            // Posting defers the dialog until after onCreate returns; without a handler, no dialog
            // is shown.
            handler.post(new Runnable() {

                @Override
                public void run() {
                    ShakeBookHandler shakeDialog = new ShakeBookHandler(ActivityShakeCompatProxy.this,
                            mShakeDetector);
                    shakeDialog.onShake();
                    if (shakeDialog.getDialog() != null) {
                        shakeDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {

                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // Closing the dialog ends the proxy, which otherwise has no
                                // content of its own.
                                finish();
                            }
                        });
                    }
                }
            });
        }
    }

}

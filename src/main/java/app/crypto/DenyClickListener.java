/*
 * Dialog click listener that, whichever button was pressed, reports "Operation denied by user."
 * through the logger's read method.
 */
package app.crypto;

import android.content.DialogInterface;

import com.google.android.gms.internal.ads.zzbqq;

public final class DenyClickListener implements DialogInterface.OnClickListener {
    public final zzbqq logger;

    public DenyClickListener(zzbqq logger) {
        this.logger = logger;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.logger.read("Operation denied by user.");
    }
}

/*
 * Dialog click listener that calls the owner's read method with a fixed cancellation message for
 * any button, ignoring which one was clicked.
 */
package app.crypto;

import android.content.DialogInterface;

import com.google.android.gms.internal.ads.zzbqv;

public final class CancelDownloadListener implements DialogInterface.OnClickListener {
    public final zzbqv owner;

    public CancelDownloadListener(zzbqv owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        this.owner.read("User canceled the download.");
    }
}

/*
 * Dialog click listener that queues a download of url through the system DownloadManager. The file
 * goes into the public Pictures directory under fileName. If the request raises
 * IllegalStateException, the host's read receives "Could not store picture.".
 */
package app.crypto;

import android.app.DownloadManager;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;

import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzbqv;

public final class PictureDownloadListener implements DialogInterface.OnClickListener {
    public final zzbqv host;
    public final String url;
    public final String fileName;

    public PictureDownloadListener(zzbqv host, String url, String fileName) {
        this.host = host;
        this.url = url;
        this.fileName = fileName;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The context comes from zzbqv.mynovel, and "download" is the DOWNLOAD_SERVICE name.
        DownloadManager downloadManager = (DownloadManager) zzbqv.mynovel(host).getSystemService("download");
        try {
            DownloadManager.Request pictureRequest = new DownloadManager.Request(Uri.parse(url));
            // setDestinationInExternalPublicDir throws IllegalStateException when the external
            // directory can't be used or created; the catch below handles it.
            pictureRequest.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, this.fileName);
            zzt.zzp();
            pictureRequest.allowScanningByMediaScanner();
            // 1 is VISIBILITY_VISIBLE_NOTIFY_COMPLETED, so the notification stays visible after
            // the download finishes.
            pictureRequest.setNotificationVisibility(1);
            downloadManager.enqueue(pictureRequest);
        } catch (IllegalStateException e) {
            host.read("Could not store picture.");
        }
    }
}

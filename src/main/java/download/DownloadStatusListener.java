/*
 * Callback contract for download status changes, with named codes 1 error, 3 progress, 4 done, 5
 * cancelled.
 */
package download;

import ni.DownloadInfo;

public interface DownloadStatusListener {
    public static final int STATUS_CANCELLED = 5;
    public static final int STATUS_DONE = 4;
    public static final int STATUS_ERROR = 1;
    public static final int STATUS_PROGRESS = 3;

    void onStatusChanged(DownloadInfo info, int status);

}

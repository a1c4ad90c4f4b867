/*
 * Callbacks that HttpDownloader.download uses to report bytes received, the finished file, or a
 * failure.
 */
package zh;

import java.io.File;

public interface  DownloadListener {
    void onComplete(File file);

    void onError();

    void onProgress(long currentBytes, long totalBytes);
}

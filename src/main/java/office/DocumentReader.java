/*
 * Contract for a document engine that is configured through setters and then launched with
 * openFile, which reports whether the open request succeeded.
 */
package office;

public interface DocumentReader {
    // open mode value
    int MODE_NORMAL = 0;
    int MODE_READ_ONLY = 1;
    int MODE_READ = 2;
    int MODE_SAVE_ONLY = 3;

    void setOpenMode(int omode);

    void setSendSaveBroadcast(boolean sendSaveBroadcast);

    void setSendCloseBroadcast(boolean sendCloseBroadcast);

    void setPackageName(String packageName);

    void setClearBuffer(boolean clearBuffer);

    void setClearTrace(boolean clearTrace);

    void setClearFile(boolean clearFile);

    void setProgress(float progress);

    void setAutoJump(boolean autoJump);

    void setSavePath(String savePath);

    /**
     * Zoom is an integer percentage; WpsReader divides it by 100, so 150 becomes a 1.5 scale
     * factor.
     */
    void setZoom(int zoom);

    void setScrollX(int scrollX);

    void setScrollY(int scrollY);

    boolean openFile(String path);
}

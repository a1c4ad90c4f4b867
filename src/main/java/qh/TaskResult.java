package qh;

/**
 * What DownloadManager posts about a cartoon page download (messages 910003 to 910006): the
 * cartoon, the page and the task's status.
 */
public class TaskResult {
    public final String cartoonId;
    public final int paintId;
    public final int status;
    /** The task's download info (status and progress), or null when the task has none. */
    public final zh.DownloadInfo info;

    public TaskResult(String cartoonId, int paintId, int status, zh.DownloadInfo info) {
        this.cartoonId = cartoonId;
        this.paintId = paintId;
        this.status = status;
        this.info = info;
    }
}

package qh;

/**
 * What DownloadManager posts about a cartoon page download (messages 910003 to 910006): the
 * cartoon, the page and the task's status.
 */
public class TaskResult {
    public final String cartoonId;
    public final int paintId;
    public final int status;

    public TaskResult(String cartoonId, int paintId, int status) {
        this.cartoonId = cartoonId;
        this.paintId = paintId;
        this.status = status;
    }
}

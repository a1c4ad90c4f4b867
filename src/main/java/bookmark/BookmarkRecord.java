/*
 * Plain holder for one bookmark: the file it belongs to, the page, and when it was added.
 * LocalBookmarkDb stores and reads these three fields as table columns.
 */
package bookmark;

public class BookmarkRecord {
    public long addedTime;
    public String fileIdentity;
    public int pageIndex;

    public long getAddedTime() {
        return addedTime;
    }

    public void setAddedTime(long addedTime) {
        this.addedTime = addedTime;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public String getFileIdentity() {
        return fileIdentity;
    }

    public void setFileIdentity(String fileIdentity) {
        this.fileIdentity = fileIdentity;
    }
}

/*
 * Holds one chapter's metadata and its pages, each page linked back to its chapter; addPage keeps
 * at most one page per pageId, and page list access locks on the list.
 */
package ph;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChapterHead implements Serializable {

    public static class Page implements Serializable {
        public ChapterHead parent;
        public int bottom;
        public int right;
        public int top;
        public int pageId;

        public int index;

        public String downloadUrl;

        public String cartoonPath;

        public int pageSize;

        public int limit;

        public Page(ChapterHead parent) {
            this.parent = parent;
        }

        /**
         * A limit of 2000 or more counts as exceeded: 1999 does not, 2000 does.
         */
        public boolean exceedsLimit() {
            return limit >= 2000;
        }

        public int defaultLimit() {
            return 1000;
        }
    }

    private static final long serialVersionUID = -1568895612435265052L;

    public String cartoonId;

    public int feeType;

    public String token;

    public String filePath;

    public int downloadState;

    public int chapterId;

    public String title;

    public List<Page> pages = new ArrayList<Page>();

    public ChapterHead() {
    }

    /**
     * A linear scan on pageId makes a duplicate a silent no-op, so the first page added for an id
     * is kept.
     */
    public void addPage(Page page) {
        synchronized (pages) {
            final int size = pages.size();
            for (int i = 0; i < size; i++) {
                if (pages.get(i).pageId == page.pageId) {
                    return ;
                }
            }
            pages.add(page);
        }
    }

    public int getPageCount() {
        synchronized (pages) {
            return pages.size();
        }
    }

    /**
     * downloadState 2 means complete; setDownloadComplete sets that value.
     */
    public boolean isDownloadComplete() {
        return downloadState == 2;
    }

    /**
     * An index outside the list returns null rather than throwing.
     */
    public Page getPage(int index) {
        synchronized (pages) {
            if (index < pages.size() && index >= 0) {
                return pages.get(index);
            } else {
                return null;
            }
        }
    }

    public void setDownloadComplete() {
        downloadState = 2;
    }

    /**
     * Returns the live list; the lock covers only the return, so a caller that iterates must lock
     * on the list itself.
     */
    public List<Page> getPages() {
        synchronized (pages) {
            return pages;
        }
    }
}

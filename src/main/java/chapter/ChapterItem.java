package chapter;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;

import java.util.ArrayList;

import ph.CartoonBookHelper;
import qh.DownloadManager;
import qh.PageLoader;
import zh.DownloadInfo;

/**
 * One chapter of a comic in its chapter list: id and name, file size, whether it is free to read
 * (selected), and its download state, which comes from the chapter file on disk and the comic's
 * download tasks.
 */
public class ChapterItem {
    public String cartoonId;
    public int id;
    public int chapterId;
    public String name;
    public String chapterName;
    public int size;
    public boolean selected;
    public double progress;
    public DownloadInfo downloadInfo;
    /** The chapter's file on disk. */
    public String chapterPath;

    public ChapterItem(String cartoonId, int id, String name, int size) {
        this.cartoonId = cartoonId;
        this.id = id;
        this.chapterId = id;
        this.name = name;
        this.chapterName = name;
        this.size = size;
        this.chapterPath = PATH.getCartoonChapterPath(cartoonId, String.valueOf(id));
    }

    public boolean isDownloaded() {
        return FILE.isExist(PATH.getEpubPath(cartoonId, String.valueOf(chapterId)));
    }

    /** A download task is queued for the chapter. */
    public boolean isLoadable() {
        return DownloadManager.getInstance().containsTask(cartoonId, chapterId);
    }

    public boolean isPaused() {
        DownloadInfo info = taskInfo();
        return info != null && info.status == 2;
    }

    public boolean isDownloading() {
        DownloadInfo info = taskInfo();
        return info != null && info.status == 1;
    }

    /** The chapter is the one the comic's saved read position points at. */
    public boolean isReading() {
        BookItem book = CartoonBookHelper.findBookById(cartoonId);
        return book != null && CartoonBookHelper.parseOpenPosition(book.mReadPosition)[0] == chapterId;
    }

    public final DownloadInfo taskInfo() {
        ArrayList<PageLoader> tasks = DownloadManager.getInstance().getActiveTasks(cartoonId);
        if (tasks == null) {
            return null;
        }
        for (PageLoader task : tasks) {
            if (task.paintId == chapterId) {
                return task.getInfo();
            }
        }
        return null;
    }
}

/*
 * Wraps a book with the time used to order it: the file's last-modified time if the file exists,
 * otherwise the last read time if it is nonzero, otherwise Long.MAX_VALUE.
 */
package lordetia;

import com.torbedor.iReader.read.Book.BookItem;

import java.io.File;

public class SortItem implements Comparable<SortItem> {

    public BookItem book;
    // 文件对象
    public File file;
    // 排序时间，默认最长
    public Long sortTime = Long.MAX_VALUE;

    public SortItem(BookItem book) {
        this.book = book;
        file = new File(book.mFile);
        // 文件不存在
        if (!file.exists()) {
            // 取最近阅读日期
            if (book.mReadTime != 0) {
                sortTime = book.mReadTime;
            }
        } else {
            // 文件存在取更新日期
            sortTime = file.lastModified();
        }
    }

    /**
     * Never returns 0, even when compared with itself, so a TreeSet keeps items with equal times
     * instead of merging them.
     */
    @Override
    public int compareTo(SortItem another) {
        if (sortTime > another.sortTime)
            return 1;
        else
            return -1;
    }
}

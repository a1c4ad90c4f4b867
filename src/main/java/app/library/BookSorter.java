/*
 * Builds comparators that order file lists by name pinyin, last modification time or size. Each
 * comparator first places directories after plain files, then compares items of the same kind by
 * its key. The descending flag wraps the chosen comparator in Collections.reverseOrder, which
 * reverses the directory placement as well as the key order.
 */
package app.library;

import model.FileItem;

import java.util.Collections;
import java.util.Comparator;

/**
 * 列表排序
 */
public final class BookSorter
{
    /**
     * Mode 1 sorts by pinyin, 2 by last modified time and 3 by size. Any other mode returns null
     * whatever desc is, so callers must handle a missing comparator.
     */
    public static Comparator<FileItem> getComparator(int mode, boolean desc)
    {
        Comparator<FileItem> comparator = null;
        switch (mode)
        {
        case 1: // 文件名拼音
            comparator = new Comparator<FileItem>()
            {
                public int compare(FileItem f1, FileItem f2)
                {
                    // A directory compared with a file returns 1, so directories end up after
                    // files in ascending order.
                    if (f1.isDirectory() && !f2.isDirectory())
                    {
                        return 1;
                    }
                    else if (f2.isDirectory() && !f1.isDirectory())
                    {
                        return -1;
                    }
                    else
                    {
                        if (f1.pinyin != null && f2.pinyin != null)
                        {
                            // The arguments are swapped, so ascending mode gives descending pinyin
                            // order. An item without pinyin is placed first.
                            return f2.pinyin.compareTo(f1.pinyin);
                        }
                        return f1.pinyin == null ? (f2.pinyin == null ? 0 : -1) : 1;
                    }
                }
            };
            break;
        case 2: // 最后修改时间
            comparator = new Comparator<FileItem>()
            {
                public int compare(FileItem f1, FileItem f2)
                {
                    if (f1.isDirectory() && !f2.isDirectory())
                    {
                        return 1;
                    }
                    else if (f2.isDirectory() && !f1.isDirectory())
                    {
                        return -1;
                    }
                    else
                    {
                        // Each comparison calls lastModified on the file system up to four times.
                        // Older files come first in ascending order.
                        if (f1.file.lastModified() > f2.file
                                .lastModified())
                        {
                            return 1;
                        }
                        else if (f1.file
                                .lastModified() < f2.file
                                .lastModified())
                        {
                            return -1;
                        }
                        else
                        {
                            return 0;
                        }
                    }
                }
            };
            break;
        case 3: // 文件大小
            comparator = new Comparator<FileItem>()
            {
                public int compare(FileItem f1, FileItem f2)
                {
                    if (f1.isDirectory() && !f2.isDirectory())
                    {
                        return 1;
                    }
                    else if (f2.isDirectory() && !f1.isDirectory())
                    {
                        return -1;
                    }
                    else
                    {
                        // Smaller sizes come first, so sizes 10 and 20 compare as -1; with desc
                        // the larger file comes first.
                        if (f1.size > f2.size)
                        {
                            return 1;
                        }
                        else if (f1.size < f2.size)
                        {
                            return -1;
                        }
                        else
                        {
                            return 0;
                        }
                    }
                }
            };
            break;
        default:
            break;
        }
        if (comparator == null)
        {
            return comparator;
        }
        else
        {
            // reverseOrder flips every result, so in descending mode directories come before
            // files.
            return desc ? Collections.reverseOrder(comparator) : comparator;
        }
    }
}

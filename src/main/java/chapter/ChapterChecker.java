package chapter;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.tools.FILE;

/**
 * Tells whether a chapter of a chapter-by-chapter book still has to be fetched, or is already
 * held in the book file.
 */
public class ChapterChecker {

    /** True when the book file at bookPath is missing or does not hold chapter chapId yet. */
    public static boolean needsChapterFetchFromFile(String bookPath, int chapId) {
        return !FILE.isExist(bookPath) || !core.hasChap(bookPath, chapId);
    }
}

package ph;

import java.util.ArrayList;
import java.util.List;

/**
 * The head of one comic chapter, parsed by CartoonBookHelper.parseBookInfo: the book and chapter,
 * the chapter's epub url, and its pages in reading order (tall pages cut into slices).
 */
public class ChapterPageInfo {
    public String bookId;
    public String bookName;
    public int chapterId;
    public String chapterName;
    public String epubUrl;
    public int readType;
    /** Set when a page taller than a slice was found while parsing. */
    public boolean hasLongPage;
    public List<Page> pages = new ArrayList<Page>();

    public void onLongPageFound() {
        hasLongPage = true;
    }

    public int getPageCount() {
        return pages == null ? 0 : pages.size();
    }

    /** The page at position index of pages, or null when out of range. */
    public Page getPage(int index) {
        return index >= 0 && index < getPageCount() ? pages.get(index) : null;
    }

    /**
     * One page image, or one slice of it: offsetStart to offsetEnd is the part of the source image
     * (at sourceIndex) that the slice shows.
     */
    public static class Page {
        /** The height, in px, above which a page is cut into slices. */
        public static final int SLICE_HEIGHT = 1000;

        public ChapterPageInfo chapterInfo;
        public int index;
        public String type;
        public String url;
        public int width;
        public int height;
        public int size;
        public int sourceIndex;
        public int offsetStart;
        public int offsetEnd;

        public Page(ChapterPageInfo chapterInfo) {
            this.chapterInfo = chapterInfo;
        }

        public boolean needSplit() {
            return height > SLICE_HEIGHT;
        }
    }
}

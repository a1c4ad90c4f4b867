package app.cartoon.page;

import java.util.List;

import chapter.ChapterHeader;

/**
 * Listens to the page data changes.
 */
public interface PageDataListener {

    /**
     * MIN_INDEX and MAX_INDEX span the whole int range, so every page index lies between them.
     */
    int MIN_INDEX = Integer.MIN_VALUE;
    int MAX_INDEX = Integer.MAX_VALUE;

    void resetPages();

    void clearPages();

    void replacePages(List<ChapterHeader.Page> datum);

    void prependPages(List<ChapterHeader.Page> datum);

    void appendPages(List<ChapterHeader.Page> datum);

    void removeHeadSentinel();

    void removeTailSentinel();

    int getSize();

    int getCurrentIndex();

    int getLastChapterId();

    ChapterHeader.Page get(int index);

    List<ChapterHeader.Page> getData();

    int countBetween(int start, int end);

}

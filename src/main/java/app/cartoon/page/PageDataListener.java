/*
 * Defines a holder of an ordered list of ChapterPageInfo.Page. The list can be replaced, prepended
 * to or appended to, and can drop its head or tail sentinel. Pages can be looked up by index, or
 * by chapter id and index. MIN_INDEX and MAX_INDEX are the int extremes.
 */
package app.cartoon.page;

import java.util.List;

import ph.ChapterPageInfo;

/**
 * Listens to the page data changes.
 */
public interface PageDataListener {

    int MIN_INDEX = Integer.MIN_VALUE;
    int MAX_INDEX = Integer.MAX_VALUE;

    void resetPages();

    void clearPages();

    void setPages(List<ChapterPageInfo.Page> datum);

    void prependPages(List<ChapterPageInfo.Page> datum);

    void appendPages(List<ChapterPageInfo.Page> datum);

    void removeHeadSentinel();

    void removeTailSentinel();

    int getSize();

    int getFirstChapterId();

    int getLastChapterId();

    ChapterPageInfo.Page get(int index);

    List<ChapterPageInfo.Page> getData();

    int findPageIndex(int chapterId, int index);

}

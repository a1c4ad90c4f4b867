package model;

import java.util.List;

/**
 * A chapter of a story as the reading page gets it: its messages, where the reader stopped in it,
 * and the story's counts.
 */
public class StoryPageData {
    public StoryAccessInfo accessInfo = new StoryAccessInfo();
    public String chapterId;
    public String title;
    public int readPosition;
    public int commentCount;
    public int likeCount;
    public boolean voted;
    public List<CoverImageListener> pages;

    public StoryAccessInfo getAccessInfo() {
        return accessInfo;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getTitle() {
        return title;
    }

    public int getReadPosition() {
        return readPosition;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public boolean isVoted() {
        return voted;
    }

    public List<CoverImageListener> getPages() {
        return pages;
    }
}

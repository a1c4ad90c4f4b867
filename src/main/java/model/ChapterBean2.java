package model;

import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;

import java.io.Serializable;

/**
 * A chapter of a chat story. In the server's chapter list only chapterId and desc (its name) are
 * set; a chapter that the user writes is a row of StoryManager: id, storyId (the story's row),
 * index, name, status (0 draft, 1 published, with chapterId its id on the server) and the first of
 * its messages.
 */
public class ChapterBean2 extends LoadMoreBean implements Serializable {
    public long id;
    public int storyId;
    public int chapterId;
    public int index;
    public String name;
    public String desc;
    public int status;
    public long firstMessageId;
}

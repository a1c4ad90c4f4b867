package model;

import android.text.TextUtils;

import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;

import java.io.Serializable;

/**
 * A chat story. For a story that the user writes, id is its row in StoryManager and storyId its id
 * on the server once published (0 before). For a story from the server's lists, id is the server id.
 */
public class StoryBean extends LoadMoreBean implements Serializable {
    public int id;
    public int storyId;
    public String title;
    public String desc;
    public String authorName;
    public int chapterCount;
    public int uv;
    public String coverSmall;
    public String coverNormal;
    /** Local file of the cover. */
    public String coverPath;
    /** The cover on the server, and its name there, once uploaded. */
    public String coverUrl;
    public String coverName;
    /** A story read before that has chapters the user has not read yet. */
    public boolean hasUpdate;
    /** 1 while the chapters of a story published elsewhere are still to be fetched from the server. */
    public int syncState;

    public boolean hasCoverSmall() {
        return !TextUtils.isEmpty(coverSmall);
    }

    public boolean hasCoverNormal() {
        return !TextUtils.isEmpty(coverNormal);
    }

    public boolean hasCoverUrl() {
        return !TextUtils.isEmpty(coverUrl);
    }
}

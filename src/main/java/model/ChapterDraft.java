package model;

import java.io.Serializable;

/**
 * A role of a chapter being written: type 1 the main role, 2 another role. The role list also
 * holds one add button, which is no role.
 */
public class ChapterDraft implements Serializable {
    public long id;
    public int storyId;
    public long chapterId;
    public int type;
    public String name;
    public boolean selected;
    public boolean addButton;
}

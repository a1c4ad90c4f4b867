package model;

import java.io.Serializable;

/**
 * A message of a chapter. Written messages are rows of StoryManager linked in order through nextId;
 * messages read from the server are built the same way, without ids.
 */
public class ChapterInfo implements CoverImageListener, Serializable {
    public long id;
    public int storyId;
    public long chapterId;
    public long nextId;
    public int roleType;
    public String roleName;
    /** The role name as last saved, to tell whether the message changed. */
    public String savedRoleName;
    public String content;
    /** Text being typed and not saved yet. */
    public transient CharSequence editingText;

    public CharSequence getDisplayText() {
        return editingText != null ? editingText : content;
    }

    @Override
    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public String getRoleName() {
        return roleName;
    }
}

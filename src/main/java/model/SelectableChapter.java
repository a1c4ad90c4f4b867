package model;

/**
 * A tab that may be the one a cover page opens on (selected == 1).
 */
public class SelectableChapter extends Chapter {
    public int selected;

    public int getSelected() {
        return selected;
    }
}

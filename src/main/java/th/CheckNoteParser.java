package th;

import org.json.JSONArray;

/**
 * The parser CloudBookCheck uses for a book it has no local record of: the server's bookmarks and
 * highlights are read into the record through parseMarks and parseNotes, and nothing is written
 * to the local database.
 */
public class CheckNoteParser extends NoteParser {

    @Override
    public void syncBookmarks(JSONArray marks) {
        parseMarks(marks);
        record.marks = noteBook.marks;
    }

    @Override
    public void syncHighlights(JSONArray serverHLs) {
        parseNotes(serverHLs);
        record.highLights = noteBook.highLights;
    }
}

package m;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A record of a book, keyed by its id and ISBN, with its time and the sync data that goes with it.
 * Sync data given as text is parsed; text that is no JSON object leaves it empty.
 */
public class BaseRecord {

    public long id;
    public String isbn;
    public long time;
    public JSONObject sync;

    public BaseRecord() {
        sync = new JSONObject();
    }

    public BaseRecord(long id, String isbn, long time, JSONObject sync) {
        this.id = id;
        this.isbn = isbn;
        this.time = time;
        this.sync = sync == null ? new JSONObject() : sync;
    }

    public BaseRecord(long id, String isbn, long time, String sync) {
        this(id, isbn, time, parse(sync));
    }

    private static JSONObject parse(String sync) {
        try {
            return sync == null ? null : new JSONObject(sync);
        } catch (JSONException e) {
            return null;
        }
    }
}

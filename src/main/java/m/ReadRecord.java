/*
 * A BaseRecord subclass whose constructors pass id, isbn, time and a sync value, given as a
 * JSONObject or a String, to the matching superclass constructor.
 */
package m;

import org.json.JSONObject;

public class ReadRecord extends BaseRecord {

    public ReadRecord() {
        super();
    }

    public ReadRecord(long id, String isbn, long time, JSONObject sync) {
        super(id, isbn, time, sync);
    }

    public ReadRecord(long id, String isbn, long time, String sync) {
        super(id, isbn, time, sync);
    }
}

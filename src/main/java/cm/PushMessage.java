package cm;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A push as PushHelper.parsePushMessage reads it: its texts, target, when and how it shows, and
 * the extra data it carries.
 */
public class PushMessage implements Serializable {

    public String id;
    public String title;
    public String msg;
    public String url;
    public String action;
    public String time;
    public int show;
    public String data;
    public PushStyle style;

    /** Reads the display style; an empty type means the big style. */
    public void loadStyle(String type, JSONObject styleObj) {
        style = new PushStyle();
        style.load(type, styleObj);
    }
}

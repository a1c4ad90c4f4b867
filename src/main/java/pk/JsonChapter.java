package pk;

import org.json.JSONObject;

/**
 * A ChapterItem read from one JSON object of the saved chapter lists.
 */
public class JsonChapter extends ChapterItem {

    /** Null when the object has no chapter id. */
    public static JsonChapter fromJson(JSONObject obj) {
        if (obj == null || !obj.has("id")) {
            return null;
        }
        JsonChapter chapter = new JsonChapter();
        chapter.id = obj.optInt("id");
        chapter.name = obj.optString("name", "");
        return chapter;
    }
}

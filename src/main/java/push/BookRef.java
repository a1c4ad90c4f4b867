/*
 * Book reference read by fromJson from a JSON object's type, id and name keys; isValid accepts it
 * only when both type and id are non-empty.
 */
package push;

import android.text.TextUtils;

import org.json.JSONObject;

public class BookRef {
    public String type;
    public String name;
    public String id;

    public static BookRef fromJson(JSONObject obj) {
        BookRef ref = new BookRef();
        // optString yields "" for a missing key, so an absent type or id makes isValid false.
        ref.setType(obj.optString("type"));
        ref.setId(obj.optString("id"));
        ref.setName(obj.optString("name"));
        return ref;
    }

    public String getId() {
        return id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(type) && !TextUtils.isEmpty(id);
    }
}

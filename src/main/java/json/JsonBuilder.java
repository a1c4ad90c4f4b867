package json;

import com.google.gson.JsonObject;

/**
 * A JSON object built or read field by field.
 */
public class JsonBuilder extends JsonNode {
    public final JsonObject object;

    public JsonBuilder() {
        this(new JsonObject());
    }

    public JsonBuilder(JsonObject object) {
        super(object);
        this.object = object;
    }

    public JsonNode get(String key) {
        return new JsonNode(object.get(key));
    }

    public boolean has(String key) {
        return object.has(key);
    }

    public JsonBuilder put(String key, String value) {
        object.addProperty(key, value);
        return this;
    }

    public JsonBuilder put(String key, int value) {
        object.addProperty(key, value);
        return this;
    }

    public JsonBuilder put(String key, JsonNode value) {
        object.add(key, value.element);
        return this;
    }
}

package json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Turns objects into JSON values and back, by their declared type.
 */
public class JsonMapper {
    public final Gson gson = new Gson();

    public <T> T fromJson(JsonNode node, Type type) {
        return gson.fromJson(node.element, type);
    }

    public JsonNode toJson(Object value, Type type) {
        return new JsonNode(gson.toJsonTree(value, type));
    }
}

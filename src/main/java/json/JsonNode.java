package json;

import com.google.gson.JsonElement;

/**
 * A JSON value as the search cache reads it back: as text, as a number, or as an object.
 */
public class JsonNode {
    public final JsonElement element;

    public JsonNode(JsonElement element) {
        this.element = element;
    }

    public String asString() {
        return element.getAsString();
    }

    public int asInt() {
        return element.getAsInt();
    }

    public JsonNode asNode() {
        return this;
    }

    public JsonBuilder asBuilder() {
        return new JsonBuilder(element.getAsJsonObject());
    }

    @Override
    public String toString() {
        return element.toString();
    }
}

package L4;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stands in for Gson's JsonObject under an invented name (put() is addProperty()): a JSON object
 * of string members, kept in a real Gson JsonObject.
 */
public final class LockCallback extends JsonElement {

    private final JsonObject object;

    public LockCallback() {
        this(new JsonObject());
    }

    /** The object that a tree writer built (Gson's JsonTreeWriter.get()). */
    public LockCallback(JsonElement tree) {
        object = tree.getAsJsonObject();
    }

    public void put(String name, String value) {
        object.addProperty(name, value);
    }

    @Override
    public LockCallback deepCopy() {
        LockCallback copy = new LockCallback();
        for (Map.Entry<String, JsonElement> e : object.entrySet()) {
            copy.object.add(e.getKey(), e.getValue().deepCopy());
        }
        return copy;
    }

    @Override
    public String toString() {
        return object.toString();
    }
}

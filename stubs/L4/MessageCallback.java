package L4;

import com.google.gson.Gson;
import com.google.gson.stream.JsonWriter;

import java.lang.reflect.Type;

/**
 * Stands in for Gson's Gson under an invented name (members renamed): bind() is toJson(src,
 * type, writer), handed on to the real Gson library.
 */
public final class MessageCallback {

    private final transient Gson gson;
    /** Writer settings handed on to callers: g HTML-safe, f lenient (Gson's defaults). */
    public final transient boolean g = true;
    /**
     * g and f stay fixed whatever the passed Gson was built with, unlike Gson, whose fields follow
     * its builder.
     */
    public final transient boolean f = false;

    public MessageCallback() {
        this(new Gson());
    }

    public MessageCallback(Gson gson) {
        this.gson = gson;
    }

    /** Writes {@code src}, as a {@code type}, to {@code writer}. */
    public void bind(Object src, Type type, JsonWriter writer) {
        gson.toJson(src, type, writer);
    }
}

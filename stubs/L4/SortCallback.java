package L4;

import com.google.gson.GsonBuilder;

/**
 * Stands in for Gson's GsonBuilder under an invented name (members renamed): prepare() starts a
 * builder and create() makes the Gson, handed on to the real Gson library.
 */
public final class SortCallback {

    private GsonBuilder builder = new GsonBuilder();

    /** Starts a fresh builder. */
    public void prepare() {
        builder = new GsonBuilder();
    }

    public MessageCallback create() {
        return new MessageCallback(builder.create());
    }
}

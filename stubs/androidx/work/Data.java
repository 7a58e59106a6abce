package androidx.work;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for WorkManager's Data: the key-value input of a work request.
 */
public final class Data {

    public final Map<String, Object> values = new HashMap<>();

    public String getString(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : null;
    }
}

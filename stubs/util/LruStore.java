package util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Glide's LruCache: keeps at most maxSize entries, dropping the least recently used.
 */
public final class LruStore {

    private final long maxSize;
    private final LinkedHashMap<Object, Object> map = new LinkedHashMap<Object, Object>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
            return size() > maxSize;
        }
    };

    public LruStore(long maxSize) {
        this.maxSize = maxSize;
    }

    public Object get(Object key) {
        return map.get(key);
    }

    public Object put(Object key, Object value) {
        return map.put(key, value);
    }
}

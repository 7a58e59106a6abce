package loaders;

import java.util.LinkedHashMap;

/** Stands in for Glide's ModelCache: a bounded table of loaded models (LRU order). */
public final class ModelTable extends LinkedHashMap<Object, Object> {

    public final int maxSize;

    public ModelTable(int maxSize) {
        super(16, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(java.util.Map.Entry<Object, Object> eldest) {
        return size() > maxSize;
    }
}

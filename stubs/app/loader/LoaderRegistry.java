package app.loader;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for Glide's MultiModelLoaderFactory under the app's name: loaders by model and data class. */
public final class LoaderRegistry {
    public final Map<List<Class>, ModelLoader> loaders = new HashMap<>();

    /** The loader from modelClass to dataClass, or null when none is registered. */
    public ModelLoader get(Class modelClass, Class dataClass) {
        // Null when none is registered; Glide's build throws NoModelLoaderAvailableException
        // instead.
        return loaders.get(Arrays.asList(modelClass, dataClass));
    }
}

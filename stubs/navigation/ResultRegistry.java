package navigation;

/**
 * Stand-in for AndroidX's ActivityResultRegistry: its store of results.
 */
public final class ResultRegistry {

    public final ResultStore store = new ResultStore();
}

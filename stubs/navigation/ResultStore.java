package navigation;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the results an AndroidX result registry holds, by request code.
 */
public final class ResultStore {

    public final Map<Integer, ResultEntry> entries = new LinkedHashMap<>();
}

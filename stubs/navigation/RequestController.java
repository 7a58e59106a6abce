package navigation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the part of AndroidX's result registry that hands stored results on: execute()
 * moves them to delivered.
 */
public final class RequestController {

    public final ResultRegistry registry = new ResultRegistry();
    public final List<ResultEntry> delivered = new ArrayList<>();
    public boolean hasPendingResults;

    public void execute() {
        if (!hasPendingResults) {
            return;
        }
        hasPendingResults = false;
        for (Map.Entry<Integer, ResultEntry> entry : registry.store.entries.entrySet()) {
            delivered.add(entry.getValue());
        }
        registry.store.entries.clear();
    }
}

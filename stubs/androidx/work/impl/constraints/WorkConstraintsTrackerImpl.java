package androidx.work.impl.constraints;

import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for WorkManager's WorkConstraintsTracker: the specs it watches. No constraint is
 * tracked here: the app builds no work request with constraints, so its specs carry none (WorkSpec
 * holds only the id) and every watched spec's constraints are met; an unwatched one's are not.
 */
public final class WorkConstraintsTrackerImpl {

    private final List<WorkSpec> specs = new ArrayList<>();

    /**
     * The callback is never told of a change here, unlike WorkManager's tracker, which calls back
     * when constraints become met or unmet.
     */
    public WorkConstraintsTrackerImpl(Trackers trackers, ConstraintTrackingWorker callback) {
    }

    public void replace(List<WorkSpec> workSpecs) {
        specs.clear();
        specs.addAll(workSpecs);
    }

    /** Whether the spec is watched. */
    public boolean areAllConstraintsMet(String id) {
        for (WorkSpec spec : specs) {
            if (spec.id.equals(id)) {
                return true;
            }
        }
        return false;
    }
}

package androidx.work.impl.constraints;

import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for WorkManager's WorkConstraintsTracker: the specs it watches. With no constraint
 * trackers, a watched spec's constraints are always met.
 */
public final class WorkConstraintsTrackerImpl {

    private final List<WorkSpec> specs = new ArrayList<>();

    public WorkConstraintsTrackerImpl(Trackers trackers, ConstraintTrackingWorker callback) {
    }

    public void replace(List<WorkSpec> workSpecs) {
        specs.clear();
        specs.addAll(workSpecs);
    }

    /** Whether the spec is watched (all its constraints are then met). */
    public boolean areAllConstraintsMet(String id) {
        for (WorkSpec spec : specs) {
            if (spec.id.equals(id)) {
                return true;
            }
        }
        return false;
    }
}

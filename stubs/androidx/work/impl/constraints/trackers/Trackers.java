package androidx.work.impl.constraints.trackers;

/**
 * Stand-in for WorkManager's constraint trackers (battery, storage, network); there are none here,
 * so no constraint is ever tracked.
 */
public final class Trackers {
}

/*
 * Declares one call that runs the given DialogHolder section and returns its result as an Object.
 */
package store;

import app.playback.DialogHolder;

/**
 * Stand-in for data transport's SynchronizationGuard: runs a critical section under its lock.
 */
public interface SectionRunner {

    Object runSection(DialogHolder section);
}

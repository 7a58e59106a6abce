package util;

/** Stands in for a library's lock object for synchronized state. */
public final class SyncState {
}

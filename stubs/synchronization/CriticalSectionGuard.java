package synchronization;

/**
 * Stand-in for data transport's guard of the event store.
 */
public interface CriticalSectionGuard {
}

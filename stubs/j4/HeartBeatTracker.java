package j4;

/** Stand-in for Firebase's DefaultHeartBeatController under an invented name: records one heart beat a day. */
public final class HeartBeatTracker {
    public HeartBeatStore store;

    /**
     * Runs inline and returns nothing, unlike Firebase's, which returns a Task.
     */
    public void registerHeartBeat() {
        store.recordToday();
    }
}

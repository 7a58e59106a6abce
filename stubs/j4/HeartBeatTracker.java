package j4;

/** Stand-in for Firebase's DefaultHeartBeatController under an invented name: records one heart beat a day. */
public final class HeartBeatTracker {
    public final HeartBeatStore store;

    public HeartBeatTracker(HeartBeatStore store) {
        this.store = store;
    }

    public void registerHeartBeat() {
        store.recordToday();
    }
}

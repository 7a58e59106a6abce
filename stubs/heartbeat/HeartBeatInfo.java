package heartbeat;

/** Stand-in for Firebase's HeartBeatInfo under the app's name. */
public interface HeartBeatInfo {
}

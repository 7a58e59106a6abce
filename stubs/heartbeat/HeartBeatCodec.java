package heartbeat;

/** Stand-in for Firebase's heart beat store under the app's name: the code of the heart beats due (1 none). */
public final class HeartBeatCodec implements HeartBeatInfo {
    public int code;

    public int getHeartBeatCode() {
        return code;
    }
}

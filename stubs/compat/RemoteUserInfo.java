package compat;

/**
 * Stand-in for AndroidX media's MediaSessionManager.RemoteUserInfo: the package and ids of a
 * remote caller.
 */
public final class RemoteUserInfo {

    public final String packageName;
    public final int pid;
    public final int uid;

    public RemoteUserInfo(String packageName, int pid, int uid) {
        this.packageName = packageName;
        this.pid = pid;
        this.uid = uid;
    }
}

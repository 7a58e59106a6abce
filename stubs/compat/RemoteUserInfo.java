package compat;

/**
 * Stand-in for AndroidX media's MediaSessionManager.RemoteUserInfo: the package and ids of a
 * remote caller.
 */
public final class RemoteUserInfo {

    public String packageName;
    /**
     * No pid field here, unlike the real RemoteUserInfo.
     */
    public int uid;
}

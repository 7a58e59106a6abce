package app.playback;

import compat.RemoteUserInfo;

/**
 * Stand-in for Media3's MediaSession.ControllerInfo: one connected controller, its remote
 * identity and the callback that reaches it.
 */
public class ControllerInfo {

    public RemoteUserInfo remoteUserInfo;
    public ControllerCallback callback;

    @Override
    public String toString() {
        return "ControllerInfo {pkg=" + remoteUserInfo.packageName + ", uid=" + remoteUserInfo.uid + "}";
    }
}

package app.playback;

import compat.RemoteUserInfo;

/**
 * Stand-in for Media3's MediaSession.ControllerInfo: one connected controller, its remote
 * identity and the callback that reaches it.
 */
public class ControllerInfo {

    public final RemoteUserInfo remoteUserInfo;
    public final ControllerCallback callback;

    public ControllerInfo(RemoteUserInfo remoteUserInfo, ControllerCallback callback) {
        this.remoteUserInfo = remoteUserInfo;
        this.callback = callback;
    }

    @Override
    public String toString() {
        return "ControllerInfo {pkg=" + remoteUserInfo.packageName + ", uid=" + remoteUserInfo.uid + "}";
    }
}

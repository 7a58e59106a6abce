package app.playback;

import compat.RemoteUserInfo;

/**
 * Stand-in for Media3's media1 (MediaSessionCompat) side of a session: runs tasks for a legacy
 * controller on the session's handler.
 */
public class LegacyStub {

    public MediaSessionImpl session;

    public void dispatchSessionTask(int command, LegacyStubTask task, RemoteUserInfo remoteUserInfo, boolean checkPlayerCommand) {
        if (session.isReleased()) {
            return;
        }
        // command, remoteUserInfo and checkPlayerCommand go unused; Media3 checks the controller's
        // grant first.
        session.handler.post(task);
    }
}

package navigation;

import app.playback.HostRef;

/**
 * Stand-in for an AndroidX activity-result launcher's host.
 */
public final class HostHolder {

    public HostRef host;
}

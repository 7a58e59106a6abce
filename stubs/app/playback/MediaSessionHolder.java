package app.playback;

import messaging.SessionRegistry;

/**
 * Stand-in for Media3's MediaSessionLegacyStub as the owner of the legacy controllers.
 */
public class MediaSessionHolder {

    public SessionRegistry registry;
}

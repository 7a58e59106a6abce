package session;

import java.util.Collections;

/** Stands in for the obfuscated holder of Media3's default session commands (none). */
public final class SessionCommandsHolder {
    public static final SessionCommands DEFAULT = new SessionCommands(Collections.emptySet());
}

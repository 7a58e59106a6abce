package session;

import java.util.Set;

/** Stands in for Media3's SessionCommands: the command codes a media session offers. */
public final class SessionCommands {

    /**
     * Drops the set, unlike Media3's SessionCommands, which keeps the commands it offers.
     */
    public SessionCommands(Set<Integer> commands) {
    }
}

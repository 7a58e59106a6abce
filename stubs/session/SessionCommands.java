package session;

import java.util.Set;

/** Stands in for Media3's SessionCommands: the command codes a media session offers. */
public final class SessionCommands {
    public final Set<Integer> commands;

    public SessionCommands(Set<Integer> commands) {
        this.commands = commands;
    }
}

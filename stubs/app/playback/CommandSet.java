package app.playback;

import java.util.Set;

/**
 * Stand-in for Media3's SessionCommands: the commands a controller may send.
 */
public final class CommandSet {

    public final Set<Command> commands;

    public CommandSet(Set<Command> commands) {
        this.commands = commands;
    }
}

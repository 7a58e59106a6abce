package app.playback;

import java.util.Set;

/**
 * Stand-in for Media3's SessionCommands: the commands a controller may send.
 */
public final class CommandSet {

    public Set<Command> commands;
}

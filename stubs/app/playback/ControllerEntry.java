package app.playback;

import java.util.ArrayDeque;
import media.AvailableCommands;

/**
 * Stand-in for Media3's record of one connected controller: its key, sequence numbers, granted
 * commands and the queue of commands waiting to run.
 */
public final class ControllerEntry {

    public final Object key;
    public final PlayerState playerState;
    public CommandSet commands;
    public AvailableCommands availableCommands;
    public AvailableCommands pendingCommands = AvailableCommands.EMPTY;
    public final ArrayDeque<PendingCallback> pendingCallbacks = new ArrayDeque<>();
    public boolean draining;

    public ControllerEntry(Object key, PlayerState playerState, CommandSet commands, AvailableCommands availableCommands) {
        this.key = key;
        this.playerState = playerState;
        this.commands = commands;
        this.availableCommands = availableCommands;
    }
}

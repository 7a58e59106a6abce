package media;

import android.util.SparseBooleanArray;

/**
 * Stand-in for Media3's Player.Commands as sessions keep them: the player commands granted.
 */
public final class AvailableCommands {

    public static final AvailableCommands EMPTY = new AvailableCommands(new FlagSet(new SparseBooleanArray()));

    public final FlagSet flags;

    public AvailableCommands(FlagSet flags) {
        this.flags = flags;
    }

    public boolean contains(int command) {
        return flags.contains(command);
    }
}

package util;

import support.FlagSetBuilder;

/**
 * Stand-in for Media3's private ListenerSet.ListenerHolder: one listener of a ListenerGroup with
 * the events gathered for it since its last iteration-finished call.
 */
public final class ListenerHolder {
    public Object listener;
    public FlagSetBuilder flagsBuilder = new FlagSetBuilder(4);
    public boolean pendingFinish;
    public boolean released;
}

package app.playback;

import media.AvailableCommands;
import messaging.SessionRegistry;

/**
 * Stand-in for the queued step that ends a controller's batch of player commands: the commands
 * used in the batch go back to the controller's grant.
 */
public final class CommandRestore implements PendingCallback {

    public final SessionRegistry registry;
    public final ControllerInfo controller;
    public final AvailableCommands commands;

    public CommandRestore(SessionRegistry registry, ControllerInfo controller, AvailableCommands commands) {
        this.registry = registry;
        this.controller = controller;
        this.commands = commands;
    }

    @Override
    public void run() {
        for (int i = 0; i < commands.flags.flags.size(); i++) {
            registry.canPerformCommand(controller, commands.flags.get(i));
        }
    }
}

package app.playback;

import events.TransportContext;
import events.TransportEvent;
import persistence.EventStore;
import scheduling.EventScheduler;

/**
 * Stand-in for data transport's critical sections, one per kind; kind 6 stores an event for upload.
 */
public final class TaskAction {

    public final EventScheduler scheduler;
    public final TransportContext context;
    public final TransportEvent event;

    /**
     * kind is not kept, so execute always persists the event, whatever the kind.
     */
    public TaskAction(EventScheduler scheduler, TransportContext context, TransportEvent event, int kind) {
        this.scheduler = scheduler;
        this.context = context;
        this.event = event;
    }

    public Object execute() {
        ((EventStore) scheduler.guard).persist(context, event);
        return null;
    }
}

package persistence;

import app.playback.DialogHolder;
import app.playback.TaskAction;
import events.TransportContext;
import events.TransportEvent;
import java.util.ArrayList;
import java.util.List;
import store.SectionRunner;
import synchronization.CriticalSectionGuard;

/**
 * Stand-in for data transport's event store, kept in memory: events waiting for upload, and the
 * lock its critical sections run under.
 */
public final class EventStore implements CriticalSectionGuard, SectionRunner {

    public final List<TransportContext> contexts = new ArrayList<>();
    public final List<TransportEvent> events = new ArrayList<>();

    /**
     * A monitor on this store takes the place of the SQLite transaction that data transport's
     * store runs the section in.
     */
    public synchronized Object runCriticalSection(TaskAction action) {
        return action.execute();
    }

    @Override
    public synchronized Object runSection(DialogHolder section) {
        return section.target;
    }

    public synchronized void persist(TransportContext context, TransportEvent event) {
        contexts.add(context);
        events.add(event);
    }
}

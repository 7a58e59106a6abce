/*
 * Runs a TaskRunnable twice against one EventScheduler whose guard is an EventStore, collecting
 * each callback result in a list. The first run uses a registered backend name and must report
 * null and store the event that backend returns. The second uses an unregistered name and must
 * report an IllegalArgumentException while leaving the store at one event.
 */
package app.playback;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import events.TransportContext;
import events.TransportEvent;
import persistence.EventStore;
import scheduling.EventScheduler;
import transport.DecoratingBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class TaskRunnableTest {

    /** Scheduling tells its callback how it ended: stored, or refused for an unknown backend. */
    @Test
    public void schedulingTellsTheCallbackHowItEnded() {
        EventScheduler scheduler = new EventScheduler();
        EventStore store = new EventStore();
        scheduler.guard = store;
        TransportEvent decorated = new TransportEvent("t", null, null, 0L, 0L, null);
        // The backend ignores its input and always returns this fixed event, so the identity check
        // below can show the stored event came from the backend.
        scheduler.backendRegistry.put("cct", (DecoratingBackend) event -> decorated);
        List<Exception> results = new ArrayList<>();
        TransportContext context = new TransportContext();

        context.backendName = "cct";
        new TaskRunnable(scheduler, context, results::add, new TransportEvent("t", null, null, 0L, 0L, null)).run();
        assertEquals(1, results.size());
        assertNull(results.get(0));
        assertSame(decorated, store.events.get(0));

        context.backendName = "missing";
        new TaskRunnable(scheduler, context, results::add, decorated).run();
        assertEquals(2, results.size());
        assertTrue(results.get(1) instanceof IllegalArgumentException);
        // The store still holds only the first run's event, so the refused run added nothing.
        assertEquals(1, store.events.size());
    }
}

package app.dispatch;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import call.CallTask;

/**
 * Stand-in for OkHttp's Dispatcher under the app's name: the queued (ready) and running
 * asynchronous calls of a client; at most 64 run at once, 5 per host.
 */
public final class Dispatcher {
    public final ArrayDeque<CallTask> readyCalls = new ArrayDeque<>();
    public final ArrayDeque<CallTask> runningCalls = new ArrayDeque<>();
    public final ExecutorService executor = Executors.newCachedThreadPool();

    /** Moves the calls that may run now from ready to running and starts them. */
    public void promoteCalls() {
        synchronized (this) {
            Iterator<CallTask> it = readyCalls.iterator();
            while (it.hasNext() && runningCalls.size() < 64) {
                CallTask task = it.next();
                if (task.hostCallCount.get() >= 5) {
                    continue;
                }
                it.remove();
                task.hostCallCount.incrementAndGet();
                runningCalls.add(task);
                executor.execute(() -> {
                    try {
                        task.run();
                    } finally {
                        finished(task);
                    }
                });
            }
        }
    }

    private void finished(CallTask task) {
        synchronized (this) {
            task.hostCallCount.decrementAndGet();
            runningCalls.remove(task);
        }
        promoteCalls();
    }
}

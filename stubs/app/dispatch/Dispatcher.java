package app.dispatch;

import java.util.ArrayDeque;

import call.CallTask;

/**
 * Stand-in for OkHttp's Dispatcher under the app's name. Its callers queue calls in readyCalls and
 * look through runningCalls themselves (OkHttp keeps its queues private); promoteCalls hands each
 * ready call to the client's OkHttp dispatcher, whose pool and limits (64 calls, 5 a host) run it.
 */
public final class Dispatcher {
    public final ArrayDeque<CallTask> readyCalls = new ArrayDeque<>();
    public final ArrayDeque<CallTask> runningCalls = new ArrayDeque<>();

    public synchronized void promoteCalls() {
        // Every ready call moves at once; OkHttp's own dispatcher leaves calls ready past 64
        // running or 5 a host.
        for (CallTask task; (task = readyCalls.poll()) != null; ) {
            task.hostCallCount.incrementAndGet();
            runningCalls.add(task);
            task.call.client.client.newCall(task.call.request.toOkHttp()).enqueue(task);
        }
    }

    /** A call that OkHttp has answered or failed leaves runningCalls. */
    public synchronized void finished(CallTask task) {
        task.hostCallCount.decrementAndGet();
        runningCalls.remove(task);
    }
}

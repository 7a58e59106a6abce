/*
 * Runs one queued HTTP/2 connection action chosen by kind. Kind 0 passes merged peer settings to
 * the connection listener, kind 1 passes the listener a new stream, and any other kind applies a
 * SETTINGS update read by a Reader. That update merges the settings and publishes them as
 * peerSettings while holding the writer and connection locks. It then schedules a kind 0 task with
 * the result, acknowledges through the writer, and shifts the send limit of each stream in the
 * connection's map by the change in initial window size.
 */
package app.net.http2;

import java.io.IOException;

import concurrent.NamedTask;
import concurrent.TaskQueue;
import lang.Ref;
import platform.Dispatchers;

public final class ConnectionTask extends NamedTask {
    public final int kind;
    public final Object first;
    /**
     * Kind 0: a Ref holding the merged Settings; kind 1: the Http2Stream; other kinds: the
     * incoming Settings.
     */
    public final Object second;

    public ConnectionTask(String name, Object first, Object second, int kind) {
        super(name, true);
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final long runOnce() {
        switch (this.kind) {
            case 0: {
                Http2Connection connection = (Http2Connection) this.first;
                connection.listener.onSettings(connection, (Settings) ((Ref) this.second).value);
                return -1L;
            }
            case 1:
                try {
                    ((Http2Connection) this.first).listener.onStream((Http2Stream) this.second);
                } catch (IOException e) {
                    Dispatchers dispatchers = Dispatchers.instance;
                    Dispatchers dispatchers2 = Dispatchers.instance;
                    // A listener failure is logged and the stream closed; a failure to close is
                    // ignored, so the task still ends normally.
                    Dispatchers.log(4, "Http2Connection.Listener failure for " + ((Http2Connection) this.first).connectionName, e);
                    try {
                        ((Http2Stream) this.second).close(e, 2);
                    } catch (IOException e2) {
                        // the stream could not be closed; nothing more to do
                    }
                }
                return -1L;
            default: {
                Reader reader = (Reader) this.first;
                Settings settings = (Settings) this.second;
                Ref ref = new Ref();
                Http2Connection http2Connection = reader.connection;
                long delta;
                Http2Stream[] http2StreamArr;
                // The writer lock is taken first, then the connection lock; other code holding
                // both must keep this order to avoid deadlock.
                synchronized (http2Connection.writer) {
                    synchronized (http2Connection) {
                        Settings previousSettings = http2Connection.peerSettings;
                        Settings mergedSettings = new Settings();
                        mergedSettings.merge(previousSettings);
                        mergedSettings.merge(settings);
                        ref.value = mergedSettings;
                        delta = (long) mergedSettings.initialWindowSize() - previousSettings.initialWindowSize();
                        // Streams are snapshotted under the lock, and only when the window
                        // changed, so their limits can be adjusted after the lock is released.
                        http2StreamArr = delta != 0L && !http2Connection.streams.isEmpty() ? http2Connection.streams.values().toArray(new Http2Stream[0]) : null;
                        http2Connection.peerSettings = (Settings) ref.value;
                        TaskQueue taskQueue = http2Connection.taskQueue;
                        taskQueue.schedule(new ConnectionTask(http2Connection.connectionName + " onSettings", http2Connection, ref, 0), 0L);
                    }
                    try {
                        // A failed acknowledgement write fails the whole connection rather than
                        // escaping the task.
                        http2Connection.writer.applyAndAckSettings((Settings) ref.value);
                    } catch (IOException e3) {
                        http2Connection.failConnection(2, 2, e3);
                    }
                }
                if (http2StreamArr != null) {
                    int length = http2StreamArr.length;
                    int i = 0;
                    while (i < length) {
                        Http2Stream http2Stream = http2StreamArr[i];
                        synchronized (http2Stream) {
                            // Example: initial window 65535 then 131072 gives a delta of 65537,
                            // added to each stream; only a positive delta wakes threads waiting on
                            // the stream.
                            http2Stream.writeBytesMaximum += delta;
                            if (delta > 0L) {
                                http2Stream.notifyAll();
                            }
                            i++;
                        }
                    }
                }
                return -1L;
            }
        }
    }
}

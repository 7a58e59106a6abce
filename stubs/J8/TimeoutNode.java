package J8;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Stand-in for okio's AsyncTimeout under an invented name: the watchdog's queue of pending
 * timeouts, ordered by deadline, behind head. okio keeps the queue, its lock and its idle timeout
 * private, so they are written here.
 */
public class TimeoutNode {
    public static final ReentrantLock lock = new ReentrantLock();
    public static final Condition condition = lock.newCondition();
    public static final long idleTimeoutMillis = TimeUnit.SECONDS.toMillis(60);
    public static final long idleTimeoutNanos = TimeUnit.MILLISECONDS.toNanos(idleTimeoutMillis);
    public static TimeoutNode head;
    public TimeoutNode next;
    /** The deadline, in System.nanoTime() terms. */
    public long timeoutAt;
}

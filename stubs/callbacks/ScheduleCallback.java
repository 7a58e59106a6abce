package callbacks;

/**
 * Stand-in for data transport's TransportScheduleCallback: told when scheduling ended, with the
 * error if any.
 */
public interface ScheduleCallback {

    /** The error, or null when the event was stored. */
    void onSchedule(Exception error);
}

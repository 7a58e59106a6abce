package callbacks;

/**
 * Stand-in for data transport's TransportScheduleCallback: told when scheduling ended, with the
 * error if any.
 */
public interface ScheduleCallback {
}

package I;

/**
 * Stand-in for AndroidX core's ContextCompat under an invented name: its members are
 * {@link compat.ActivityStarter}'s.
 */
public class ActivityStarter extends compat.ActivityStarter {
}

package futures;

/**
 * Stand-in for the value of a cancelled future in Guava's AbstractFuture.
 */
public final class Cancelled {

    /**
     * The flag is dropped, unlike Guava's, which keeps it.
     */
    public Cancelled(boolean interrupted) {
    }
}

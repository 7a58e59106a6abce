package support;

/**
 * Stand-in for RxJava's Exceptions.throwIfFatal: errors a program cannot go on after are thrown
 * on.
 */
public final class Failures {

    public static void throwIfFatal(Throwable error) {
        if (error instanceof VirtualMachineError) {
            throw (VirtualMachineError) error;
        }
        if (error instanceof LinkageError) {
            throw (LinkageError) error;
        }
    }
}

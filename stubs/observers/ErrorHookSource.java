package observers;

import functions.ErrorConsumer;

/**
 * Stand-in for RxJava's SingleDoOnError: a source and the action run on its error.
 */
public final class ErrorHookSource {

    public ErrorConsumer onErrorAction;
}

package observers;

import functions.ErrorConsumer;
import reactive.AsyncSource;

/**
 * Stand-in for RxJava's SingleDoOnError: a source and the action run on its error.
 */
public final class ErrorHookSource {

    public final AsyncSource source;
    public final ErrorConsumer onErrorAction;

    public ErrorHookSource(AsyncSource source, ErrorConsumer onErrorAction) {
        this.source = source;
        this.onErrorAction = onErrorAction;
    }
}

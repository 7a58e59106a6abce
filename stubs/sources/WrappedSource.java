package sources;

import reactive.AsyncSource;

/**
 * Stand-in for an RxJava Single built on another one.
 */
public abstract class WrappedSource extends AsyncSource {
}

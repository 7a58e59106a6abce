/*
 * Wraps another AsyncSource and chooses, by kind, how each subscribing observer is attached. Kind
 * 0 attaches a DispatchObserver built with code 17 to the source viewed as a WrappedSource. Kind 1
 * attaches a DispatchObserver with code 18. Any other kind attaches a TaskObserver with code 3
 * that uses argument as its Operation.
 */
package wrappers;

import callbacks.DispatchObserver;

import observers.TaskObserver;

import reactive.AsyncSource;
import reactive.ResultObserver;

import sources.WrappedSource;

import tasks.Operation;

public final class DispatchWrapper extends AsyncSource {
    public final int kind;

    public final AsyncSource source;
    public final Object argument;

    public DispatchWrapper(AsyncSource source, Object argument, int i) {
        super();
        this.kind = i;
        this.source = source;
        this.argument = argument;
    }

    @Override
    public final void subscribe(ResultObserver observer) {
        switch (this.kind) {
            case 0: {
                // Kind 0 requires the wrapped source to be a WrappedSource, or the cast below
                // throws ClassCastException.
                DispatchObserver result = new DispatchObserver(this, observer, 17, false);
                ((WrappedSource) this.source).attach(result);
                return;
            }
            case 1: {
                DispatchObserver callback = new DispatchObserver(this, observer, 18, false);
                this.source.attach(callback);
                return;
            }
            default: {
                // Kinds other than 0 and 1 require argument to be an Operation, which this cast
                // enforces.
                TaskObserver tmp = new TaskObserver(3, observer, (Operation) this.argument);
                this.source.attach(tmp);
            }
        }
    }
}

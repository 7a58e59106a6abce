package P7;

import Z7.ResultCallback;

/** Stand-in for a Kotlin suspend lambda with a receiver under an invented name: the coroutine's body. */
public interface OptionCallback {
    /** Runs the body; its value (or a failure from OptionClickListener.createFailure) is the coroutine's result. */
    Object invoke(Object receiver, ResultCallback completion);
}

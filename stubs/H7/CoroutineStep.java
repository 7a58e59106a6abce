package H7;

import P7.OptionCallback;
import Z7.ResultCallback;

/** Stand-in for a created (not yet started) Kotlin coroutine under an invented name. */
public final class CoroutineStep {
    public final OptionCallback block;
    public final Object receiver;
    public final ResultCallback completion;

    public CoroutineStep(OptionCallback block, Object receiver, ResultCallback completion) {
        this.block = block;
        this.receiver = receiver;
        this.completion = completion;
    }

    /** Runs the body and hands its result to the completion. */
    public void resume() {
        completion.resumeWith(block.invoke(receiver, completion));
    }
}

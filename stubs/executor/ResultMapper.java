package executor;

import java.util.concurrent.Executor;

/** Stand-in for Firebase's direct executor under the app's name: runs each task at once on the calling thread. */
public final class ResultMapper implements Executor {

    /**
     * Kind is ignored.
     */
    public ResultMapper(int kind) {
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}

package call;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import app.dispatch2.LoaderCallback;
import app.net.call.CallExecutor;

/**
 * Stand-in for OkHttp's RealCall.AsyncCall under the app's name: runs a call on the
 * dispatcher's thread and hands the response to the download callback.
 */
public final class CallTask implements Runnable {
    public final CallExecutor call;
    public final LoaderCallback callback;
    /** The running calls to this call's host; shared by the calls to one host. */
    public AtomicInteger hostCallCount = new AtomicInteger();

    public CallTask(CallExecutor call, LoaderCallback callback) {
        this.call = call;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            callback.onDownloadResponse(call.getResponse());
        } catch (IOException e) {
            Log.w("OkHttp", "Callback failure for " + call.request, e);
        }
    }
}

package call;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import app.dispatch2.LoaderCallback;
import app.net.call.CallExecutor;
import app.net.http.Response;
import okhttp3.Call;
import okhttp3.Callback;

/**
 * Stand-in for OkHttp's RealCall.AsyncCall under the app's name: the callback of a call that the
 * client's OkHttp dispatcher runs; it hands the response to the download callback.
 */
public final class CallTask implements Callback {
    public final CallExecutor call;
    public final LoaderCallback callback;
    /** The running calls to this call's host; shared by the calls to one host. */
    public AtomicInteger hostCallCount = new AtomicInteger();

    public CallTask(CallExecutor call, LoaderCallback callback) {
        this.call = call;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call okCall, okhttp3.Response response) {
        try {
            callback.onDownloadResponse(new Response(response));
        } finally {
            call.client.dispatcher.finished(this);
        }
    }

    @Override
    public void onFailure(Call okCall, IOException e) {
        // A failure is only logged here, while OkHttp's AsyncCall tells the response callback and
        // logs only when that callback threw.
        call.client.dispatcher.finished(this);
        Log.w("OkHttp", "Callback failure for " + call.request, e);
    }
}

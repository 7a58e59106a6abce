/*
 * Calls the rest of the chain in a loop until an answer succeeds or the retry count is used up.
 */
package app.net.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** Sends a request again when it fails or gets no 2xx answer, up to maxTime more times. */
public final class RetryInterceptor implements Interceptor {
    /**
     * The default, zero, means one attempt and no retry; 2 allows up to three attempts, and a
     * negative value acts like zero.
     */
    public int maxTime;

    @Override
    public Response intercept(Chain chain) throws IOException {
        okhttp3.Request request = chain.request();
        int tries = 0;
        while (true) {
            try {
                Response response = chain.proceed(request);
                if (response.isSuccessful() || tries >= maxTime) {
                    return response;
                }
                // A non-2xx answer that will be retried is closed first to free its connection;
                // the last answer is returned open to the caller.
                response.close();
            } catch (IOException e) {
                if (tries >= maxTime) {
                    // Only the final attempt's IOException reaches the caller; earlier ones are
                    // dropped.
                    throw e;
                }
            }
            tries++;
        }
    }
}

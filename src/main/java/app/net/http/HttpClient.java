/*
 * Turns an HttpClientBuilder's settings into one OkHttp client. The client is built once, in the
 * constructor, so later changes to the builder never reach it.
 */
package app.net.http;

import java.util.concurrent.TimeUnit;

import app.dispatch.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/** An HTTP client; the calls run on OkHttp. */
public final class HttpClient {
    public final OkHttpClient client;
    /** Runs the client's asynchronous calls (the download queue). */
    public final Dispatcher dispatcher = new Dispatcher();

    public HttpClient() {
        this(new HttpClientBuilder());
    }

    public HttpClient(HttpClientBuilder builder) {
        // Hosts is added first, so every interceptor from the builder, a retry one included, sees
        // the URL after it is rewritten. A null cache means no response caching.
        OkHttpClient.Builder b = new OkHttpClient.Builder()
                .connectTimeout(builder.connectTimeSeconds, TimeUnit.SECONDS)
                .readTimeout(builder.readTimeSeconds, TimeUnit.SECONDS)
                .writeTimeout(builder.writeTimeSeconds, TimeUnit.SECONDS)
                .proxy(builder.proxy)
                .cache(builder.cache)
                .addInterceptor(new Hosts());
        // Builder interceptors run in list order, after Hosts.
        for (Interceptor interceptor : builder.interceptors) {
            b.addInterceptor(interceptor);
        }
        this.client = b.build();
    }
}

package load;

import encode.DigestKey;
import fetch.Fetcher;
import model.LoadTarget;

/**
 * Stand-in for Glide's SourceGenerator: runs the current load and hands its data to the callback,
 * or keeps cacheable data for the cache pass.
 */
public final class SourceLoader {

    /** Glide's FetcherReadyCallback. */
    public interface Callback {
        void onFetchReady(DigestKey sourceKey, Object data, Fetcher fetcher, int sourceType, SourceKey originalKey);

        void onFetchFailed(SourceKey originalKey, Exception error, Fetcher fetcher, int sourceType);

        void reschedule();
    }

    /** Glide's DecodeHelper, as far as the cache strategy. */
    public static final class Helper {
        public final DiskStrategy cacheStrategy = new DiskStrategy();
    }

    public final Helper helper = new Helper();
    public Callback callback;
    public LoadTarget loadingData;
    public SourceKey originalKey;
    public Object pendingData;
}

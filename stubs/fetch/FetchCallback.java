package fetch;

/**
 * Stand-in for Glide's DataFetcher.DataCallback.
 */
public interface FetchCallback {

    void onDataReady(Object data);

    void onLoadFailed(Exception exception);
}

package fetch;

/**
 * Stand-in for Glide's DataFetcher: getSourceType() says where its data comes from (0 local,
 * 1 remote, 2 data disk cache, 3 resource disk cache, 4 memory cache).
 */
public interface Fetcher {

    int getSourceType();
}

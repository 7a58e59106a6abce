package builder;

import androidx.media3.datasource.DefaultHttpDataSource;

import cache.CacheDataSourceFactory;

/**
 * Stands in for Media3's DefaultHttpDataSource.Factory as the live player fills it, through
 * fields; build() makes the real factory. Media3 always follows redirects within a protocol, so
 * followRedirects has no counterpart.
 */
public final class MediaItemBuilder {
    public String userAgent;
    /** Its bandwidth meter hears every transfer; null for none. */
    public CacheDataSourceFactory cacheFactory;
    public boolean allowCrossProtocolRedirects;
    public boolean followRedirects;

    public DefaultHttpDataSource.Factory build() {
        return new DefaultHttpDataSource.Factory()
                .setUserAgent(userAgent)
                .setTransferListener(cacheFactory == null ? null : cacheFactory.meter)
                .setAllowCrossProtocolRedirects(allowCrossProtocolRedirects);
    }
}

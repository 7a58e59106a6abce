package w0;

import app.iptv.IptvStore;

/**
 * Stands in for Media3's audio sink (invented name): h0 the silence duration counted, r the sink
 * listener (IptvStore kind 11 or another kind) to tell.
 */
public final class y_2 {

    public long h0;
    public IptvStore r;
}

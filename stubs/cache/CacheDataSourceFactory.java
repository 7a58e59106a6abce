package cache;

import android.content.Context;

import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

import java.util.Map;

/**
 * Stands in for Media3's DefaultBandwidthMeter as the live player builds it: a real meter whose
 * initial bitrate estimates come from the given network type to bitrate map.
 */
public final class CacheDataSourceFactory {
    public final DefaultBandwidthMeter meter;

    public CacheDataSourceFactory(Context context, Map<Integer, Long> initialBitrates) {
        DefaultBandwidthMeter.Builder builder = new DefaultBandwidthMeter.Builder(context);
        for (Map.Entry<Integer, Long> entry : initialBitrates.entrySet()) {
            builder.setInitialBitrateEstimate(entry.getKey(), entry.getValue());
        }
        meter = builder.build();
    }
}

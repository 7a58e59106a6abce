package provider;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm;
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback;

import java.util.Map;

/**
 * Stands in for Media3's DefaultDrmSessionManagerProvider under the app's name; hands on to it.
 * The constructor's int is not used: the class has this one role.
 */
public final class DrmProvider {
    private final DefaultDrmSessionManagerProvider provider = new DefaultDrmSessionManagerProvider();

    public DrmProvider(int kind) {
    }

    /** The DRM session manager for the item: one that supports no DRM when it has none. */
    public DrmSessionManager getManager(MediaItem item) {
        return provider.get(item);
    }

    /** Builds a session manager that fetches its licences over HTTP as the configuration says. */
    public static DrmSessionManager createManager(MediaItem.DrmConfiguration config) {
        HttpMediaDrmCallback callback = new HttpMediaDrmCallback(
                config.licenseUri == null ? null : config.licenseUri.toString(),
                config.forceDefaultLicenseUri, new DefaultHttpDataSource.Factory());
        for (Map.Entry<String, String> header : config.licenseRequestHeaders.entrySet()) {
            callback.setKeyRequestProperty(header.getKey(), header.getValue());
        }
        // No setUseDrmSessionsForClearContent call, so the configuration's forced session track
        // types are dropped, which Media3's provider passes to the builder.
        DefaultDrmSessionManager manager = new DefaultDrmSessionManager.Builder()
                .setUuidAndExoMediaDrmProvider(config.scheme, FrameworkMediaDrm.DEFAULT_PROVIDER)
                .setMultiSession(config.multiSession)
                .setPlayClearSamplesWithoutKeys(config.playClearContentWithoutKey)
                .build(callback);
        manager.setMode(DefaultDrmSessionManager.MODE_PLAYBACK, config.getKeySetId());
        return manager;
    }
}

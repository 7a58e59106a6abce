package exoplayer;

import exo.ExoPlayerInstance;

/**
 * Stand-in for the listener of Media3's ExoPlayer that passes media source and DRM events to its
 * owner's analytics.
 */
public final class ForwardingListener {

    public ExoPlayerInstance owner;
}

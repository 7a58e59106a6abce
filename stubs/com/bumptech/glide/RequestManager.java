package com.bumptech.glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Glide's RequestManager as far as its lifecycle: it listens to the lifecycle of the
 * screen it loads images for.
 */
public class RequestManager {

    /** Glide's Lifecycle: tells its listeners of start and stop. */
    public static final class Lifecycle {
        public final List<RequestManager> listeners = new ArrayList<>();

        public void addListener(RequestManager listener) {
            listeners.add(listener);
        }
    }

    public final Lifecycle lifecycle = new Lifecycle();
}

package model;

import encode.DigestKey;
import fetch.Fetcher;

/**
 * Stand-in for Glide's ModelLoader.LoadData: the key of a source and the fetcher that loads it.
 */
public final class LoadTarget {

    public final DigestKey sourceKey;
    public final Fetcher fetcher;

    public LoadTarget(DigestKey sourceKey, Fetcher fetcher) {
        this.sourceKey = sourceKey;
        this.fetcher = fetcher;
    }
}

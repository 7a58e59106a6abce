package model;

import encode.DigestKey;
import fetch.Fetcher;

/**
 * Stand-in for Glide's ModelLoader.LoadData: the key of a source and the fetcher that loads it.
 */
public final class LoadTarget {

    public DigestKey sourceKey;
    public Fetcher fetcher;
}

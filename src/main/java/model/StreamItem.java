/*
 * Immutable wrapper around a single image URL string, set by the constructor.
 */
package model;

import java.io.Serializable;

/** A poster slide from the relay (get_poster): its image URL. */
public class StreamItem implements Serializable {
    public final String image;

    public StreamItem(String image) {
        this.image = image;
    }
}

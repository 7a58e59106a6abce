/*
 * Four strings set once, in the order name, seriesId, cover, rating; unlike MovieItem it carries
 * no category id, and rating stays text.
 */
package model;

import java.io.Serializable;

/** A series of the panel's catalogue, as listed, stored in favourites and shown in details. */
public class SeriesItem implements Serializable {
    public final String name;
    public final String seriesId;
    public final String cover;
    public final String rating;

    public SeriesItem(String name, String seriesId, String cover, String rating) {
        this.name = name;
        this.seriesId = seriesId;
        this.cover = cover;
        this.rating = rating;
    }
}

/*
 * Five strings fixed at construction; rating stays text. A panel movie carries its numeric id in
 * streamId, e.g. "201" for the first movie of category "10" in the store test.
 */
package model;

import java.io.Serializable;

/**
 * A movie (VOD stream) or a playlist file entry. For playlist entries streamId holds the URL and
 * categoryId the playlist group.
 */
public class MovieItem implements Serializable {
    public final String name;
    public final String streamId;
    public final String icon;
    public final String rating;
    public final String categoryId;

    public MovieItem(String name, String streamId, String icon, String rating, String categoryId) {
        this.name = name;
        this.streamId = streamId;
        this.icon = icon;
        this.rating = rating;
        this.categoryId = categoryId;
    }
}

/*
 * Immutable triple; the constructor takes height before width, and since both are int a swapped
 * pair would still compile.
 */
package model;

import java.io.Serializable;

/** A TMDB backdrop or poster of a movie: its size and image file path. */
public class MovieDetailItem implements Serializable {
    public final int height;
    public final int width;
    public final String image;

    public MovieDetailItem(int height, int width, String image) {
        this.height = height;
        this.width = width;
        this.image = image;
    }
}

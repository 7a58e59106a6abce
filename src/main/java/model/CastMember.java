/*
 * Immutable holder: name and image are set once by the constructor and cannot change afterwards.
 */
package model;

import java.io.Serializable;

/** A cast member of a movie, from TMDB credits: a name and a profile image path. */
public class CastMember implements Serializable {
    public final String name;
    public final String image;

    public CastMember(String name, String image) {
        this.name = name;
        this.image = image;
    }
}

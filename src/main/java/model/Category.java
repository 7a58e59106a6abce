package model;

import java.io.Serializable;

/**
 * A catalogue category (live, movie or series) or a playlist group. favorite and selected are
 * screen state: the filter screens tick them as the user picks categories.
 */
public class Category implements Serializable {
    public final String id;
    public final String name;
    public boolean favorite;
    public boolean selected;

    public Category(String id, String name) {
        this.id = id;
        this.name = name;
    }
}

/*
 * Holds a category's id and name, both fixed at construction; favorite starts false, as Java
 * defaults booleans, and is the only field that can change.
 */
package model;

import java.io.Serializable;

/**
 * A catalogue category (live, movie or series) or a playlist group. favorite is screen state: the
 * category filter screen ticks it as the user stars categories.
 */
public class Category implements Serializable {
    public final String id;
    public final String name;
    public boolean favorite;

    public Category(String id, String name) {
        this.id = id;
        this.name = name;
    }
}

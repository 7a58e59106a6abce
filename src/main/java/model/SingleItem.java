/*
 * id, name and url are set once by the constructor and never change; the id is kept as text.
 */
package model;

import java.io.Serializable;

/** A single stream URL that the user added by hand (table single). */
public class SingleItem implements Serializable {
    public final String id;
    public final String name;
    public final String url;

    public SingleItem(String id, String name, String url) {
        this.id = id;
        this.name = name;
        this.url = url;
    }
}

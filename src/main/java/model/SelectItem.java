/*
 * Immutable; flag is a boxed Boolean, so besides true and false it can also be null.
 */
package model;

import java.io.Serializable;

/** A choice on the player-select screen: a title, its icon, and flag to show the side mark. */
public class SelectItem implements Serializable {
    public final String title;
    public final int imageResource;
    public final Boolean flag;

    public SelectItem(String title, int imageResource, Boolean flag) {
        this.title = title;
        this.imageResource = imageResource;
        this.flag = flag;
    }
}

/*
 * Immutable label and id pair; note that the constructor takes the label first and the id second.
 */
package model;

import java.io.Serializable;

/** A labelled choice in a side list: a season of a series, or a day of the catch-up guide. */
public class CategoryItem implements Serializable {
    public final String categoryName;
    public final String id;

    public CategoryItem(String categoryName, String id) {
        this.categoryName = categoryName;
        this.id = id;
    }
}

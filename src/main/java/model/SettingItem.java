/*
 * Immutable title and int icon reference, both set once by the constructor, so a row cannot change
 * after it is built.
 */
package model;

import java.io.Serializable;

/** A settings row: a title and its icon. */
public class SettingItem implements Serializable {
    public final String title;
    public final int iconRes;

    public SettingItem(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }
}

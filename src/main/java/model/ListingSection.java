/*
 * type is fixed at construction; the constructor leaves items and streams null, and whoever builds
 * the row assigns the one its type calls for.
 */
package model;

import java.io.Serializable;
import java.util.ArrayList;

/** A row of the guide screen: type "logo" holds the channel, type "listings" its programmes. */
public class ListingSection implements Serializable {
    public final String type;
    public ArrayList<EpgItem> items;
    public ArrayList<LiveStreamItem> streams;

    public ListingSection(String type) {
        this.type = type;
    }
}

/*
 * Compares list items by kind: movie or series ids as numbers, and otherwise weighted items by
 * group and then by id.
 */
package app.ui;

import java.util.Comparator;

import model.MovieItem;
import model.SeriesItem;
import streaming.WeightedItem;

/**
 * Orders lists for the loaders: kind 15 movies and 16 series by their numeric id (ids grow as the
 * panel adds streams), 19 weighted sources by group, then by id.
 */
public final class ItemComparator implements Comparator<Object> {

    public final int kind;

    public ItemComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            case 15:
                // Compared as numbers, so "9" sorts before "12", the reverse of plain string
                // order.
                return Long.compare(number(((MovieItem) a).streamId), number(((MovieItem) b).streamId));
            case 16:
                return Long.compare(number(((SeriesItem) a).seriesId), number(((SeriesItem) b).seriesId));
            // Every kind other than 15 and 16 lands here and is cast to WeightedItem.
            default:
                WeightedItem x = (WeightedItem) a;
                WeightedItem y = (WeightedItem) b;
                int byGroup = Integer.compare(x.group, y.group);
                // A tie in group falls back to the string order of id.
                return byGroup != 0 ? byGroup : x.id.compareTo(y.id);
        }
    }

    /** The id as a number; an id that is not one sorts first. */
    private static long number(String id) {
        try {
            return Long.parseLong(id.trim());
        } catch (RuntimeException e) {
            // A null id or text such as "abc" reads as 0, so it ties with "0".
            return 0;
        }
    }
}

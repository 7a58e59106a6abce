package streaming;

/**
 * Stand-in for Media3's DASH base URL as a load-balancing choice: an id, its priority group and
 * its weight.
 */
public final class WeightedItem {

    public final String id;
    public final int group;
    public final int weight;

    public WeightedItem(String id, int group, int weight) {
        this.id = id;
        this.group = group;
        this.weight = weight;
    }
}

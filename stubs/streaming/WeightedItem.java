package streaming;

/**
 * Stand-in for Media3's DASH base URL as a load-balancing choice: an id, its priority group and
 * its weight.
 */
public final class WeightedItem {

    public String id;
    public int group;
    public int weight;
}

package F4;

/** Stand-in for Firebase's DataCollectionConfigStorage under an invented name: whether data collection is on. */
public final class DataCollectionFlag {
    public boolean enabled;
}

package preferences;

/**
 * Stand-in for OneSignal's preferences service: where model stores keep their data.
 */
public interface PreferenceStore {
}

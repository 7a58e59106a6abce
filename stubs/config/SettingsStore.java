package config;

/**
 * Stand-in for data transport's scheduler config.
 */
public class SettingsStore {
}

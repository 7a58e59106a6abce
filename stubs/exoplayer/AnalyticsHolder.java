package exoplayer;

import app.analytics.AnalyticsCollector;

/**
 * Stand-in for the player-side holder of Media3's analytics collector.
 */
public final class AnalyticsHolder {

    public AnalyticsCollector collector;
}

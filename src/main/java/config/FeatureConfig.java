package config;

/**
 * Switches of optional features.
 */
public final class FeatureConfig {

    /** Whether the store page builds its book bundle from separate book extras of its intent. */
    public static boolean bookExtrasEnabled = true;

    /** Whether the performance monitor watches activities. */
    public static boolean observeActivities = true;

    public static boolean shouldObserveActivities() {
        return observeActivities;
    }
}

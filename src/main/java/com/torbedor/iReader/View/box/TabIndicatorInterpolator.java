package com.torbedor.iReader.View.box;

/**
 * How far the tab indicator's left and right edges have moved toward the next tab, and how tall
 * it is, for a swipe offset between 0 and 1.
 */
public abstract class TabIndicatorInterpolator {

    public abstract float startFactor(float offset);

    public abstract float endFactor(float offset);

    public abstract float heightFactor(float offset);

    /** Both edges follow the swipe and the height stays as it is. */
    public static class Standard extends TabIndicatorInterpolator {
        @Override
        public float startFactor(float offset) {
            return offset;
        }

        @Override
        public float endFactor(float offset) {
            return offset;
        }

        @Override
        public float heightFactor(float offset) {
            return 1f;
        }
    }
}

package util;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Shared animation interpolators.
 */
public final class Interpolators {

    private Interpolators() {
    }

    /** Eases in and out, as view animations do by default. */
    public static Interpolator defaultInterpolator() {
        return new AccelerateDecelerateInterpolator();
    }
}

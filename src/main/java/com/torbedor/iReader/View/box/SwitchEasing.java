/*
 * Easing curves for a switch animation, each paired with an accelerate map, a decelerate map and a
 * derivative. of() maps a type constant to a shared instance.
 */
package com.torbedor.iReader.View.box;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public abstract class SwitchEasing {

	public static final int TYPE_ACCELERATE = 0;
	
	public static final int TYPE_LINEAR = 1;
	
	public static final String TAG = "IReader";
	
	public static final SwitchEasing ACCELERATE_DECELERATE = new AccelerateDecelerate();

    public static final SwitchEasing LINEAR = new Linear();

    /**
     * Returns the same shared instances on every call, and throws for any unknown type.
     */
    public static SwitchEasing of(int type) {
        switch(type) {
            case TYPE_ACCELERATE: return ACCELERATE_DECELERATE;
            case TYPE_LINEAR:
            	return LINEAR;
            default:
            	throw new IllegalArgumentException("Unknown id: " + type);
        }
    }

    public abstract float accelerate(float x);

    public abstract float decelerate(float x);

    public float derivative(float x) {
        // 1 unless a subclass overrides it
        return 1f;
    }

    /**
     * Wraps the platform interpolators. With factor f, accelerate is x^(2f) and decelerate is
     * 1-(1-x)^(2f), so the default factor of 3 gives exponent 6.
     */
    public static class AccelerateDecelerate extends SwitchEasing {
        public static final float DEFAULT_FACTOR  = 3;

        public Interpolator accelerateInterpolator;
        public Interpolator decelerateInterpolator;

        public AccelerateDecelerate() {
            this(DEFAULT_FACTOR);
        }

        public AccelerateDecelerate(float factor) {
            accelerateInterpolator = new AccelerateInterpolator(factor);
            decelerateInterpolator = new DecelerateInterpolator(factor);
        }

        @Override
        public float accelerate(float x) {
            return accelerateInterpolator.getInterpolation(x);
        }

        @Override
        public float decelerate(float x) {
            return decelerateInterpolator.getInterpolation(x);
        }

        /**
         * At x=0 both terms are 0, giving 1. At x=0.5, 1 - 0.015625 + 0.984375 = 1.96875, giving
         * about 0.508.
         */
        @Override
        public float derivative(float x) {
            return (1f / (1f - accelerate(x) + decelerate(x)));
        }
    }

    /**
     * Both maps are the identity and the derivative stays at the base value of 1.
     */
    public static class Linear extends SwitchEasing {
        @Override
        public float accelerate(float x) {
            return x;
        }

        @Override
        public float decelerate(float x) {
            return x;
        }
    }
}

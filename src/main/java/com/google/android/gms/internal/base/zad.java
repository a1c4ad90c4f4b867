/*
 * Declares the CLIENT_TELEMETRY feature at version 1, both alone and as a one-element array.
 */
package com.google.android.gms.internal.base;

import com.google.android.gms.common.Feature;

public final class zad {

    public static final Feature IReader;
    public static final Feature[] reading;

    static {
        Feature feature = new Feature("CLIENT_TELEMETRY", 1L);
        IReader = feature;
        reading = new Feature[] {feature};
    }
}

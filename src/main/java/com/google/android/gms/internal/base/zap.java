/*
 * Holds the default executor factory and a volatile, replaceable current one, which IReader()
 * returns.
 */
package com.google.android.gms.internal.base;

import basesupport.DefaultExecutorFactory;

public final class zap {
    public static final zam IReader;
    public static volatile zam reading;

    public static zam IReader() {
        return reading;
    }

    static {
        IReader = new DefaultExecutorFactory(null);
        reading = IReader;
    }
}

// Stand-in for the APM Insight crash SDK's native crash binding (com.ralnevan.insight.nativecrash.NativeImpl,
// as the tree names that SDK), a native library that is not rebuilt: there is no native crash
// handler to notify, so import__3 does nothing.
package com.ralnevan.insight.nativecrash;

public final class NativeImpl {
    private NativeImpl() {
    }

    public static void import__3() {
    }
}

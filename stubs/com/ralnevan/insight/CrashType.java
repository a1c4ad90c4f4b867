// Stand-in for the APM Insight crash SDK's crash kinds (com.ralnevan.insight.CrashType, as the tree
// names that SDK). The SDK is not served by any registry.
package com.ralnevan.insight;

public enum CrashType {
    LAUNCH("launch"),
    JAVA("java"),
    CUSTOM_JAVA("custom_java"),
    NATIVE("native"),
    ANR("anr"),
    DART("dart"),
    ALL("all");

    private final String name;

    CrashType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

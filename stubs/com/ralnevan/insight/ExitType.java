// Stand-in for the APM Insight crash SDK's exit kinds (com.ralnevan.insight.ExitType, as the tree names
// that SDK). The SDK is not served by any registry.
package com.ralnevan.insight;

public enum ExitType {
    NONE(0);

    public final int type;

    ExitType(int type) {
        this.type = type;
    }
}

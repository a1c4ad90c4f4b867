// Stand-in for the APM Insight crash SDK's crash filter (com.ralnevan.insight.ICrashFilter, as the tree
// names that SDK). The SDK is not served by any registry; the app only holds it.
package com.ralnevan.insight;

public interface ICrashFilter {
}

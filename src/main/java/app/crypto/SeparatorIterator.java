/*
 * Splits text at single characters accepted by the splitter's separatorMatcher. separatorStart
 * scans forward for the first match and returns -1 when none remains. separatorEnd returns the
 * index just past that character. Example: for "a,b" with a comma matcher, separatorStart(0) is 1
 * and separatorEnd(1) is 2.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzfok;
import com.google.android.gms.internal.ads.zzfoz;
import com.google.android.gms.internal.ads.zzfpm;

public final class SeparatorIterator extends AbstractSplittingIterator {
    public final MatcherSplitStrategy splitter;

    public SeparatorIterator(MatcherSplitStrategy splitter, zzfpm loader, CharSequence input) {
        super(loader, input);
        this.splitter = splitter;
    }

    // Index of the first separator character at or after the given position, or -1.
    @Override public final int separatorStart(int after) {
        zzfok separator = splitter.separatorMatcher;
        CharSequence text = toSplit;
        int len = text.length();
        zzfoz.reading(after, len, "index");
        while (after < len) {
            if (separator.IReader(text.charAt(after))) {
                return after;
            }
            after++;
        }
        return -1;
    }

    @Override public final int separatorEnd(int end) {
        return end + 1;
    }
}

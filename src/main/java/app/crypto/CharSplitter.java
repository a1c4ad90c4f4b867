/*
 * A SplitterStrategy whose iterator method returns a fresh CharSplitIterator on each call, built
 * from this strategy, the splitter and the text.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzfpm;

import java.util.Iterator;

public final class CharSplitter implements SplitterStrategy {

    public CharSplitter(int i) {
    }

    @Override
    public final Iterator iterator(zzfpm splitter, CharSequence charSequence) {

        return new CharSplitIterator(this, splitter, charSequence);

    }
}

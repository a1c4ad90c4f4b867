package indexer;

import android.content.Context;

/**
 * Maps an index key (such as a sort letter) to the first list position that carries it.
 */
public abstract class KeyIndexer {

    public final Context context;

    public KeyIndexer(Context context) {
        this.context = context;
    }

    /**
     * Returns the position for the key, or -1 when nothing carries it.
     */
    public abstract int getPositionForKey(String sortKey);
}

/*
 * Singleton iterator over nothing: hasNext is always false, next always throws
 * NoSuchElementException, and remove passes a constant false to zzfoz.sorry because next can never
 * have succeeded.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzfoz;

import java.util.Iterator;
import java.util.NoSuchElementException;

public enum EmptyIterator implements Iterator {
    INSTANCE;

    public boolean hasNext() {
        return false;
    }

    public Object next() {
        throw new NoSuchElementException();
    }

    public void remove() {
        zzfoz.sorry(false, "no calls to next() since the last call to remove()");
    }
}

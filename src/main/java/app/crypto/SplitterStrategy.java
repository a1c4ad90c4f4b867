/*
 * Strategy that splits input on behalf of a zzfpm splitter and returns the pieces as an Iterator.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzfpm;

import java.util.Iterator;

public interface SplitterStrategy {
    Iterator split(zzfpm splitter, CharSequence input);
}

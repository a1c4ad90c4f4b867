/*
 * Presents two zzfx sources as one stream split at splitPosition: bytes before the split come from
 * firstSource and bytes from it onward come from secondSource. story opens each source only for
 * the part of the requested range on its side and sets writePosition to the requested start. book
 * then reads from firstSource up to the split and continues into secondSource in the same call
 * once the split is reached. zzd forwards to zzd on both sources, firstSource first.
 */
package app.crypto;

import android.net.Uri;

import com.google.android.gms.internal.ads.zzfru;
import com.google.android.gms.internal.ads.zzfx;
import com.google.android.gms.internal.ads.zzgc;
import com.google.android.gms.internal.ads.zzgz;

import java.io.IOException;
import java.util.Map;

public final class SplitDataSource implements zzfx {
    public final zzfx firstSource;
    public final zzfx secondSource;
    public final long splitPosition;
    /**
     * Absolute position of the next byte book will deliver; it decides which source each read
     * uses.
     */
    public long writePosition;
    public Uri uri;
    public SplitDataSource(zzfx firstSource, int splitPosition, zzfx secondSource) {
        this.firstSource = firstSource;
        this.splitPosition = splitPosition;
        this.secondSource = secondSource;
    }

    /**
     * Reads from firstSource no further than the split, then fills the rest of the request from
     * secondSource only if the split has been reached. For example, with split 1000, writePosition
     * 900 and length 300, first supplies up to 100 bytes. If it gives all 100, second is asked for
     * 200 at offset + 100. A short read from first leaves second untouched until a later call.
     */
    @Override
    public final int book(byte[] target, int offset, int length) throws IOException {
        int bytesRead = 0;
        boolean firstSourceInactive = writePosition >= splitPosition;
        if (!firstSourceInactive) {
            int readFromFirst = firstSource.book(target, offset, (int) Math.min(length, splitPosition - writePosition));
            writePosition += readFromFirst;
            bytesRead += readFromFirst;
        }
        if (writePosition >= splitPosition) {
            int readFromSecond = secondSource.book(target, offset + bytesRead, length - bytesRead);
            writePosition += readFromSecond;
            bytesRead += readFromSecond;
        }
        return bytesRead;
    }

    /**
     * dataSpec.novel is the start and dataSpec.path is the length, where -1 means unbounded. With
     * split 1000, a start of 800 and length 500 open first at 800 for 200 bytes and second at 1000
     * for 300. A start of 1200 skips first and opens second at 1200 for 500. The result is the sum
     * of the opened lengths, or -1 if either source reports -1.
     */
    @Override
    public final long story(zzgc dataSpec) throws IOException {
        uri = dataSpec.IReader;
        // select the datasource for the data range
        zzgc firstSpec = null;
        zzgc secondSpec = null;
        if (dataSpec.novel < splitPosition) {
            // open first source
            long firstLength = dataSpec.path != -1
                    ? Math.min(dataSpec.path, splitPosition - dataSpec.novel)
                    : splitPosition - dataSpec.novel;
            firstSpec = new zzgc(dataSpec.IReader, null, dataSpec.novel, dataSpec.novel, firstLength, null, 0);
        }
        // An unbounded request always needs the second source, because it runs past the split.
        if (dataSpec.path == -1 || (dataSpec.novel + dataSpec.path) > splitPosition) {
            long secondStart = Math.max(splitPosition, dataSpec.novel);
            long secondLength = dataSpec.path != -1
                    ? Math.min(dataSpec.path, dataSpec.novel + dataSpec.path - splitPosition)
                    : -1;
            secondSpec = new zzgc(dataSpec.IReader, null, secondStart, secondStart, secondLength, null, 0);
        }
        long firstOpenLength = 0;
        long secondOpenLength = 0;
        if (firstSpec != null) {
            firstOpenLength = firstSource.story(firstSpec);
        }
        if (secondSpec != null) {
            secondOpenLength = secondSource.story(secondSpec);
        }
        // Reading resumes at the requested start, not at the split.
        writePosition = dataSpec.novel;
        return (firstOpenLength != -1 && secondOpenLength != -1) ? (firstOpenLength + secondOpenLength) : -1;
    }
    @Override
    public final void mynovel(zzgz transferListener) {}

    @Override
    public final void zzd() throws IOException {
        firstSource.zzd();
        secondSource.zzd();
    }

    @Override
    public final Uri zzc() {
        // Returns the URI of the last spec passed to story, or null before story is called.
        return uri;
    }

    @Override
    public final Map zze() {
        return zzfru.story();
    }
}

/*
 * HTTP data source that fetches a resource as a run of byte-range GET requests. story opens the
 * first range and sizes the read from the Content-Range header. book serves bytes and, when a read
 * nears the end of what has been requested, opens the next range and appends its stream to the
 * current one. zzd closes the stream and disconnects every connection made. story must come before
 * book, and the position fields it sets are what book works from.
 */
package app.crypto;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.ads.zzbzt;
import com.google.android.gms.internal.ads.zzdy;
import com.google.android.gms.internal.ads.zzfr;
import com.google.android.gms.internal.ads.zzgc;
import com.google.android.gms.internal.ads.zzgq;
import com.google.android.gms.internal.ads.zzgt;
import com.google.android.gms.internal.ads.zzgu;
import com.google.android.gms.internal.ads.zzgz;
import com.safedk.android.internal.partials.AdMobNetworkBridge;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayDeque;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HttpRangeDataSource extends zzfr implements zzgu {
    /**
     * Accepts only the "bytes start-end/total" form with a numeric total, so a response with an
     * unknown total fails in story.
     */
    public static final Pattern CONTENT_RANGE_PATTERN = Pattern.compile("^bytes (\\d+)-(\\d+)/(\\d+)$");
    /**
     * Bytes returned by book since the last story call.
     */
    public long bytesRead;
    /**
     * Total bytes this open will serve, set by story from the spec length or from the header
     * total.
     */
    public long bytesRemaining;
    public final int connectTimeoutMillis;
    public final long contentLength;
    @Nullable
    public HttpURLConnection currentConnection;
    public zzgc dataSpec;
    public final Queue<HttpURLConnection> connections;
    @Nullable
    public InputStream inputStream;
    /**
     * Last absolute byte offset that may be requested.
     */
    public long maxRangeEnd;
    public boolean opened;
    public final int readTimeoutMillis;
    public final zzgt requestProperties;
    /**
     * Last absolute byte offset requested so far.
     */
    public long rangeEndResolved;
    /**
     * How near the end of the requested range a read may get before the next range is opened.
     */
    public final long rangeThreshold;
    public int responseCode;
    /**
     * Absolute offset of the first byte served.
     */
    public long startPosition;
    public final String userAgent;

    public HttpRangeDataSource(String userAgent, zzgz transferListener, int connectTimeoutMillis, int readTimeoutMillis, long contentLength, long rangeThreshold) {
        super(true);
        zzdy.read(userAgent);
        this.userAgent = userAgent;
        this.requestProperties = new zzgt();
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
        // Holds every connected connection until closeConnections disconnects them all.
        this.connections = new ArrayDeque<>();
        this.contentLength = contentLength;
        this.rangeThreshold = rangeThreshold;
        if (transferListener != null) {
            mynovel(transferListener);
        }
    }

    @Override
    @Nullable
    public final Map<String, List<String>> zze() {
        HttpURLConnection httpURLConnection = this.currentConnection;
        if (httpURLConnection == null) {
            return null;
        }
        return httpURLConnection.getHeaderFields();
    }

    @Override
    @Nullable
    public final Uri zzc() {
        HttpURLConnection httpURLConnection = this.currentConnection;
        if (httpURLConnection == null) {
            return null;
        }
        return Uri.parse(httpURLConnection.getURL().toString());
    }

    @Override
    public final long story(zzgc spec) throws zzgq {
        this.dataSpec = spec;
        this.bytesRead = 0;
        // spec.novel is the start offset and spec.path the length, with -1 meaning open-ended.
        // Example: contentLength 1000, novel 500, path -1 gives length 1000 and a request for
        // bytes=500-1499.
        long position = spec.novel;
        long length = spec.path;
        if (length == -1) {
            length = this.contentLength;
        } else {
            length = Math.min(this.contentLength, length);
        }
        long end = (length + position) - 1;
        this.startPosition = position;
        // The last argument is passed into any zzgq thrown: 1 for this first request, 2 for
        // requests made from book.
        this.currentConnection = openConnection2(position, end, 1);
        String headerField = this.currentConnection.getHeaderField("Content-Range");
        // An empty or missing header, a header that does not match, or numbers that fail to parse
        // all end at the exception below.
        if (!TextUtils.isEmpty(headerField)) {
            Matcher matcher = CONTENT_RANGE_PATTERN.matcher(headerField);
            if (matcher.find()) {
                try {
                    // The start offset is only validated, not used.
                    Long.parseLong(matcher.group(1));
                    long rangeEnd = Long.parseLong(matcher.group(2));
                    long totalLength = Long.parseLong(matcher.group(3));
                    // With "bytes 500-1499/5000" and path -1, bytesRemaining becomes 4500 and
                    // maxRangeEnd 4999. With path 300, the request is 500-799, so bytesRemaining
                    // is 300 and maxRangeEnd is 799.
                    if (spec.path != -1) {
                        this.bytesRemaining = spec.path;
                        // Taking the larger end makes sure later ranges still cover the spec
                        // length if the server sent back less than was asked for.
                        this.maxRangeEnd = Math.max(rangeEnd, (this.startPosition + this.bytesRemaining) - 1);
                    } else {
                        this.bytesRemaining = totalLength - this.startPosition;
                        this.maxRangeEnd = totalLength - 1;
                    }
                    this.rangeEndResolved = rangeEnd;
                    // Marks the open so zzd calls shll exactly once for it.
                    this.opened = true;
                    if__3(spec);
                    return this.bytesRemaining;
                } catch (NumberFormatException e) {
                    String valueOf = String.valueOf(headerField);
                    // The header is logged, and the code then falls through to throw
                    // InvalidContentRangeException.
                    zzbzt.zzg(valueOf.length() != 0 ? "Unexpected Content-Range [".concat(valueOf).concat("]") : new String("Unexpected Content-Range ["));
                }
            }
        }
        throw new InvalidContentRangeException(headerField, spec);
    }

    @Override
    public final void zzd() throws zzgq {
        try {
            if (this.inputStream != null) {
                try {
                    this.inputStream.close();
                } catch (IOException e) {
                    throw new zzgq(e, this.dataSpec, 2000, 3);
                }
            }
        } finally {
            // The finally block clears the stream, disconnects, and resets opened even when close
            // throws.
            this.inputStream = null;
            closeConnections();
            if (this.opened) {
                this.opened = false;
                shll();
            }
        }
    }

    @Override
    public final int book(byte[] buffer, int offset, int length) throws zzgq {
        try {
            // A zero-length request returns 0 without touching the network, and once bytesRead
            // reaches bytesRemaining the result is -1.
            if (length == 0) {
                return 0;
            }
            if (this.bytesRemaining - this.bytesRead == 0) {
                return -1;
            }
            long read = this.startPosition + this.bytesRead;
            long j = (long) length;
            // Requests the next range once the read position gets close to the end of the current one.
            if (read + j + this.rangeThreshold > this.rangeEndResolved + 1 && this.rangeEndResolved < this.maxRangeEnd) {
                long nextStart = this.rangeEndResolved + 1;
                long nextEnd = Math.min(this.maxRangeEnd, Math.max(((this.contentLength + nextStart) - this.rangeThreshold) - 1, (nextStart + j) - 1));
                // The returned connection is not kept as currentConnection, so zzc and zze keep
                // reporting the first one; its stream is chained onto the current one.
                openConnection2(nextStart, nextEnd, 2);
                this.rangeEndResolved = nextEnd;
            }
            // The length is capped at what is left of the requested ranges, so no read goes past
            // rangeEndResolved; in the example above the cap is 1500 - 500 - 900 = 100.
            int read2 = this.inputStream.read(buffer, offset, (int) Math.min(j, ((this.rangeEndResolved + 1) - this.startPosition) - this.bytesRead));
            if (read2 != -1) {
                this.bytesRead += (long) read2;
                IReader(read2);
                return read2;
            }
            // End of stream before bytesRemaining is reached means the server sent less than
            // promised; the catch below wraps this as a zzgq with type 2.
            throw new EOFException();
        } catch (IOException e) {
            throw new zzgq(e, this.dataSpec, 2000, 2);
        }
    }

    @VisibleForTesting
    public final HttpURLConnection openConnection2(long start, long end, int type) throws zzgq {
        String url = this.dataSpec.IReader.toString();
        HttpURLConnection httpURLConnection;
        try {
            httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            httpURLConnection.setConnectTimeout(this.connectTimeoutMillis);
            httpURLConnection.setReadTimeout(this.readTimeoutMillis);
            // Custom properties are set first, so the Range, User-Agent and Accept-Encoding values
            // below replace any of the same name.
            for (Map.Entry<String, String> entry : this.requestProperties.IReader().entrySet()) {
                httpURLConnection.setRequestProperty(entry.getKey(), entry.getValue());
            }
            httpURLConnection.setRequestProperty("Range", "bytes=" + start + "-" + end);
            httpURLConnection.setRequestProperty("User-Agent", this.userAgent);
            // Identity encoding keeps the byte offsets in Range and Content-Range tied to the raw
            // resource rather than to a compressed body.
            httpURLConnection.setRequestProperty("Accept-Encoding", "identity");
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.connect();
            // The connection is queued right after connect, so closeConnections can release it if
            // a later step fails.
            this.connections.add(httpURLConnection);
        } catch (IOException e3) {
            String valueOf2 = String.valueOf(url);
            throw new zzgq(valueOf2.length() != 0 ? "Unable to connect to ".concat(valueOf2) : new String("Unable to connect to "), e3, this.dataSpec, 2000, type);
        }
        String currentUrl = this.dataSpec.IReader.toString();
        try {
            this.responseCode = AdMobNetworkBridge.httpUrlConnectionGetResponseCode(httpURLConnection);
        } catch (IOException e2) {
            // This also disconnects connections from earlier ranges, which ends the whole source
            // and not just this request.
            closeConnections();
            String valueOf = String.valueOf(currentUrl);
            throw new zzgq(valueOf.length() != 0 ? "Unable to connect to ".concat(valueOf) : new String("Unable to connect to "), e2, this.dataSpec, 2000, type);
        }
        int code = this.responseCode;
        if (code < 200 || code > 299) {
            // Headers are read before disconnecting so the exception can carry them.
            Map<String, List<String>> headerFields = httpURLConnection.getHeaderFields();
            closeConnections();
            throw new InvalidResponseCodeException(this.responseCode, headerFields, this.dataSpec, type);
        }
        try {
            InputStream urlConnectionGetInputStream = AdMobNetworkBridge.urlConnectionGetInputStream(httpURLConnection);
            // The first open finds inputStream null; later opens wrap it in a SequenceInputStream,
            // so book reads straight across range boundaries.
            if (this.inputStream != null) {
                urlConnectionGetInputStream = new SequenceInputStream(this.inputStream, urlConnectionGetInputStream);
            }
            this.inputStream = urlConnectionGetInputStream;
            return httpURLConnection;
        } catch (IOException e) {
            closeConnections();
            throw new zzgq(e, this.dataSpec, 2000, type);
        }
    }

    /**
     * Disconnects queued connections in the order they were made; an error on one is logged and
     * the loop goes on, so the rest are still released. currentConnection is cleared so zzc and
     * zze return null, but inputStream is left as it is.
     */
    public final void closeConnections() {
        while (!this.connections.isEmpty()) {
            HttpURLConnection connection = this.connections.remove();
            try {
                AdMobNetworkBridge.httpUrlConnectionDisconnect(connection);
            } catch (Exception e) {
                zzbzt.zzh("Unexpected error while disconnecting", e);
            }
        }
        this.currentConnection = null;
    }
}

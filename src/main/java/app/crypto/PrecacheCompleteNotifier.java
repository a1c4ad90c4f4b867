/*
 * A Runnable that captures the precache details when it is constructed and, when run, passes an
 * "onPrecacheEvent" message to zzcdn.mynovel. The message map carries event "precacheComplete",
 * src, cachedSrc and totalBytes. Because the values are captured up front, the task can be posted
 * to another thread.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzcdn;

import java.util.HashMap;
import java.util.Map;

public final class PrecacheCompleteNotifier implements Runnable {
    public final zzcdn emitter;
    public final String sourceUrl;
    public final String cachedUrl;
    public final int totalBytes;

    public PrecacheCompleteNotifier(zzcdn emitter, String src, String cachedSrc, int totalBytes) {
        this.emitter = emitter;
        this.sourceUrl = src;
        this.cachedUrl = cachedSrc;
        this.totalBytes = totalBytes;
    }

    @Override
    public final void run() {
        Map map = new HashMap();
        map.put("event", "precacheComplete");
        map.put("src", this.sourceUrl);
        map.put("cachedSrc", this.cachedUrl);
        // Every value in the map is a string, so the byte count is sent as decimal text; for
        // example, 2048 becomes "2048".
        map.put("totalBytes", Integer.toString(this.totalBytes));
        zzcdn.mynovel(this.emitter, "onPrecacheEvent", map);
    }
}

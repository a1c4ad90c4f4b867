/*
 * zzbii handler that treats its object as a zzcfb and calls public__3(true) when the map has a
 * "start" key and public__3(false) when it has a "stop" key; only keys are checked, never their
 * values.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzcfb;

import java.util.Map;

public final class PlaybackCommandHandler implements zzbii {
    @Override
    public final void IReader(Object o, Map map) {
        zzcfb view = (zzcfb) o;
        if (map.keySet().contains("start")) {
            view.public__3(true);
        }
        // If both keys are present, the stop call runs second, so false is the last value passed.
        if (map.keySet().contains("stop")) {
            view.public__3(false);
        }
    }
}

/*
 * Hooks the loader into the platform's memory callbacks by forwarding them to its inherited
 * memoryCache. onLowMemory clears the cache, and onTrimMemory passes the trim level to
 * trimToLevel. Both do nothing while the cache is null, and configuration changes are ignored.
 */
package cache;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import loader.BitmapDiskCache;
import loader.BitmapLoader;

public class TrimmingImageLoader extends BitmapLoader implements ComponentCallbacks2 {
    public TrimmingImageLoader(BitmapDiskCache diskBasedCache, MemoryCache cache, long delayms) {
        super(diskBasedCache, cache, delayms);
    }
    @Override
    public void onLowMemory() {
        if (memoryCache != null) {
            memoryCache.clear();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        if (memoryCache != null) {
            memoryCache.trimToLevel(level);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }


}

/*
 * Resolves a set of URLs to local cache files, reusing files already on disk and downloading the
 * rest, then hands the url-to-path map to a listener. Every cache hit and every download callback
 * adds to one shared map under the CacheLoader class lock. Whichever addition brings the map up to
 * the set's size fires the listener.
 */
package cm;

import aj.HttpDownloader;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.MD5;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import vm.HttpRequest;
import vm.HttpResponse;

public class CacheLoader {

    // Calls the listener once every url has a local file, or with null on failure
    public static void loadUrls(final LoadListener listener, HashSet<String> urls) {
        // An empty or null set reports null, the same signal the listener gets on failure.
        if (urls == null || urls.isEmpty()) {
            if (listener != null)
                listener.onLoaded(null);
            return;
        }
        final Map<String, String> localPaths = new HashMap<>();
        int size = urls.size();
        for (String url : urls) {
            // The cache file name is the MD5 of the url, so the same url always maps to the same
            // file.
            final String file = PATH.getCacheDir() + MD5.getMD5(url);
            if (FILE.isExist(file)) {
                synchronized (CacheLoader.class) {
                    localPaths.put(url, file);
                    // When every url is already cached, the listener fires here, synchronously,
                    // before loadUrls returns.
                    if (localPaths.size() == size)
                        if (listener != null) {
                            listener.onLoaded(localPaths);
                        }
                    continue;
                }
            }
            HttpDownloader httpPlugin = new HttpDownloader();
            httpPlugin.setListener((request, event, data) -> {
                onDownloaded(localPaths, url, size, listener, request, event, data);
            });
            httpPlugin.getToFileKeepPartial(URL.appendURLParam(url), file);
        }
    }

    public interface LoadListener {
        void onLoaded(Map<String, String> localPaths);
    }

    /**
     * The stored path is taken from the response's filePath; if reading the response throws, the
     * listener is called with null instead.
     */
    public static void onDownloaded(Map<String, String> localPaths, String url, int size, LoadListener listener, HttpRequest pull, int event, Object data) {
        synchronized (CacheLoader.class) {
            try {
                HttpResponse resp = (HttpResponse) data;
                localPaths.put(url, resp.filePath);
                if (localPaths.size() == size)
                    if (listener != null)
                        listener.onLoaded(localPaths);
            } catch (Exception e) {
                if (listener != null)
                    listener.onLoaded(null);
            }
        }
    }
}

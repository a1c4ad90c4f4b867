package bj;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs GET requests through the disk cache: each request is queued for the cache dispatcher, which
 * answers from a fresh cache file or fetches from the network, and the listener gets the result.
 */
public class HttpRequestManager {

    public interface Listener {
        void onResult(String url, String cacheFile, ResponseType type, Object result, CacheListener.Source source);
    }

    public static HttpRequestManager instance;

    public final PriorityBlockingQueue<CacheRequest> queue = new PriorityBlockingQueue<CacheRequest>();
    public final AtomicInteger sequence = new AtomicInteger();
    public DiskCacheDispatcher dispatcher;

    public static synchronized HttpRequestManager getInstance() {
        if (instance == null) {
            instance = new HttpRequestManager();
        }
        return instance;
    }

    public CacheRequest request(String url, String cacheDir, boolean diskCacheEnabled, boolean checkExpiry,
                                ResponseType type, final Listener listener) {
        CacheRequest request = new CacheRequest(url, cacheDir, diskCacheEnabled, checkExpiry, type);
        request.setListener(new ResultListener() {
            @Override
            public void onResult(CacheRequest cacheRequest, ResponseType responseType, Object result, CacheListener.Source source) {
                if (listener != null) {
                    listener.onResult(cacheRequest.url, cacheRequest.cacheFilePath, responseType, result, source);
                }
            }
        });
        request.setSequence(sequence.incrementAndGet());
        startDispatcher();
        queue.add(request);
        return request;
    }

    public final synchronized void startDispatcher() {
        if (dispatcher == null) {
            dispatcher = new DiskCacheDispatcher(queue);
            dispatcher.setDaemon(true);
            dispatcher.start();
        }
    }
}

/*
 * Runs a background thread that serves queued CacheRequests from the disk cache and falls back to
 * the network. For each request it hands over the shared FileCache and reads the entry at
 * cacheFilePath. It calls fetchFromNetwork when there is no entry, disk caching is off, the entry
 * is expired, or no result is produced. Otherwise deliver passes the cached result to the
 * listener, tagged Cache.
 */
package bj;

import com.torbedor.iReader.tools.LOG;

import java.util.concurrent.BlockingQueue;

public
class DiskCacheDispatcher extends Thread{

	public final BlockingQueue<CacheRequest> queue;
	private static final String TAG = "Thread-PageDiskDispatcher";
	public final FileCache fileCache;
	
	public DiskCacheDispatcher(BlockingQueue<CacheRequest> decodeQueue) {
		super(TAG);
		queue = decodeQueue;
		fileCache = new FileCache();
	}
	
	/**
	 * 执行回调，在另外一个线程中
	 * */
	public final void deliver(final CacheRequest request, final Object result){
		final ResultListener listener = request.getListener();
		if(listener == null) return;
		try {
			// A null result becomes an Error callback by throwing into the catch below, and a
			// listener exception leads to the same call.
			if(result == null)throw new NullPointerException("---Result is Null---");
			
			listener.onResult(request, request.responseType, result, CacheListener.Source.Cache);
		} catch (Exception e) {
			listener.onResult(request, ResponseType.Error, null, CacheListener.Source.Cache);
		}
		
	}
	
	public void quit(){
		quitRequested = true;
	}
	
	public final Object decode(CacheEntry entry){
		Object result = null;
		try {
			boolean isGzip = CacheUtils.isGzip(entry.headers);
			LOG.I("HttpChannelCache", "Cache By Disk isGzip" + isGzip);
			byte[] r = entry.data;
			if(isGzip){
				r = CacheUtils.gunzip(entry.data);
			}
			// Any failure, such as an unknown charset, yields an empty string rather than null.
			result = new String(r, CacheUtils.getCharset(entry.headers));
		} catch (Exception e) {
			result = "";
		}
		return result;
	}
	@Override
	public void run() {
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
		CacheRequest request = null;
		for (;;) {
			try {
				request = queue.take();
				if(request == null || request.isCanceled()){
					continue;
				}
				request.setDiskCache(fileCache);
				CacheEntry entry = fileCache.get(request.cacheFilePath);
				if(entry ==null){
					request.fetchFromNetwork();
					continue;
				}else if(!request.diskCacheEnabled){
					request.fetchFromNetwork();
					continue;
				}
				
				Object res = null;
				if(request.responseType == ResponseType.Strings)
					res = decode(entry);
				else 
					res = entry.data;
				
				// The entry is decoded before the expiry check, so an expired entry is decoded and
				// then discarded.
				if(request.checkExpiry && entry.isExpired()){
					request.fetchFromNetwork();
					continue;
				}
				
				if(request.isCanceled()){
					continue;
				}
				
				if(res != null){
					deliver(request, res);
				}else
					request.fetchFromNetwork();
				
			} catch (InterruptedException e) {
				// quitRequested is read only here, so stopping the thread needs quit() followed by
				// an interrupt; without the interrupt it stays blocked in take().
				e.printStackTrace();
			if (quitRequested)
				return;
			continue;
			}
		}
	}
	
	public boolean quitRequested;
}

/*
 * Fetches a URL through an HttpChannel and caches its response text under a separate cache URL.
 * fetch first reports any cached copy, from the static memory map or else from DiskCache, and then
 * always starts the network request. The channel's listener stores successful JSON responses
 * through cacheResponse and forwards every event to the OnHttpsEventCacheListener.
 */
package bj;

import android.text.TextUtils;

import vm.HttpChannel;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.net.OnHttpEventListener;


import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HttpRequest {

	public HttpChannel httpClient;
	
	public String url;// 真实的URL
	
	public String cacheUrl;//用于缓存的URL
	
	public boolean useCache;
	
	public boolean cacheInMemory = false;//是否需要将缓存存放到内存
	
	/**
	 * Static, so every instance shares it; entries are keyed by cacheUrl and added only when
	 * cacheInMemory is set.
	 */
	public static HashMap<String, String> memoryCache = new HashMap<String, String>();
	
	public OnHttpsEventCacheListener cacheListener;
	
	public HttpRequest(boolean uc, OnHttpsEventCacheListener cacheListener){
		httpClient = new HttpChannel(new OnHttpEventListener() {
			
			@Override
			public void onHttpEvent(HttpChannel httpChannel, int state, Object object) {
				switch (state) {
				case 5:
					if (useCache) {
						try {
							String res = (String) object;
							JSONObject json = new JSONObject(res);
							// optInt returns 0 when "code" is missing or not a number, so such
							// bodies are cached as well.
							int code = json.optInt("code");
							if (code == 0) {
								cacheResponse(res);//状态良好才会缓存
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					if (HttpRequest.this.cacheListener != null) {
						// Network events always pass false as the first argument, as memory-cache
						// hits do, while disk hits pass true.
						HttpRequest.this.cacheListener.onHttpEvent(false, state, object);
					}
					break;
				default:
					if (HttpRequest.this.cacheListener != null) {
						HttpRequest.this.cacheListener.onHttpEvent(false, state, object);
					}
					break;
				}
			}
			
		});
		useCache = uc;
		this.cacheListener = cacheListener;
	}
	
	public static void clearCache(){
		if(DiskCache.getInstance() != null){
			DiskCache.getInstance().clear();
		}
	}
	
	public static HttpRequest create(boolean useCache, OnHttpsEventCacheListener cacheListener){
		HttpRequest request = new HttpRequest(useCache, cacheListener);
		return request;
	}
	
	public static void touchDiskCache(){//初始化DiskCache
		DiskCache.getInstance();
	}
	
	public static HttpRequest createWithMemoryCache(boolean useCache, boolean isChannelCahce, OnHttpsEventCacheListener cacheListener){
		HttpRequest request = new HttpRequest(useCache, cacheListener);
		request.cacheInMemory = true;
		return request;
	}
	
	public HttpChannel getHttpClient() {
		return httpClient;
	}

	public void fetch(String url, String cacheUrl, Map<String, String> params){
		this.url = url;
		this.cacheUrl = cacheUrl;
		
		if(useCache){
			String res = memoryCache.get(cacheUrl);//之前存在内存中的缓存
			// A memory hit skips the disk lookup, and the network fetch below runs either way, so
			// the listener can get a cached result and then a fresh one.
			if(!TextUtils.isEmpty(res)){
				if(cacheListener != null)
					cacheListener.onHttpEvent(false, 5, res);
			}else{
				try {
					byte[] bytes = DiskCache.getInstance().get(cacheUrl);
					if(bytes != null){
						// Decoded as UTF-8 to match how cacheResponse encodes it.
						String result = new String(bytes, "UTF-8");
						if(cacheListener != null) cacheListener.onHttpEvent(true, 5, result);
					}
				} catch (Exception e) {}
			}
			
		}
		httpClient.fetchWithHeaders(this.url, params);
	}

	public final void cacheResponse(String res){
		if (TextUtils.isEmpty(res)) return;
		
		try {
			if(cacheInMemory){//是否存在内存中
				memoryCache.put(cacheUrl, res);
			}
			DiskCache.getInstance().put(cacheUrl, res.getBytes("UTF-8"));
			DiskCache.getInstance().flush();
		}catch (Exception e) {
			// A closed disk cache is ignored without printing a trace.
			if("cache is closed".equals(e.getMessage()))return;
			e.printStackTrace();
		}

	}

}

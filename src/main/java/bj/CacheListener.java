/*
 * Callback contract for cached results, tagged with a Cache or Net source.
 */
package bj;

public interface CacheListener {

	public static enum Source{
		Cache, Net;
	}
	
	/**
	 * 缓存结果回调
	 * */
	void onCacheResult(String Etag, String lastModifed, ResponseType responseType, Object result, Source source);
}

package bj;

/**
 * Request 回调
 * */
public interface ResultListener {
	/**
	 * 请求成功或者失败都会执行，需要自行处理
	 * */
	void onResult(CacheRequest cacheRequest, ResponseType responseType, Object result, CacheListener.Source source);
}

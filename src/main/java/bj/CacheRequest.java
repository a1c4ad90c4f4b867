/*
 * Carries one URL fetch through disk lookup, network download and result delivery. The cache file
 * path comes from the URL's MD5. A dispatcher thread reads that file, and fetchFromNetwork
 * downloads the body when needed. handleResponse then writes the body to a temp file, renames it
 * into place and hands the decoded result to the ResultListener. The cancel flag is checked at
 * each stage, so a canceled request delivers no result.
 */
package bj;

import vm.HttpChannel;

import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.OnHttpEventListener;


import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

/**
 * Request for retrieving a response body at a given URL.
 *
 * <p>内部自带缓存机制，以URL的MD5作为缓存文件名自动缓存
 * */
public class CacheRequest implements Comparable<CacheRequest>{

	/**
	 * Cache File Prefix
	 * */
	public static final String CACHE_FILE_PREFIX = "http_";
	
	/**
	 * Cache file path
	 * */
	public String cacheFilePath;
	
	/**
	 * Cache temp path
	 * */
	public String tempFilePath;

	/**
	 * Http request URL
	 * */
	public String url;
	
	/**
	 * Http Client 
	 * */
	public HttpChannel httpClient;
	
	/**
	 * Disk Cache
	 * */
	public FileCache diskCache;

	
	
	/**
	 * Page Response Type
	 * */
	public ResponseType responseType;

	
	
	/**
	 * Listener
	 * */
	public ResultListener listener;
	
	/**
	 * 缓存回调
	 * */
	public CacheListener callback;
	

	
	
	public synchronized CacheListener getCallback() {
		return callback;
	}

	public final String md5(String s) {
		if(s == null)return "";
		MessageDigest digest;
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			return "";
		}
		digest.update(s.getBytes());
		// Hashes the URL's bytes in the platform-default encoding; the 16-byte digest becomes 32
		// lowercase hex characters through toHex.
		return toHex(digest.digest());
	}

	/**
	 * 字节数组转十六进制字符串
	 * */
	public final String toHex(byte[] b) {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < b.length; i++) {
			// %02x pads each byte to two digits, e.g. 0x0a becomes "0a", and a negative byte is
			// formatted as unsigned, so -1 gives "ff".
			buf.append(String.format("%02x", b[i]));
		}
		return buf.toString();
	}

	
	public boolean diskCacheEnabled;
	public boolean checkExpiry;
	public Integer sequence;
	
	public boolean canceled;
	public boolean isCanceled(){
		return canceled;
	}
	
	/**
	 * Http With Disk Cache Request
	 *
	 * @param url Http request URL
	 * @param cacheDir Cache directory, created if it does not exist
	 * @param responseType response type for parsing 
	 * */
	public CacheRequest(String url, String cacheDir, ResponseType responseType) {
		this.responseType = responseType;
		this.url = url;
		diskCacheEnabled = true;
		checkExpiry = true;
		String MD5 = md5(url);
		
		File file = new File(cacheDir);
		if(!file.exists() || !file.isDirectory()){
			// mkdirs() also creates any missing parent directories.
			file.mkdirs();
		}
		
		// A trailing slash drops the "http_" prefix: "/c/" gives "/c/<md5>", while "/c" gives
		// "/c", the separator and "http_<md5>".
		if(cacheDir.endsWith("/")){
			this.cacheFilePath = cacheDir + MD5;
		}else{
			this.cacheFilePath = cacheDir + File.separator +  CACHE_FILE_PREFIX + MD5;
		}
		this.tempFilePath = this.cacheFilePath + ".ip";
	}

	public CacheRequest(String url, String cacheDir, boolean diskCacheEnabled, boolean checkExpiry,
			ResponseType responseType) {
		this(url, cacheDir, responseType);
		this.checkExpiry = checkExpiry;
		this.diskCacheEnabled = diskCacheEnabled;
	}
	
	/**
	 * 是否已经存在缓存数据
	 * */
	public boolean cacheFileExists() {
		File file = new File(cacheFilePath);
		return file.exists();
	}
	
	public void setDiskCache(FileCache cache){
		this.diskCache = cache;
	}
	
	/**
	 * 设置网络响应监听
	 * */
	public synchronized void setListener(ResultListener listener) {
		this.listener = listener;
	}

	public synchronized ResultListener getListener() {
		return listener;
	}
	
	public final void setSequence(int sequence) {
		this.sequence = sequence;
	}
	
	public final boolean commitCacheFile(){
		File tempFile = new File(tempFilePath);
		File cacheFile = new File(cacheFilePath);
		//临时文件存在时，删除旧的缓存文件
		if(tempFile.exists()){
			// The old file is removed only when a new temp file exists to replace it, so a missing
			// temp file leaves the previous cache and the rename returns false.
			cacheFile.delete();
		}
		boolean success = tempFile.renameTo(cacheFile);
		return success;
	}

	public Priority getPriority() {
		return Priority.NORMAL;
	}

	@Override
	public int compareTo(CacheRequest that) {
		// With ordinals LOW 0 to IMMEDIATE 3, this HIGH (2) against that NORMAL (1) gives 1 - 2 =
		// -1, so this sorts first. Equal priorities fall back to sequence order, so sequence must
		// be set before comparing, because unboxing a null Integer throws.
		Priority left = this.getPriority();
		Priority right = that.getPriority();

		// High-priority requests are "lesser" so they are sorted to the front.
		// Equal priorities are sorted by sequence number to provide FIFO ordering.
		return left == right ?
				this.sequence - that.sequence :
				right.ordinal() - left.ordinal();
	}
	
	public void fetchFromNetwork(){
		
		httpClient = new HttpChannel();
		
		// The listener is set before prepare and getSync, so the request's events reach it.
		httpClient.setListener(new OnHttpEventListener() {
			
			@Override
			public void onHttpEvent(HttpChannel httpChannel, int state, Object object) {
				
				switch (state) {
				case 6:
					// A canceled request ignores its body, and a null body counts as failure.
					if(isCanceled()){
						return;
					}
					
					if(object == null){
						notifyFailure();
						return;
					}
					
					byte[]data = (byte[]) object;
					
					handleResponse(data, CacheListener.Source.Net, httpChannel.getResponseHeaders());
					break;
				case 0:
					notifyFailure();
					break;
				default:
					break;
				}
				
			}
		});
		
		httpClient.prepare();
		httpClient.getSync(url);
		
	}
	
	public final void handleResponse(byte[] data, CacheListener.Source source, Map<String, String>headers){
		CacheEntry entry = CacheEntry.fromResponse(data, headers);

		// entry is null for no-cache or no-store responses, which are delivered but not stored.
		// Writing to the temp path and then renaming means the cache path is replaced only after
		// put has returned.
		if(diskCacheEnabled && entry != null){
			diskCache.put(tempFilePath, entry);
			commitCacheFile();
		}
		
		// The page update and the disk write happen even for a canceled request; only delivery is
		// skipped.
		PageUpdater.getInstance().update();

		if(isCanceled()){
			return;
		}
		
		Object result = null;
		boolean isGzip = CacheUtils.isGzip(headers);
		LOG.I("HttpChannelCache", "Cache By Http isGzip" + isGzip);
		// Bodies are stored as received and decompressed only on read, so the disk path has to
		// gunzip too; any response type other than Strings or Bytes delivers a null result.
		if(isGzip){
			data = CacheUtils.gunzip(data);
		}

		try {
			switch (responseType) {
			case Strings:
				String encode_ = CacheUtils.getCharset(headers);
				result = new String(data, encode_);
				break;
			case Bytes:
				result = data;
				break;
			default:
				break;
			}
			
			if(listener != null){
				listener.onResult(this, responseType, result, source);
			}
			
		} catch (Exception e) {
			// An exception thrown by the listener itself also lands here, so the listener may then
			// get a second call with Error.
			notifyFailure();
		}
	}
	
	public final void notifyFailure(){
		if(listener != null){
			listener.onResult(this, ResponseType.Error, null, CacheListener.Source.Net);
		}
	}
	
	public static enum Priority{
		LOW, NORMAL, HIGH, IMMEDIATE;
	}
	
	public void disableExpiryCheck(){
		checkExpiry = false;
	}
	
	public void disableDiskCache(){
		diskCacheEnabled = false;
	}

	/**
	 * Sets the flag that the network callback, handleResponse and the dispatcher check.
	 */
	public void cancel(){
		if(httpClient != null){
			httpClient.cancel();
		}
		httpClient = null;
		canceled = true;
	}
	
	public synchronized void setCallback(CacheListener callback) {
		this.callback = callback;
	}
}

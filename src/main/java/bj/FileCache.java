/*
 * Stores each cache entry as one file whose path is the key. The file holds an optional binary
 * header, then the raw body. The header is a magic int, the etag, serverDate, expiresAt, refreshAt
 * and the response header map. put writes the header and then the body, and deletes the file on
 * failure. get reads the header through a CountingInputStream to learn how many bytes remain for
 * the body. If no header is found, get treats the whole file as body.
 */
package bj;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

public class FileCache {

	/** 
	 * 最大缓存数据,5M 
	 * */
	public static final int DEFAULT_MAX_SIZE = 1024 * 1024 * 5;
	
	/**
	 * 标识文件类型和格式
	 * */
	public static final int MAGIC = 538247457;

	/**
	 * 当前缓存大小
	 * */
	public long currentSize = 0;
	
	/**
	 * 最大缓存值
	 * */
	public final int maxSize;

	
	/**
	 * 缓存Header信息，用于保存到文件的头部
	 * */
	public static final class CacheHeader {

		public String etag;

		public long serverDate;

		public long refreshAt;

		public long expiresAt;

		public Map<String, String> headers;

		/**
		 * 从一个输入流读取缓存头
		 * */
		public static CacheHeader readFrom(InputStream is) throws IOException {
			CacheHeader header = new CacheHeader();
			// A leading int other than MAGIC returns null; the remaining fields must be read in
			// the same order write uses.
			int magic = CacheUtils.readInt(is);

			if (magic != MAGIC) {
				return null;
			}

			header.etag = CacheUtils.readString(is);
			// write stores a null etag as an empty string, so it is mapped back to null here.
			if (header.etag.equals("")) {
				header.etag = null;
			}
			header.serverDate = CacheUtils.readLong(is);
			header.expiresAt = CacheUtils.readLong(is);
			header.refreshAt = CacheUtils.readLong(is);
			header.headers = CacheUtils.readMap(is);

			return header;
		}

		/**
		 * 写入缓存头信息到OutputStream
		 * */
		public boolean write(OutputStream os) {
			// With no response headers, nothing is written and true is returned, so the file holds
			// only the body, which get reads back with a blank header.
			if(headers == null || headers.isEmpty())return true;
			
			try {
				CacheUtils.writeInt(os, MAGIC);
				CacheUtils.writeString(os, etag == null ? "" : etag);
				CacheUtils.writeLong(os, serverDate);
				CacheUtils.writeLong(os, expiresAt);
				CacheUtils.writeLong(os, refreshAt);
				CacheUtils.writeMap(headers, os);
				os.flush();
				return true;
			} catch (IOException e) {
				return false;
			}
		}

		/**
		 * 转换为可用的CacheEntry
		 * */
		public CacheEntry toCacheEntry(byte[] data) {
			CacheEntry e = new CacheEntry();
			e.data = data;
			e.etag = etag;
			e.serverDate = serverDate;
			e.expiresAt = expiresAt;
			e.refreshAt = refreshAt;
			e.headers = headers;
			return e;
		}

		/**
		 * Instantiates a new CacheHeader object
		 */
		public CacheHeader() {
		}
		
		/**
		 * Instantiates a new CacheHeader object
		 *
		 * @param key The key that identifies the cache entry
		 * @param entry The cache entry
		 */
		public CacheHeader(String key, CacheEntry entry){
			this.etag = entry.etag;
			this.serverDate = entry.serverDate;
			this.expiresAt = entry.expiresAt;
			this.refreshAt = entry.refreshAt;
			this.headers = entry.headers;
		}
	}

	public static class CountingInputStream extends FilterInputStream {

		public int count = 0;

		public int markPosition = 0;

		public CountingInputStream(InputStream in) {
			super(in);
		}

		/**
		 * 实现 Mark
		 * */
		@Override
		public synchronized void mark(int readlimit) {
			// mark and reset save and restore the count, so bytes read again after reset are not
			// counted twice.
			markPosition = count;
			super.mark(readlimit);
		}

		/**
		 * 读取单个字符
		 * */
		@Override
		public int read() throws IOException {
			int result = super.read();
			if (result != -1) {
				count += 1;
			}
			return result;
		}
		
		/**
		 * 实现Mark之后的Reset功能
		 * */
		@Override
		public synchronized void reset() throws IOException {
			count = markPosition;
			super.reset();
		}
		
		/**
		 * 读取字节数组
		 * */
		@Override
		public int read(byte[] buffer, int offset, int length)
				throws IOException {
			int result = super.read(buffer, offset, length);

			if (result != -1) {
				count += result;
			}

			return result;
		}
		
		/**
		 * 获取读取的字节数
		 * */
		public static int getCount(CountingInputStream countingInputStream){
			return countingInputStream.count;
		}
	}
	
	/**
	 * 文件缓存
	 * */
	public FileCache(){
		this.maxSize = DEFAULT_MAX_SIZE;
	}

	/**
	 * 从输入流读取缓存头
	 * */
	public static CacheHeader readHeader(InputStream is) throws IOException {
		CacheHeader header = new CacheHeader();
		if (CacheUtils.readInt(is) != MAGIC) {
			return null;
		}

		header.etag = CacheUtils.readString(is);
		if (header.etag.equals("")) {
			header.etag = null;
		}
		header.serverDate = CacheUtils.readLong(is);
		header.expiresAt = CacheUtils.readLong(is);
		header.refreshAt = CacheUtils.readLong(is);
		header.headers = CacheUtils.readMap(is);

		return header;
	}
	
	public void clear(){
		
	}

	public void initialize() {

	}

	/**
	 * The comparison is strict: with a limit of 5,242,880 bytes and currentSize 0, a body of
	 * exactly that size fails and one a byte smaller passes.
	 */
	public final boolean hasSpaceFor(int size) {
		return this.currentSize + size < maxSize;
	}

	public synchronized void deleteEntry(String key) {
		if(CacheUtils.isEmpty(key))return;
		File f = new File(key);
		f.delete();
	}

	public CacheEntry get(String key) {
		if(CacheUtils.isEmpty(key)) return null;
		File f = null;
		CountingInputStream cis = null;

		try {
			f = new File(key);
			cis = new CountingInputStream(new FileInputStream(f));
			CacheHeader ch = CacheHeader.readFrom(cis);
			// The header check has already consumed bytes, so the file is reopened from the start
			// and read entirely as body with a blank header whose zero times never expire.
			if (ch == null) {
				cis.close();
				cis = null;
				cis = new CountingInputStream(new FileInputStream(f));
				ch = new CacheHeader();
			}

			// The body length is the file length minus the header bytes consumed, e.g. a 1000-byte
			// file with a 120-byte header yields 880 bytes.
			CacheEntry e = ch.toCacheEntry(CacheUtils.streamToBytes(cis,
					(int) (f.length() - CountingInputStream.getCount(cis))));

			return e;
		} catch (Exception e) {
			// Any read failure deletes the file, so the next lookup misses.
			deleteEntry(key);

			return null;
		} finally {
			CacheUtils.closeQuietly(cis);
		}
	}

	public synchronized void put(String key, CacheEntry entry) {
		if(CacheUtils.isEmpty(key)) return;
		if(entry == null || entry.data == null)return;
		
		boolean result = false;
		FileOutputStream fos = null;
		File f = null;

		hasSpaceFor(entry.data.length);

		f = new File(key);
		try {
			fos = new FileOutputStream(f);
			result = new CacheHeader(key, entry).write(fos);

			// The body is written only after a complete header; a failed header write becomes an
			// IOException so the partial file is deleted below.
			if (result) {
				fos.write(entry.data);
			} else {
				fos.close();
				fos = null;
				throw new IOException();
			}
		} catch (IOException e) {
			CacheUtils.closeQuietly(fos);

			if (f.exists()) {
				f.delete();
			}
			return;
		} finally {
			CacheUtils.closeQuietly(fos);
		}
	}

}

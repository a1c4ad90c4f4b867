package zk;

import java.util.ArrayList;

import report.ReaderListener;

/**
 * Base of the format readers: keeps the load listeners and the failure code, and reports the
 * optional features (paging, decryption, locking, taps and flings) as not offered.
 */
public abstract class BookBase extends BookReader {

	public final ArrayList<ReaderListener> listeners = new ArrayList<ReaderListener>();
	/** 0 while opening has not failed, else one of the ERROR_ codes. */
	public int failCode;

	public BookBase(String path) {
		super(path);
	}

	@Override
	public boolean hasError() {
		return failCode != 0;
	}

	@Override
	public int getFailCode() {
		return failCode;
	}

	@Override
	public boolean setLoadListener(ReaderListener listener) {
		if (listener == null || listeners.contains(listener))
			return false;
		return listeners.add(listener);
	}

	@Override
	public ArrayList<ReaderListener> getListeners() {
		return listeners;
	}

	@Override
	public boolean isPaged() {
		return false;
	}

	@Override
	public boolean needsDecrypt() {
		return false;
	}

	@Override
	public long getPagePosition(String position, int pageOffset) {
		return -1;
	}

	@Override
	public boolean onTap(String position, float x, float y) {
		return false;
	}

	@Override
	public boolean onFling(String position, float speedX, float speedY) {
		return false;
	}

	@Override
	public String getLabel() {
		return bookItem.mName;
	}

	@Override
	public boolean isLoaded() {
		return isBookOpened();
	}

	@Override
	public boolean isReadable() {
		return !hasError();
	}

	@Override
	public String getChapterPath(String param) {
		return null;
	}

	@Override
	public boolean isLocked() {
		return false;
	}

	@Override
	public boolean hasChapters() {
		return getCatalogCount() > 0;
	}
}

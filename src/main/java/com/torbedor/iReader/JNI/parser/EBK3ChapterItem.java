package com.torbedor.iReader.JNI.parser;

/**
 * A chapter of a serial (EBK3) book as its chapter index file keeps it: the index it opens, whether
 * it was deleted, and its edit version.
 */
public class EBK3ChapterItem extends ChapterItem {
	private boolean mDeleted;
	private int mEditVersion;

	public EBK3ChapterItem(String name, int id) {
		super(name, id);
	}

	public void setIndex(int index) {
		mId = index;
	}

	public boolean isDeleted() {
		return mDeleted;
	}

	public void setDeleted(boolean deleted) {
		mDeleted = deleted;
	}

	public int getEditVersion() {
		return mEditVersion;
	}

	public void setEditVersion(int version) {
		mEditVersion = version;
	}
}

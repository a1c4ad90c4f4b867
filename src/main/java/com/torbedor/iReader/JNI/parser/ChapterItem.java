package com.torbedor.iReader.JNI.parser;

/**
 * One catalog entry of a book: its name, depth (0 at the top) and the chapter index it opens.
 */
public class ChapterItem {
	public String mName;
	public int mLevel;
	/** The chapter's content is not present yet (an online chapter not downloaded). */
	public boolean mMissing;
	public int mId;

	public ChapterItem(String name) {
		mName = name;
	}

	public ChapterItem(String name, int id) {
		mName = name;
		mId = id;
	}

	public int getId() {
		return mId;
	}
}

/*
 * Recommended book record whose getFilePath builds a local file path from PATH.getBookDir, the
 * book name and an extension chosen by type.
 */
package com.torbedor.iReader.nativeBookStore.model;

import com.torbedor.iReader.app.PATH;

public class RecommendBook {

	public static final String DATA = "NewUserBean";

	public String bookId;
	public String bookName;
	public String pic;
	public String recommendTitle;
	public String recommendContent;
	public String priority;
	public int type;

	/**
	 * type 0 gives ".ebk3" and any other value gives ".epub". Example: name "A" with type 1 gives
	 * the book directory followed by "A.epub".
	 */
	public String getFilePath() {
		return PATH.getBookDir() + this.bookName + (type == 0 ? ".ebk3" : ".epub");
	}
}

package com.torbedor.iReader.JNI.ui;

/**
 * A block that the Java side hands the reading core to show at a chapter's end, such as the
 * recommended-book card: its id, its style and its content (HTML, UTF-8).
 */
public class JNIChapterPatchItem {
	public String id;
	public String style;
	public byte[] content;

	public JNIChapterPatchItem(String id, String style, byte[] content) {
		this.id = id;
		this.style = style;
		this.content = content;
	}
}

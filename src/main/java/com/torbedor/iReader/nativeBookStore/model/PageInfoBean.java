/*
 * Serializable holder for paging counters: current page, page count, current size and record
 * count, each an int that starts at 0.
 */
package com.torbedor.iReader.nativeBookStore.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class PageInfoBean implements Serializable {
	private static final long serialVersionUID = 1996455911534314641L;

	public int current_page;
	public int page_count;
	public int current_size;
	public int record_count;
}

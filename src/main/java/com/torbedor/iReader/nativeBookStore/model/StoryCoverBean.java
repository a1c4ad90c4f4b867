/*
 * One page of story cover items together with paging counters: current page, size of this page,
 * total pages and total records. Each value is set on its own, and nothing here checks that
 * mCurrentSize equals the list size or that the current page is within mPageCount.
 */
package com.torbedor.iReader.nativeBookStore.model;

import java.util.List;

public class StoryCoverBean {
	/**
	 * The list is stored and returned as given, so it stays null until setBeans is called.
	 */
	private List<StoryCoverItemBean> mBeans;
	private int mCurrentPage;
	private int mCurrentSize;
	private int mPageCount;
	private int mRecordCount;
		
	
	public List<StoryCoverItemBean> getBeans() {
		return mBeans;
	}

	public int getCurrentPage() {
		return mCurrentPage;
	}

	public int getCurrentSize() {
		return mCurrentSize;
	}

	public int getPageCount() {
		return mPageCount;
	}

	public int getRecordCount() {
		return mRecordCount;
	}

	public void setBeans(List<StoryCoverItemBean> beans) {
		this.mBeans = beans;
	}

	public void setCurrentPage(int currentPage) {
		this.mCurrentPage = currentPage;
	}

	public void setCurrentSize(int currentSize) {
		this.mCurrentSize = currentSize;
	}

	public void setPageCount(int pageCount) {
		this.mPageCount = pageCount;
	}

	public void setRecordCount(int recordCount) {
		this.mRecordCount = recordCount;
	}


}

/*
 * Groups story cover items for one list row together with a layout type chosen from TYPE_HOR,
 * TYPE_LEFT or TYPE_RIGHT. Items are appended one at a time with addData.
 */
package com.torbedor.iReader.nativeBookStore.model;

import java.util.ArrayList;
import java.util.List;

public class StoryCoverUIBean extends LoadMoreBean {
	
	public static final int TYPE_HOR = 0;
	public static final int TYPE_LEFT = 1;
	public static final int TYPE_RIGHT = 2;
	
	/**
	 * Created in the constructor so addData works at once; getDatas hands out this same list, so
	 * caller changes show up here.
	 */
	private List<StoryCoverItemBean> mDatas;
	
	/**
	 * Defaults to 0, which is TYPE_HOR.
	 */
	private int mType;
	
	public StoryCoverUIBean() {
		mDatas = new ArrayList<StoryCoverItemBean>();
	}
	


	public void addData(StoryCoverItemBean data) {
		mDatas.add(data);
	}
	
	
	public List<StoryCoverItemBean> getDatas() {
		return mDatas;
	}
	
	public int getType() {
		return mType;
	}
	
	public void setType(int type) {
		this.mType = type;
	}
	
}

/*
 * One sort option for stories: a sort value, normally DEFAULT, HOT or NEW, plus background and
 * text resource ids.
 */
package com.torbedor.iReader.nativeBookStore.model;

public class StorySortBean {


	public static final String DEFAULT = "default";
	public static final String HOT = "hot";
	public static final String NEW = "new";
	
	public int mBgRes;
	public String mValue;
	public int mTextRes;

	
	/**
	 * Arguments go in the order value, background resource, text resource.
	 */
	public StorySortBean(String value, int res, int textRes) {
		mValue = value;
		mBgRes = res;
		mTextRes = textRes;
	}
	
	
}

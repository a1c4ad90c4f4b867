/*
 * Store item that adds a list of tag entities, stored and returned as given.
 */
package com.torbedor.iReader.nativeBookStore.model;

import java.util.List;

public class TextAndImageBean extends BaseStoreItemBean {
	private List<BaseEntity> mTags;
	
	public List<BaseEntity> getTags() {
		return mTags;
	}
	
	public void setTags(List<BaseEntity> mTags) {
		this.mTags = mTags;
	}

}

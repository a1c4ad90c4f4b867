/*
 * A subject with banner URL, content, id, labels and title, built from one JSON object by
 * json2Obj. The id is stored in this class's own mID through the overridden getID and setID.
 */
package com.torbedor.iReader.nativeBookStore.model;

import org.json.JSONObject;

public class SubjectBean extends LoadMoreBean{

	private String mBannerUrl;
	private String mContent;
	private String mID;
	private String mLabels;
	private String mTitle;
	
	/**
	 * optString turns missing keys into empty strings, so no field of the returned bean is null;
	 * labels stay one unsplit string.
	 */
	public static SubjectBean json2Obj(JSONObject data){
		SubjectBean bean = new SubjectBean();
		bean.setBannerUrl(data.optString("banner_url"));
		bean.setContent(data.optString("content"));
		bean.setID(data.optString("id"));
		bean.setTitle(data.optString("title"));
		bean.setLabels(data.optString("labels"));
		return bean;
	}

	public String getBannerUrl() {
		return mBannerUrl;
	}

	public String getContent() {
		return mContent;
	}

	/**
	 * Overrides the inherited accessor so the id read and written is mID.
	 */
	@Override
	public String getID() {
		return mID;
	}

	public String getLabels() {
		return mLabels;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setBannerUrl(String bannerUrl) {
		this.mBannerUrl = bannerUrl;
	}

	public void setContent(String content) {
		this.mContent = content;
	}

	@Override
	public void setID(String iD) {
		this.mID = iD;
	}

	public void setLabels(String labels) {
		this.mLabels = labels;
	}

	public void setTitle(String title) {
		this.mTitle = title;
	}
	
	
	
}

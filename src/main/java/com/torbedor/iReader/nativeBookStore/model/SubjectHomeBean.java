/*
 * Home-page entry for a subject built by json2Obj. The JSON title may hold a title and a content
 * part separated by "##", and the optional "link" object supplies value and value type. Text and
 * title are set to the same string.
 */
package com.torbedor.iReader.nativeBookStore.model;

import org.json.JSONObject;

public class SubjectHomeBean extends LoadMoreBean {

	private String mContent;
	private String mTitle;

	public static SubjectHomeBean json2Obj(JSONObject chatStoryJson) {
		SubjectHomeBean bean = new SubjectHomeBean();
		String s = chatStoryJson.optString("title");
		// For "Summer##Best picks", ss is ["Summer", "Best picks"], giving title and text "Summer"
		// and content "Best picks"; any part after the second is dropped.
		String[] ss = s.split("##");
		if (ss.length > 1) {
			bean.setText(ss[0]);
			bean.setTitle(ss[0]);
			bean.setContent(ss[1]);
		} else {
			bean.setText(s);
			bean.setTitle(s);
		}
		bean.setImage(chatStoryJson.optString("banner_url"));
		JSONObject object = chatStoryJson.optJSONObject("link");
		// Without a "link" object, value and value type keep their defaults.
		if (object != null) {
			bean.setValue(object.optString("value"));
			bean.setValueType(object.optString("value_type"));
		}
		return bean;
	}

	public String getContent() {
		return mContent;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setContent(String content) {
		this.mContent = content;
	}

	public void setTitle(String title) {
		this.mTitle = title;
	}
	

}

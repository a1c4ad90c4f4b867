/*
 * Holds a store section with a custom name, a display-name flag and a list of items, where each
 * item is built from one JSON object by ItemEntity.parse. parse copies the item's strings with
 * optString and always attaches an Ext, so a parsed item never has a null Ext even when the JSON
 * has no "ext" object. The section and its items are linked only through setItems and
 * setParentBean, which callers must set themselves.
 */
package com.torbedor.iReader.nativeBookStore.model;

import java.util.List;

import org.json.JSONObject;

public class StoreSectionCustomPDBean extends BaseStoreItemBean {

	/**
	 * Kept as an int rather than a boolean, so callers of isDisplayName compare the number
	 * themselves.
	 */
	private int mIsDisplayName;
	private String mCustomName;
	public List<ItemEntity> mItems;
		
	public List<ItemEntity> getItems() {
		return mItems;
	}

	public String getName() {
		return mCustomName;
	}

	public int isDisplayName() {
		return mIsDisplayName;
	}

	public void setIsDisplayName(int displayName) {
		mIsDisplayName = displayName;
	}

	public void setItems(List<ItemEntity> items) {
		mItems = items;
	}

	public void setName(String name) {
		this.mCustomName = name;
	}
	
	public static class ItemEntity extends BaseEntity {
		private String mResId;
		private String mResType;
		private String mTitle;
		private Ext mExt;
		private StoreSectionCustomPDBean mParentBean;

		/**
		 * Missing string keys come back from optString as empty strings rather than null; text,
		 * image, value_type and value go through setters inherited from BaseEntity.
		 */
		public static ItemEntity parse(JSONObject itemCustomJSONObject) {
			ItemEntity entity = new ItemEntity();
			entity.setResId(itemCustomJSONObject.optString("res_id"));
			entity.setTitle(itemCustomJSONObject.optString("title"));
			entity.setText(itemCustomJSONObject.optString("text"));
			entity.setResType(itemCustomJSONObject.optString("res_type"));
			entity.setImage(itemCustomJSONObject.optString("image"));
			entity.setValueType(itemCustomJSONObject.optString("value_type"));
			entity.setValue(itemCustomJSONObject.optString("value"));
			JSONObject extJSONObject = itemCustomJSONObject.optJSONObject("ext");
			// Created before the null check so getExt stays non-null; when "ext" is absent its
			// description and view count stay null.
			Ext ext = new Ext();
			if (extJSONObject != null) {
				ext.setDescription(extJSONObject.optString("description"));
				ext.setViewNum(extJSONObject.optString("view_num"));
			}
			entity.setExt(ext);
			return entity;

		}

		public Ext getExt() {
			return mExt;
		}

		public String getResId() {
			return mResId;
		}

		public String getResType() {
			return mResType;
		}

		public String getTitle() {
			return mTitle;
		}

		public void setExt(Ext ext) {
			this.mExt = ext;
		}

		public void setParentBean(StoreSectionCustomPDBean parentBean) {
			this.mParentBean = parentBean;
		}

		public void setResId(String resId) {
			this.mResId = resId;
		}

		public void setResType(String type) {
			this.mResType = type;
		}

		public void setTitle(String title) {
			this.mTitle = title;
		}
	}
	
	/**
	 * Extra display data for one item, filled only from the item's "ext" object; view_num is kept
	 * as a string, not a number.
	 */
	public static class Ext{
		private String mDescription;
		private String mViewNum;
		
		public String getDescription() {
			return mDescription;
		}

		public String getViewNum() {
			return mViewNum;
		}

		public void setDescription(String description) {
			this.mDescription = description;
		}

		public void setViewNum(String viewNum) {
			this.mViewNum = viewNum;
		}

	}

}

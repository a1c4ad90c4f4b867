/*
 * Describes one tab along the top of the book store, filled from JSON by Gson through the
 * SerializedName annotations, with is_top read through BooleanTypeAdapter. The TYPE constants are
 * the values mType is compared against. Equality and hashing use mKey when it is non-null and fall
 * back to object identity otherwise, so two tabs with the same key count as one in sets and maps.
 */
package com.torbedor.iReader.nativeBookStore.model;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import adapter.BooleanTypeAdapter;

/**
 * 书城顶部Tab bean
 */
public class StoreTabBean implements Serializable, Comparable {
	private static final long serialVersionUID = 4298886927384830904L;
	/**
	 * Possible values of mType; the activity-subject tab uses a native URI rather than a plain
	 * word.
	 */
	public static final String TYPE_TAB_CATEGORY = "category"; // 分类tab
	public static final String TYPE_TAB_CHANNEL = "channel"; // 频道tab
	public static final String TYPE_TAB_STORY = "chatstory"; // 故事tab
	public static final String TYPE_TAB_SUBJECT = "native://activitylist"; // 活动专题tab
	public static final String TYPE_INNER = "inner"; // 包内默认Tab
	public static final String TYPE_FB_ADS = "fb_ads"; // fb广告
	public static final String TYPE_WEEK_UPDATE = "weekupdate"; // 每周更新

	@SerializedName(value = "name")
	private String mName; // 名称
	@SerializedName(value = "key")
	private String mKey;

	@SerializedName(value = "id")
	private String mId;

	@SerializedName(value = "type")
	private String mType = "";

	@SerializedName(value = "is_top")
	@JsonAdapter(value = BooleanTypeAdapter.class)
	private boolean mIsTop = false; // 是否置顶

	/**
	 * Neither flag has a SerializedName, so both keep their defaults (shown, not highlighted)
	 * unless set through the setters.
	 */
	private boolean mIsShow = true; // 是否显示
	private boolean mIsLight = false; // 是否高亮

	@SerializedName(value = "week_list")
	public ArrayList<WeekUpdateItem> mWeekList;
	@SerializedName(value = "ab_test_key")
	public String ab_test_key;
	@SerializedName(value = "ab_test_group_id")
	public String ab_test_group_id;

	public static class WeekUpdateItem implements Serializable {

		private static final long serialVersionUID = -4475677071049861333L;
		@SerializedName(value = "name")
		public String name;

		@SerializedName(value = "resources_id")
		public String resourcesId; // 资源ID

		@SerializedName(value = "is_selected")
		public boolean isSelected; // 是否选中
	}

	public String getId() {
		return mId;
	}

	public String getKey() {
		return mKey;
	}

	public String getName() {
		return mName;
	}

	public String getType() {
		return mType;
	}

	public boolean isLight() {
		return mIsLight;
	}

	public boolean isShow() {
		return mIsShow;
	}

	public boolean isTop() {
		return mIsTop;
	}

	public void setId(String id) {
		this.mId = id;
	}

	public void setIsLight(boolean isLight) {
		mIsLight = isLight;
	}

	public void setIsShow(boolean isShow) {
		mIsShow = isShow;
	}

	public void setIsTop(boolean isTop) {
		mIsTop = isTop;
	}

	public void setKey(String key) {
		this.mKey = key;
	}

	public void setName(String name) {
		this.mName = name;
	}

	public void setType(String type) {
		this.mType = type;
	}

	/**
	 * True only when the other object is a StoreTabBean with a non-null key equal to this key; a
	 * null key on the other side falls through to Object identity.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof StoreTabBean) {
			String otherKey = ((StoreTabBean) obj).mKey;
			if (otherKey != null) {
				return otherKey.equals(this.mKey);
			}
		}
		return super.equals(obj);
	}

	/**
	 * Matches equals: a non-null key hashes by its string, a null key by identity.
	 */
	@Override
	public int hashCode() {
		return mKey != null ? mKey.hashCode() : super.hashCode();
	}

	/**
	 * Every pair compares equal, so a stable sort leaves the tabs in their existing order.
	 */
	@Override
	public int compareTo(@NotNull Object o) {
		return 0;
	}
}

/*
 * Book entry in a store section. It is built from the section's top JSON and an item JSON on top
 * of BaseEntity's fields, and adds score, chapter count and ext data.
 */
package com.torbedor.iReader.nativeBookStore.model;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import ph.CartoonBookHelper;

import pm.StringUtil;

public class BookEntity extends BaseEntity {
	private float mScore;
	private int mChapterCount;
	private BookExt mExt;

	public String getBookID() {
		return mBookID;
	}

	public float getScore() {
		return mScore;
	}

	public void setBookID(String id) {
		mBookID = id;
	}

	public void setScore(float score) {
		mScore = score;
	}

	@Override
	public String getValueType() {
		return mValueType;
	}

	@NonNull
	public BookEntity build(String style, JSONObject topJson, JSONObject itemJson) throws Exception {
		// Rank id and name come from the section JSON, and the rest from the item; the book id is
		// then copied from value.
		mRankID = topJson.optString("id");
		mRankName = topJson.optString("name");
		mStyle = style;
		super.build(itemJson);
		setBookID(getValue());
		// The score is halved, so 9.0 gives 4.5. A missing score gives NaN from optDouble, and
		// halving leaves it NaN.
		setScore((float) (itemJson.optDouble("score") / 2));
		setChapterCount(itemJson.optInt("chapter_count"));
		// getJSONObject throws when "ext" is missing or is not an object, so build fails rather
		// than leaving ext null.
		JSONObject jsonObject = itemJson.getJSONObject("ext");
		setExt(BookExt.json2Obj(jsonObject));
		return this;
	}

	public int getChapterCount() {
		return mChapterCount;
	}

	public void setChapterCount(int chapterCount) {
		mChapterCount = chapterCount;
	}


	public BookExt getExt() {
		return mExt;
	}

	public void setExt(BookExt ext) {
		mExt = ext;
	}


	public boolean isCartoon() {
		return CartoonBookHelper.isCartoonBook(this);
	}

	/**
	 * 获取卡通书籍的体验页图片
	 * @return
	 */
	public String getCartoonImageUrl(){
		// Uses the ext cartoon URL when present, otherwise the entry's image.
		if (getExt() != null && StringUtil.isNotNullOrNullWord(getExt().getCartoonUrl())){
			return getExt().getCartoonUrl();
		}
		return getImage();
	}
}

/*
 * Display data for one story cover: an id, name, author, description, two image URLs, read, like,
 * comment and chapter counts, and a vote flag. Every field is set one by one through its setter;
 * there is no parsing or validation, so string fields stay null and counts stay 0 until set.
 */
package com.torbedor.iReader.nativeBookStore.model;

public class StoryCoverItemBean extends BasePageInfoBean {
	
	/**
	 * The id is kept as a string, so callers compare it with equals rather than by number.
	 */
	private String mID; 
	private String mName;
	private int mLikeNum;
	/**
	 * Two image sizes are kept; mNormalImageUrl and mSmallImageUrl are set separately and may
	 * differ or be null.
	 */
	private String mNormalImageUrl;
	private int mReadUV;
	private String mAuthor;
	private String mDes;
	private int mCommentNum;
	/**
	 * Whether the current user has voted; false until setIsVote is called.
	 */
	private boolean mIsVote;
	private String mSmallImageUrl;
	private int mChapterCount;
	
	public String getAuthor() {
		return mAuthor;
	}
	
	public int getChapterCount() {
		return mChapterCount;
	}
	
	public int getCommentNum() {
		return mCommentNum;
	}
	
	public String getDes() {
		return mDes;
	}
	
	public String getId() {
		return mID;
	}
	public int getLikeNum() {
		return mLikeNum;
	}
	
	public String getName() {
		return mName;
	}
	
	public String getNormalImageUrl() {
		return mNormalImageUrl;
	}
	
	public int getReadUV() {
		return mReadUV;
	}
	
	public String getSmallImageUrl() {
		return mSmallImageUrl;
	}
	
	public boolean isVote() {
		return mIsVote;
	}
	
	public void setAuthor(String author) {
		this.mAuthor = author;
	}
	
	/**
	 * The parameter shares the field's name, so "this." is what makes the assignment reach the
	 * field.
	 */
	public void setChapterCount(int mChapterCount) {
		this.mChapterCount = mChapterCount;
	}
	
	public void setCommentNum(int commentNum) {
		this.mCommentNum = commentNum;
	}
	
	public void setDes(String des) {
		this.mDes = des;
	}
	
	public void setId(String ID) {
		this.mID = ID;
	}
	public void setIsVote(boolean isVote) {
		this.mIsVote = isVote;
	}
	
	public void setLikeNum(int likeNum) {
		this.mLikeNum = likeNum;
	}
	
	public void setName(String name) {
		this.mName = name;
	}
	
	public void setNormalImageUrl(String normalImageUrl) {
		this.mNormalImageUrl = normalImageUrl;
	}
	
	public void setReadUV(int readUV) {
		this.mReadUV = readUV;
	}
	
	public void setSmallImageUrl(String smallImageUrl) {
		this.mSmallImageUrl = smallImageUrl;
	}
	
	
	

}

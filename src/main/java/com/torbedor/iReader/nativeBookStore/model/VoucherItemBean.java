/*
 * One voucher read from JSON by parse, with date strings, status, gift type, amount used and
 * coupon value. parse sets every field except mType, so a parsed voucher stays at 0, TYPE_NORMAL,
 * until setType is called. Missing numeric keys read as 0 and missing strings as empty strings.
 */
package com.torbedor.iReader.nativeBookStore.model;

import org.json.JSONObject;

public class VoucherItemBean {
	
	/**
	 * Values for mType, which only setType changes.
	 */
	public static final int TYPE_NORMAL = 0;
	public static final int TYPE_DATE = 1;
	
	private int mType;
	private int mGiftType;
	/**
	 * Held as a long, but parse fills it from optInt.
	 */
	private long mValue;
	private String mExpirationTime;
	/**
	 * Filled from the "gift_date" key, whose name differs from the field's.
	 */
	private String mAvailableDate;
	private int mUseStatus;
	private int mUseAmount;
	
	/**
	 * Each JSON key maps to one setter; the order of the calls does not matter because none
	 * depends on another.
	 */
	public static VoucherItemBean parse(JSONObject jsonObject){
		VoucherItemBean bean = new VoucherItemBean();
		bean.setAvailableDate(jsonObject.optString("gift_date"));
		bean.setExpirationTime(jsonObject.optString("expiration_time"));
		bean.setUseStatus(jsonObject.optInt("use_status"));
		bean.setGiftType(jsonObject.optInt("gift_type"));
		// The coupon value is read as an int and widened into the long field.
		bean.setValue(jsonObject.optInt("coupon"));
		bean.setUseAmount(jsonObject.optInt("use_amount"));
		return bean;
	}

	public String getAvailableDate() {
		return mAvailableDate;
	}

	public String getExpirationTime() {
		return mExpirationTime;
	}

	public int getGiftType() {
		return mGiftType;
	}

	public int getType() {
		return mType;
	}

	public int getUseAmount() {
		return mUseAmount;
	}

	public int getUseStatus() {
		return mUseStatus;
	}

	public long getValue() {
		return mValue;
	}

	public void setAvailableDate(String availableDate) {
		this.mAvailableDate = availableDate;
	}

	public void setExpirationTime(String expirationTime) {
		this.mExpirationTime = expirationTime;
	}

	public void setGiftType(int giftType) {
		this.mGiftType = giftType;
	}

	public void setType(int type) {
		this.mType = type;
	}

	public void setUseAmount(int useAmount) {
		this.mUseAmount = useAmount;
	}

	public void setUseStatus(int useStatus) {
		this.mUseStatus = useStatus;
	}

	public void setValue(long value) {
		this.mValue = value;
	}


}

/*
 * Store item that carries one VipInfo with membership level, expiry time, remaining days and
 * renewal settings. All values are stored as given; nothing here parses or checks them.
 */
package com.torbedor.iReader.nativeBookStore.model;

public class StoreVipItem extends BaseStoreItemBean{
	private VipInfo mVipInfo;
	
	public VipInfo getVipInfo() {
		return mVipInfo;
	}
	
	public void setVipInfo(VipInfo vipInfo) {
		this.mVipInfo = vipInfo;
	}
	
	
	public static class VipInfo{
		private int mLevel;
		/**
		 * Expiry and renew time stay strings and are never parsed here.
		 */
		private String mExpireAt;
		/**
		 * Nothing keeps this day count in line with mExpireAt; both are set separately.
		 */
		private int mRemaningDays;
		private boolean mIsRenewEnable;
		private String mRenewTime;
		
		public String getExpireAt() {
			return mExpireAt;
		}
		
		public int getLevel() {
			return mLevel;
		}
		
		public int getRemaningDays() {
			return mRemaningDays;
		}
		
		public String getRenewTime() {
			return mRenewTime;
		}
		
		public boolean isRenewEnable() {
			return mIsRenewEnable;
		}
		
		public void setExpireAt(String expireAt) {
			this.mExpireAt = expireAt;
		}
		
		public void setIsRenewEnable(boolean isRenewEnable) {
			this.mIsRenewEnable = isRenewEnable;
		}
		
		public void setLevel(int level) {
			this.mLevel = level;
		}
		
		public void setRemaningDays(int remaningDays) {
			this.mRemaningDays = remaningDays;
		}
		
		public void setRenewTime(String renewTime) {
			this.mRenewTime = renewTime;
		}
	}

}

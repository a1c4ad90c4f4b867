/*
 * Plain mutable holder for a user profile: each private field has one getter and one setter that
 * read or overwrite it directly. Nothing is validated and no field is linked to another, so fields
 * can be set in any order and unset ones keep Java's zero, null or false.
 */
package com.torbedor.iReader.persional.model;

import pg.UserInfo2;

public class PersionalBean {

    private String mCreateTime;
    private String mImageAvatar;
    /**
     * Phone is an int rather than a String like mMail, so it holds no leading zeros or formatting
     * and nothing above 2147483647.
     */
    private int mPhone;
    private String mMail;
    /**
     * mVouncherAmount and mRechargeVoucher are independent counts; neither setter touches the
     * other.
     */
    private int mVouncherAmount;
    private int mRechargeVoucher;
    private String mNick;
    private int mLevel;
    private String mStatus;

    private int mCoinAmount;
    private boolean mHasBindings;
    private int mRegType;
    private String mVersionId;
    /**
     * mCouponExpire and mRealCouponExpire are separate ints with separate setters; nothing here
     * derives one from the other or keeps them equal.
     */
    private int mCouponExpire;
    /**
     * Although deprecated, it is still read and written by getVipInfo and setVipInfo, and the
     * getter hands back the stored reference itself.
     */
    @Deprecated
    private UserInfo2 mVipInfo;

    private int mRealCouponExpire;

    public String getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(String createTime) {
        mCreateTime = createTime;
    }

    public String getImageAvatar() {
        return mImageAvatar;
    }

    public void setImageAvatar(String imageAvatar) {
        mImageAvatar = imageAvatar;
    }

    public int getPhone() {
        return mPhone;
    }

    public void setPhone(int phone) {
        mPhone = phone;
    }

    public String getMail() {
        return mMail;
    }

    public void setMail(String mail) {
        mMail = mail;
    }

    public int getVouncherAmount() {
        return mVouncherAmount;
    }

    public void setVouncherAmount(int vouncherAmount) {
        mVouncherAmount = vouncherAmount;
    }

    public int getRechargeVoucher() {
        return mRechargeVoucher;
    }

    public void setRechargeVoucher(int count) {
        mRechargeVoucher = count;
    }

    public String getNick() {
        return mNick;
    }

    public void setNick(String nick) {
        mNick = nick;
    }

    public int getLevel() {
        return mLevel;
    }

    public void setLevel(int level) {
        mLevel = level;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public int getCoinAmount() {
        return mCoinAmount;
    }

    public void setCoinAmount(int coinAmount) {
        mCoinAmount = coinAmount;
    }

    /**
     * The is prefix on HasBindings gives isHasBindings, which accessor-based bean tools read as
     * the property hasBindings.
     */
    public boolean isHasBindings() {
        return mHasBindings;
    }

    public void setHasBindings(boolean hasBindings) {
        mHasBindings = hasBindings;
    }

    public int getRegType() {
        return mRegType;
    }

    public void setRegType(int regType) {
        mRegType = regType;
    }

    public String getVersionId() {
        return mVersionId;
    }

    public void setVersionId(String versionId) {
        mVersionId = versionId;
    }

    public int getCouponExpire() {
        return mCouponExpire;
    }

    public void setCouponExpire(int couponExpire) {
        mCouponExpire = couponExpire;
    }

    public UserInfo2 getVipInfo() {
        return mVipInfo;
    }

    public void setVipInfo(UserInfo2 vipInfo) {
        mVipInfo = vipInfo;
    }

    public int getRealCouponExpire() {
        return mRealCouponExpire;
    }

    public void setRealCouponExpire(int realCouponExpire) {
        mRealCouponExpire = realCouponExpire;
    }
}

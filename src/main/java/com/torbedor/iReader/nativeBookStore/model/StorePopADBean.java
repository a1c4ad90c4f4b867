/*
 * Pop-up ad record with an image URL, a jump URL, a start time and an end time, all kept as
 * strings with plain getters and setters. Nothing here parses or compares the times. DATA holds
 * the fixed key "data".
 */
package com.torbedor.iReader.nativeBookStore.model;

public class StorePopADBean {

    public static final String DATA = "data";

    private String mImgUrl;
    private String mJumpUrl;
    private String mStartTime;
    private String mEndTime;


    public String getEndTime() {
        return mEndTime;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public String getJumpUrl() {
        return mJumpUrl;
    }

    public String getStartTime() {
        return mStartTime;
    }


    public void setEndTime(String endTime) {
        mEndTime = endTime;
    }


    public void setImgUrl(String imgUrl) {
        mImgUrl = imgUrl;
    }


    public void setJumpUrl(String jumpUrl) {
        mJumpUrl = jumpUrl;
    }


    public void setStartTime(String startTime) {
        mStartTime = startTime;
    }

}

/*
 * Weekly sign-in state parsed from a JSONObject by parase. It holds a signed flag, draw and resign
 * counts, today's date, optional ad info and one SignItemBean per week record. parase also derives
 * mSignedCount by counting records in state 1 or 4. The book item list is not filled by parase and
 * stays null until setSignBookItemBeans is called.
 */
package com.torbedor.iReader.nativeBookStore.model;

import com.torbedor.read.kt.model.AdInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SignBean {

    private int mDrawTimes;
    private boolean mIsSigned;
    private int mResignTimes;
    private String mToday;
    /**
     * Derived rather than read from JSON; parase sets it from the week records.
     */
    private int mSignedCount;
    private AdInfo mAdInfo;
    private List<SignItemBean> mItemBeans;
    private List<SignBookItemBean> mSignBookItemBeans;

    /**
     * Missing keys fall back to the opt defaults (false, 0 or an empty string), so only a
     * week_records entry that is not an object makes this throw. Example: states 1,2,4,0 give a
     * signed count of 2.
     */
    public static SignBean parase(JSONObject jsonObject) throws Exception {
        SignBean signBean = new SignBean();
        signBean.setIsSigned(jsonObject.optBoolean("is_signed"));
        signBean.setDrawTimes(jsonObject.optInt("draw_times"));
        signBean.setResignTimes(jsonObject.optInt("resign_times"));
        signBean.setToday(jsonObject.optString("today"));

        // mAdInfo stays null when ad_info is absent; when it is present, a missing is_show means
        // false.
        JSONObject adInfoJson = jsonObject.optJSONObject("ad_info");
        if (adInfoJson != null) {
            AdInfo adInfo = new AdInfo(adInfoJson.optBoolean("is_show",false));
            signBean.setAdInfo(adInfo);
        }

        int signedCount = 0;
        JSONArray array = jsonObject.optJSONArray("week_records");
        List<SignItemBean> list = new ArrayList<>();
        // Checking for null in the loop condition makes a missing week_records produce an empty
        // list instead of an exception.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject jsonItem = array.getJSONObject(i);
            SignItemBean item = new SignItemBean();
            item.setDate(jsonItem.optString("date"));
            int state = jsonItem.optInt("state");
            item.setState(state);
            // Only states 1 and 4 count toward signedCount; records in other states are stored but
            // not counted.
            if (item.getState() == 1 || item.getState() == 4) {
                signedCount++;
            }

            list.add(item);
        }
        signBean.setSignedCount(signedCount);
        signBean.setItemBeans(list);
        return signBean;
    }


    public int getDrawTimes() {
        return mDrawTimes;
    }

    public boolean isSigned() {
        return mIsSigned;
    }

    public int getResignTimes() {
        return mResignTimes;
    }

    public String getToday() {
        return mToday;
    }

    public List<SignItemBean> getItemBeans() {
        return mItemBeans;
    }


    public void setDrawTimes(int drawTimes) {
        mDrawTimes = drawTimes;
    }


    public void setIsSigned(boolean isSigned) {
        mIsSigned = isSigned;
    }


    public void setResignTimes(int resignTimes) {
        mResignTimes = resignTimes;
    }


    public void setToday(String today) {
        mToday = today;
    }


    public void setItemBeans(List<SignBean.SignItemBean> itemBeans) {
        mItemBeans = itemBeans;
    }


    /**
     * One day of the week record: its date string and numeric state as read by parase.
     */
    public static class SignItemBean {
        private String mDate;
        private int mState;

        public String getDate() {
            return mDate;
        }

        public int getState() {
            return mState;
        }


        public void setDate(String date) {
            mDate = date;
        }


        public void setState(int state) {
            mState = state;
        }

    }

    public List<SignBookItemBean> getSignBookItemBeans() {
        return mSignBookItemBeans;
    }

    public void setSignBookItemBeans(List<SignBookItemBean> signBookItemBeans) {
        mSignBookItemBeans = signBookItemBeans;
    }

    public int getSignedCount() {
        return mSignedCount;
    }

    public void setSignedCount(int signedCount) {
        this.mSignedCount = signedCount;
    }

    public AdInfo getAdInfo() {
        return mAdInfo;
    }

    public void setAdInfo(AdInfo mAdInfo) {
        this.mAdInfo = mAdInfo;
    }
}

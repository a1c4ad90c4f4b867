/*
 * Top-up offer list as deserialized, with helpers that pick an index into items and the first VIP
 * cashier entry. getDefaultIndex and getIndexGreaterThenPrice both scan items in order. RenewCoin
 * is a renewal entry whose string fields toChargeBean parses into a ChargeBean.
 */
package com.torbedor.iReader.nativeBookStore.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.torbedor.read.kt.model.VipItem;
import com.torbedor.read.kt.subscribe.model.VipProductCashier;
import com.torbedor.read.kt.subscribe.model.VipProductCashierList;
import com.torbedor.read.kt.topup.model.MaxDiscountBanner;

import java.util.ArrayList;

import pm.StringUtil;

@Keep
public class RechargeListBean {
    /**
     * Must be non-null before either index helper is called, since both read its size without a
     * check.
     */
    public ArrayList<ChargeBean> items;
    public ArrayList<RenewCoin> renewcoin_items;// 期望续费服务列表
    public VipProductCashierList vip_product_cashier_list;// VIP 收银台 信息
    @Deprecated
    public VipItem vip_items;
    public boolean is_recharge;
    public ActiveTime act_time;
    public MaxDiscountBanner maxDiscountBanner; //topup

    public class ActiveTime {
        public String act_start;// 活动开始时间


        public String act_end;// 活动结束时间


        public long count_down;// 倒计时
    }

    /**
     * Returns the first index whose mDefaultSelected is 1, or 0 when no item is flagged or the
     * list is empty. Example: flags 0,1,1 give 1, because the loop stops at the first match.
     */
    public int getDefaultIndex() {
        int index = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).mDefaultSelected == 1) {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * Returns the first index whose getTotalIconAndVoucher is strictly greater than price, and the
     * last index when none is. Example: totals 100,200,300 with price 200 give 2. Price 300 also
     * gives 2, through the fallback.
     */
    public int getIndexGreaterThenPrice(int price) {
        // Without this guard the fallback items.size() - 1 would return -1 on an empty list.
        if (items.size() < 1) {
            return 0;
        }
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getTotalIconAndVoucher() > price) {
                return i;
            }
        }
        return items.size() - 1;
    }


    /**
     * Returns the first cashier entry, or null when the wrapper is missing, its list is missing or
     * the list is empty.
     */
    public VipProductCashier getVipProductCashier() {
        if (vip_product_cashier_list != null && vip_product_cashier_list.getList() != null && vip_product_cashier_list.getList().size() > 0) {
            return vip_product_cashier_list.getList().get(0);
        }
        return null;
    }

    /**
     * Display unit for a currency plus an order value; toChargeBean reads only unit.
     */
    public class CurrencySymbol {
        public String unit;
        public int order;
    }

    @Deprecated
    public class RenewCoin {
        @SerializedName("content")
        public String mContent;
        @SerializedName("googleplay_feeid")
        public String mFeeID;
        @SerializedName("id")
        public String mID;
        @SerializedName("currency")
        public String mCurrency;
        @SerializedName("actual_dolar")
        public double mDoloar;
        @SerializedName("all_gift_amount")
        public String mVoucher;
        @SerializedName("everyday_gift_amount")
        public String mGiftVoucherPerDay;
        @SerializedName("actual_amount_show")
        public String mAmoutShow;
        @SerializedName("actual_amount")
        public String mAmount;
        @SerializedName("actual_coin")
        public String mCoin;
        @SerializedName("gift_days")
        public String mGiftDayNum;
        /**
         * Starts as "0"; toChargeBean parses it only when StringUtil.isNotNullOrNullWord accepts
         * it.
         */
        @SerializedName("is_recommend")
        public String mIsRecommend = "0";
        @SerializedName("order")
        public int mOrder;
        @SerializedName("currency_symbol")
        public CurrencySymbol mCurrencySymbol;

        /**
         * Copies the fields into a new ChargeBean with mRechargeType 1. mAmount is parsed as a
         * double, and mCoin, mVoucher and mIsRecommend as ints. All steps share one try block, so
         * the first failed parse (for example a null or non-numeric mCoin) stops the copy. Fields
         * after it keep their ChargeBean defaults, and the partly filled bean is still returned.
         */
        public ChargeBean toChargeBean() {
            ChargeBean mChargeBean = new ChargeBean();
            try {
                if (StringUtil.isNotNullOrNullWord(mIsRecommend))
                    mChargeBean.mIsRecommend = Integer.parseInt(mIsRecommend);
                mChargeBean.mContent = mContent;
                mChargeBean.mRechargeType = 1;
                mChargeBean.mAmoutShow = mAmoutShow;
                mChargeBean.mAmount = Double.parseDouble(mAmount);
                mChargeBean.mCoin = Integer.parseInt(mCoin);
                mChargeBean.mCurrency = mCurrency;
                mChargeBean.mFeeID = mFeeID;
                mChargeBean.mID = mID;
                mChargeBean.mDoloar = mDoloar;
                mChargeBean.mVoucher = Integer.parseInt(mVoucher);
                mChargeBean.mGiftDayNum = mGiftDayNum;
                mChargeBean.mGiftVoucherPerDay = mGiftVoucherPerDay;
                // The unit is copied only when a currency symbol object is present; otherwise
                // mCoinUnit keeps its ChargeBean default.
                if (mCurrencySymbol != null) {
                    mChargeBean.mCoinUnit = mCurrencySymbol.unit;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return mChargeBean;
        }
    }
}

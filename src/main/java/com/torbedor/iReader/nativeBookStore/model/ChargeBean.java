/*
 * Represents one recharge option, filled by Gson from server keys, that also serves as a
 * CashierItemType with type code 1. The methods derive the amounts shown to the user. getICoins
 * adds the first gift's coins to the base coins. getTotalIVouchers adds any top-up card vouchers
 * and, when NewUserRechargeManager.config is enabled, its bonus. getCanGetInfo and
 * getTopUpCardCheckTip turn these numbers into text through APP string resources. Several fields,
 * such as mCoinUnit, mContent, mRechargeType and mVipItem, have no SerializedName key.
 */
package com.torbedor.iReader.nativeBookStore.model;

import android.os.SystemClock;

import com.google.gson.annotations.SerializedName;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.VipItem;
import com.torbedor.read.kt.subscribe.model.CashierItemType;

import text.TextStyler;

import app.api.NewUserRechargeManager;

import java.io.Serializable;
import java.util.ArrayList;

public class ChargeBean implements Serializable, CashierItemType {
    private static final long serialVersionUID = 3859440991325386301L;

    @SerializedName("amount")
    public double mAmount;

    @SerializedName("amount_show")
    public String mAmoutShow;

    @SerializedName("base_amount_show")
    public String mBaseAmoutShow;

    @SerializedName("built_in_voucher_instance_id")
    public int mBuiltInVoucherInstanceID;

    @SerializedName("coin")
    public int mCoin;
    public String mCoinUnit;

    public String mContent;

    @SerializedName("corner")
    public String mCorner;

    @SerializedName("corner_content")
    public String mCornerContent;

    @SerializedName("corner_style")
    public String mCornerStyle;

    @SerializedName("countDown")
    public int mCountDown;

    @SerializedName("countDownKey")
    public String mCountDownKey;

    @SerializedName("countDownStatus")
    public int mCountDownStatus;

    @SerializedName("currency")
    public String mCurrency;

    @SerializedName("default_selected")
    public int mDefaultSelected;

    @SerializedName("display_voucher")
    public float mDisplayVoucher;

    /**
     * The key string must match the server JSON exactly for Gson to fill this field.
     */
    @SerializedName("dolar")
    public double mDoloar;

    @SerializedName("fee_id")
    public String mFeeID;

    /**
     * Stays null when the JSON has no "gifts" key, and getICoins guards against both null and an
     * empty list.
     */
    @SerializedName("gifts")
    public ArrayList<ChargeGift> mGifts;
    public String mGiftDayNum;
    public String mGiftVoucherPerDay;

    @SerializedName("id")
    public String mID;

    @SerializedName("is_recommend")
    public int mIsRecommend;
    public int mRechargeType;

    @SerializedName("trade_price")
    public float mTradePrice;

    @SerializedName("trade_price_currency")
    public String mTradePriceCurrency;
    /**
     * Set when the object is created, in milliseconds from SystemClock.elapsedRealtime, which
     * counts time since boot rather than wall-clock time.
     */
    public long mTimeTemp = SystemClock.elapsedRealtime();

    @SerializedName("user_voucher_id")
    public int mUseVoucherId;

    @SerializedName("user_voucher_price")
    public float mUseVoucherPrice;

    @SerializedName("voucher")
    public int mVoucher;

    @SerializedName("voucher_key")
    public String mVoucherKey;

    @SerializedName("voucher_price")
    public float mVoucherPrice;
    public VipItem mVipItem;

    public static class ChargeGift implements Serializable {
        private static final long serialVersionUID = 4384671708093135894L;

        @SerializedName("base_gift")
        public int mBaseGift;

        @SerializedName("coin")
        public int mCoin;

        @SerializedName("name")
        public String mName;

        @SerializedName("voucher")
        public int mVoucher;
    }

    /**
     * A null isTopupCardChecked throws on booleanValue. For example, with mDisplayVoucher 50.9,
     * mCoin 300, a first gift of 20 coins, mUseVoucherPrice 0.1 and no built-in voucher, a checked
     * card gives (int)(50 + 320 * 0.1) = 82. The new-user bonus is then added when it is enabled.
     */
    private int getTotalIVouchers(Boolean isTopupCardChecked) {
        int iVouchers = getIVouchers();
        if (isTopupCardChecked.booleanValue() && canUserTopUpCard()) {
            iVouchers = (int) (((float) iVouchers) + (((float) getICoins()) * this.mUseVoucherPrice));
        }
        // New-user recharge bonus is added on top when enabled
        NewUserRechargeManager.Config config = NewUserRechargeManager.config;
        return config.isEnabled() ? iVouchers + config.getBonus() : iVouchers;
    }

    /**
     * Both conditions must hold: the voucher price must be positive and there must be no built-in
     * voucher instance, meaning an id of 0 or below.
     */
    public boolean canUserTopUpCard() {
        return this.mUseVoucherPrice > 0.0f && this.mBuiltInVoucherInstanceID <= 0;
    }

    /**
     * For example, 320 coins and 82 total vouchers give "<label_total>: 320 <icoins> + 82
     * <voucher>", and the voucher part is left out when the total is 0 or less.
     */
    public CharSequence getCanGetInfo(Boolean checked) {
        StringBuilder sb = new StringBuilder();
        sb.append(APP.getString(R.string.label_total)).append(": ").append(getICoins()).append(" ").append(APP.getString(R.string.icoins));
        String info = sb.toString();
        int totalIVouchers = getTotalIVouchers(checked);
        if (totalIVouchers > 0) {
            info = info + " + " + totalIVouchers + " " + APP.getString(R.string.voucher);
        }
        return info;
    }

    /**
     * Only the first gift's coins are counted. For example, mCoin 300 with gifts of 20 and 50
     * coins gives 320.
     */
    public int getICoins() {
        int coins = this.mCoin;
        return (this.mGifts == null || this.mGifts.size() <= 0) ? coins : coins + this.mGifts.get(0).mCoin;
    }

    public int getIVouchers() {
        // The int cast truncates toward zero, so 12.7 becomes 12.
        return (int) this.mDisplayVoucher;
    }

    public CharSequence getTopUpCardCheckTip() {
        // The tip is built whenever the price is positive, even when a built-in voucher is
        // present. In that case getTopupCardIVouchers reports 0. A price of 0.1 is shown as 10
        // because of the multiplication by 100. The method returns null when the price is 0 or
        // less, so callers must handle null.
        if (this.mUseVoucherPrice > 0.0f) {
            return TextStyler.style(String.format(APP.getString(R.string.use_top_up_card_tip_in_read), new Object[]{Integer.valueOf((int) (this.mUseVoucherPrice * 100.0f)), Integer.valueOf(getTopupCardIVouchers())}));
        }
        return null;
    }

    public int getTopupCardIVouchers() {
        // For example, a price of 0.1 and 320 coins give 32, while the result is 0 whenever
        // canUserTopUpCard is false.
        return canUserTopUpCard() ? (int) (this.mUseVoucherPrice * ((float) getICoins())) : 0;
    }

    public int getTotalIconAndVoucher() {
        // Always counts the total as if the top-up card were checked, so the card vouchers are
        // included whenever canUserTopUpCard holds.
        return getTotalIVouchers(true) + getICoins();
    }

    public int getmCountDown() {
        return this.mCountDown;
    }

    public String getmCountDownKey() {
        return this.mCountDownKey;
    }

    public int getmCountDownStatus() {
        return this.mCountDownStatus;
    }

    @Override
    public String toString() {
        return "ChargeBean{mCurrency='" + this.mCurrency + '\'' + ", mFeeID='" + this.mFeeID + '\'' + ", mGifts=" + this.mGifts + ", mAmount=" + this.mAmount + ", mID='" + this.mID + '\'' + ", mVoucher=" + this.mVoucher + ", mDoloar=" + this.mDoloar + ", mCoin=" + this.mCoin + ", mCorner='" + this.mCorner + '\'' + ", mAmoutShow='" + this.mAmoutShow + '\'' + ", mBaseAmoutShow='" + this.mBaseAmoutShow + '\'' + ", mIsRecommend=" + this.mIsRecommend + ", mDefaultSelected=" + this.mDefaultSelected + ", mCornerStyle='" + this.mCornerStyle + '\'' + ", mCornerContent='" + this.mCornerContent + '\'' + ", mUseVoucherId=" + this.mUseVoucherId + ", mVoucherKey='" + this.mVoucherKey + '\'' + ", mUseVoucherPrice=" + this.mUseVoucherPrice + ", mVoucherPrice=" + this.mVoucherPrice + ", mDisplayVoucher=" + this.mDisplayVoucher + ", mBuiltInVoucherInstanceID=" + this.mBuiltInVoucherInstanceID + ", mTradePrice=" + this.mTradePrice + ", mTradePriceCurrency='" + this.mTradePriceCurrency + '\'' + ", mCountDown=" + this.mCountDown + ", mCountDownStatus=" + this.mCountDownStatus + ", mCountDownKey='" + this.mCountDownKey + '\'' + ", mRechargeType=" + this.mRechargeType + ", mGiftDayNum='" + this.mGiftDayNum + '\'' + ", mGiftVoucherPerDay='" + this.mGiftVoucherPerDay + '\'' + ", mCoinUnit='" + this.mCoinUnit + '\'' + ", mContent='" + this.mContent + '\'' + ", mVipItem=" + this.mVipItem + '}';
    }

    @Override
    public int getType() {
        // Returns the fixed code 1 that identifies this class under the CashierItemType contract.
        return 1;
    }
}

/*
 * Wraps a book's fee response: fee details, download info, vouchers and VIP state. Only the first
 * entry of voucher_list is ever used, and each coupon getter returns an empty string when the list
 * is null or empty. getRealPrice applies that voucher's discount. isFree and isNeedRecharge then
 * choose the purchase path from that price, the coin and voucher balances, and whether the app is
 * in VIP mode, and getLessBalance reports the shortfall.
 */
package com.torbedor.iReader.nativeBookStore.fee.bean;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.CouponBean;
import com.torbedor.read.kt.delayunlock.bean.DelayInfo;
import com.torbedor.read.kt.subscribe.model.VipInfoInRead;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

@Keep
public class FeeResultBean {
    // button_show字段的枚举值
    public static final int BUTTON_SHOW_TYPE_UNLIMITED_AD_UNLOCK = 1;
    public static final int BUTTON_SHOW_TYPE_AD_UNLOCK = 2;
    public static final int BUTTON_SHOW_TYPE_AD_UNLOCK_ES = 3;
    public static final int BUTTON_SHOW_TYPE_GIFT = 4;
    public static final int BUTTON_SHOW_TYPE_OTHER = 0;

    /**
     * This annotation has source retention, so it only lets lint check that button_show holds one
     * of these constants.
     */
    @IntDef({BUTTON_SHOW_TYPE_UNLIMITED_AD_UNLOCK
            , BUTTON_SHOW_TYPE_AD_UNLOCK, BUTTON_SHOW_TYPE_AD_UNLOCK_ES
            , BUTTON_SHOW_TYPE_GIFT, BUTTON_SHOW_TYPE_OTHER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ButtonShowTypes {
    }

    /**
     * 按钮样式
     */
    public @ButtonShowTypes
    int button_show = BUTTON_SHOW_TYPE_GIFT;
    public DownloadBookBean download_info;
    public ArrayList<CouponBean> voucher_list;
    public FeeInfoBean fee_info;
    public boolean is_download;
    public float max_recharge_discount;
    /**
     * Gson maps the JSON key vip_info onto this camel-case field, and delay_info is mapped the
     * same way below.
     */
    @SerializedName("vip_info")
    public VipInfoInRead vipInfo;
    @SerializedName("delay_info")
    public DelayInfo delayInfo;

    public String getCouponKey() {
        String couponKey = "";
        if (voucher_list != null && voucher_list.size() > 0) {
            couponKey = voucher_list.get(0).key;
        }
        return couponKey;
    }

    public String getCouponName() {
        String couponValidTime = "";
        if (voucher_list != null && voucher_list.size() > 0) {
            couponValidTime = voucher_list.get(0).voucherName;
        }
        return couponValidTime;
    }

    public String getCouponText() {
        String couponText = "";
        if (voucher_list != null && voucher_list.size() > 0) {
            couponText = voucher_list.get(0).getDiscountText();
        }
        return couponText;
    }

    /**
     * Returns 0 unless a recharge is needed. Otherwise it returns fee_info.price minus the coin
     * balance, also minus the voucher balance when vouchers are allowed: price 100, coins 30 and
     * vouchers 20 give 50. It starts from fee_info.price, not from getRealPrice.
     */
    public int getLessBalance() {
        int price = 0;
        if (isNeedRecharge()) {
            if (fee_info.is_vouchers_allowed) {
                price = fee_info.price - (fee_info.coin_balance + fee_info.vouchers_balance);
            } else {
                price = fee_info.price - fee_info.coin_balance;
            }
        }
        return price;
    }

    /**
     * Multiplies by the first voucher's discount, truncates to int, then rounds down to a multiple
     * of 6: price 100 and discount 0.8 give 80, then 80 - 80 % 6 = 78. With no voucher the result
     * is fee_info.price, and it is 0 when fee_info is null.
     */
    public int getRealPrice() {
        int result = 0;
        if (fee_info == null) {
            return result;
        }
        if (voucher_list != null && voucher_list.size() > 0) {
            float discount = voucher_list.get(0).discount;
            result = (int) (fee_info.price * discount);
            result = result - result % 6;
        } else {
            result = fee_info.price;
        }
        return result;
    }

    /**
     * True when the book is already downloaded, when the price is zero or below outside VIP mode,
     * or when the VIP status is 1 in VIP mode.
     */
    public boolean isFree() {
        return is_download || (fee_info != null && fee_info.price <= 0 && !APP.isVipMode())
                || (APP.isVipMode() && vipInfo != null && vipInfo.getVipStatus() == 1);
    }

    /**
     * In VIP mode only the VIP status counts. Otherwise the voucher-discounted price is compared
     * with the coins, plus vouchers when allowed: real price 78, coins 50 and vouchers 30 give 78
     * > 80, which is false.
     */
    public boolean isNeedRecharge() {
        if (APP.isVipMode()) {
            return vipInfo.getVipStatus() != 1;
        } else {
            if (this.fee_info == null) {
                return false;
            } else if (isFree()) {
                return false;
            } else {
                int realPrice = getRealPrice();
                if (this.fee_info.is_vouchers_allowed) {
                    return realPrice > this.fee_info.coin_balance + this.fee_info.vouchers_balance;
                } else {
                    return realPrice > this.fee_info.coin_balance;
                }
            }
        }

    }
}

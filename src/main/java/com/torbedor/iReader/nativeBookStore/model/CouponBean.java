/*
 * Describes one coupon: its status, validity times, discount, how it was granted and what it may
 * be used on, plus a load status and selection flag for list display. getDiscountText turns the
 * stored discount into a label whose form depends on a boolean resource, and compareTo orders
 * coupons by discount alone. Being Serializable and @Keep lets it be passed in intents and keep
 * its field names under shrinking.
 */
package com.torbedor.iReader.nativeBookStore.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import java.io.Serializable;
import java.text.DecimalFormat;

@Keep
public class CouponBean implements LoadMoreStatusBean, Comparable<CouponBean>, Serializable {

    public static final int TYPE_UNUSED = 0;//未使用
    public static final int TYPE_USED = 1;//已使用
    public static final int TYPE_EXPIRED = 2;//已过期

    //优惠券限制类型
    public static final int LIMIT_TYPE_BOOK = 1;  //优惠券只能本书使用
    public static final int LIMIT_TYPE_CATEGORY = 2;  //优惠券只能本类别使用

    public int status;
    public String expireTime;
    public String voucherDesc;
    /**
     * Used in both forms of getDiscountText, and the only field compareTo looks at.
     */
    public float discount;  //discount  对应的是达到力度
    public String voucherName;
    public String grantTime;
    public int grantType;//优惠券领取方式
    public String key;
    public String useTime;
    public int position;
    public String userName;
    public String origin;

    /**
     * Starting load status for list display, changed via setLoadStatus.
     */
    private int mLoadStatus = 2;
    public boolean isSelected;
    public int originId;
    public int voucherLimitType;//优惠券限额索引，0不限，1为特定书id，2为书籍分类
    public String voucherLimitValue;//优惠券限额索引

    /**
     * 根据资源配置显示折扣情况
     */
    public String getDiscountText() {
        // Spaces are stripped from the resource text before it is appended to the number.
        String discountText = APP.getString(R.string.fee_discount).replace(" ", "");
        // The pattern "###" prints a whole number with no decimals, so small float errors round
        // away.
        DecimalFormat df = new DecimalFormat("###");
        if (APP.getResources().getBoolean(R.bool.is_china_discount)) {
            // Here discount is treated as tenths: 0.8 gives 8 followed by the label.
            return df.format(discount * 10.0f) + discountText;
        } else {
            // Here discount is treated as the fraction kept: 0.8 gives (1 - 0.8) * 100, which is
            // about 19.999998 in float and is printed as 20.
            return df.format((1.0f - discount) * 100.0f) + discountText;
        }

    }

    @Override
    public int getLoadStatus() {
        return mLoadStatus;
    }

    @Override
    public void setLoadStatus(int loadStatus) {
        mLoadStatus = loadStatus;
    }

    @Override
    public String toString() {
        return "CouponBean{" +
                "expireTime='" + expireTime + '\'' +
                '}';
    }

    /**
     * Orders by discount ascending, so a sort puts the smallest discount first; coupons with equal
     * discount compare as 0 whatever their other fields.
     */
    @Override
    public int compareTo(@NonNull CouponBean o) {

        if (discount == o.discount) {
            return 0;
        } else if (discount > o.discount) {
            return 1;
        } else {
            return -1;
        }
    }
}

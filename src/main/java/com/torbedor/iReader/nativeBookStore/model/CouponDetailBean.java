/*
 * Serializable list of coupon details, mapped from the coupon_details key.
 */
package com.torbedor.iReader.nativeBookStore.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class CouponDetailBean implements Serializable {

    private static final long serialVersionUID = -157009430907624330L;

    public List<CouponBean> coupon_details;
}

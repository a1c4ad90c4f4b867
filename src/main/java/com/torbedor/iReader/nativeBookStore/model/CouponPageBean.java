/*
 * Serializable page of coupons: the items in data together with page information in page.
 */
package com.torbedor.iReader.nativeBookStore.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class CouponPageBean implements Serializable {

    private static final long serialVersionUID = -2010840777493372912L;

    public List<CouponBean> data;
    public PageInfoBean page;
}

/*
 * Wraps a SignTotal as a store item so a sign-in entry can sit in a list of store items. build
 * fills the inherited rank and style fields with fixed values and records the data position; the
 * other methods are plain accessors.
 */
package com.torbedor.iReader.nativeBookStore.model;

import com.torbedor.read.kt.model.SignTotal;

public class NewUserSignBean extends BaseStoreItemBean {
    public static final String DATA = "NewUserSignBean";

    private String id;
    private String name;
    private SignTotal signTotal;

    /**
     * position goes into mDataPosition. The id, name, rank id and rank name all get the
     * placeholder "none". The rank type, rank style and style all get "signIn".
     */
    public static NewUserSignBean build(SignTotal signTotal, int position) {
        NewUserSignBean bean = new NewUserSignBean();
        bean.setId("none");
        bean.setName("none");
        bean.setSignTotal(signTotal);

        bean.mRankID = "none";
        bean.mRankName = "none";
        bean.mRankType = "signIn";
        bean.mRankStyle = "signIn";
        bean.mStyle = "signIn";
        bean.mDataPosition = position;
        return bean;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public SignTotal getSignTotal() {
        return signTotal;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSignTotal(SignTotal signTotal) {
        this.signTotal = signTotal;
    }
}

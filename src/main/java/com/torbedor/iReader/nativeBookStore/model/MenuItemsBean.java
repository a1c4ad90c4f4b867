/*
 * Store item for a menu block: an optional bar bean plus a label list that starts empty instead of
 * null.
 */
package com.torbedor.iReader.nativeBookStore.model;

import java.util.ArrayList;

public class MenuItemsBean extends BaseStoreItemBean {
    public StoreItemBarBean mBarBean;
    public ArrayList<BaseEntity> mLabels = new ArrayList<>();
}

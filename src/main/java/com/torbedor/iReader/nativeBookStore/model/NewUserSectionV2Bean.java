/*
 * Store item holding an id, a name, a bar bean and a list of NewUserSection entries. The fields
 * are set and read through plain getters and setters. DATA is a fixed string key for this kind of
 * item.
 */
package com.torbedor.iReader.nativeBookStore.model;

import java.util.List;

public class NewUserSectionV2Bean extends BaseStoreItemBean {
    public static final String DATA = "NewUserBeanV2";

    private String id;
    private String name;
    /**
     * Public and without accessors, unlike the other fields, so whatever builds the item assigns
     * it directly.
     */
    public StoreItemBarBean mBarBean;
    /**
     * Null until setNewUserSectionV2 is called; the getter returns the stored list itself.
     */
    private List<NewUserSection> newUserSectionV2;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<NewUserSection> getNewUserSectionV2() {
        return newUserSectionV2;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewUserSectionV2(List<NewUserSection> newUserSectionV2) {
        this.newUserSectionV2 = newUserSectionV2;
    }

}

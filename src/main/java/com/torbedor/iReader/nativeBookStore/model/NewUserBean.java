/*
 * Store item for a new-user section: an id, a title and a list of NewUserSection entries, all set
 * through setters; DATA is a fixed key string.
 */
package com.torbedor.iReader.nativeBookStore.model;

import java.util.List;

public class NewUserBean extends BaseStoreItemBean {
    public static final String DATA = "NewUserBean";
    private String id;  //id
    private String name; //标题
    private List<NewUserSection> newUserSection;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<NewUserSection> getNewUserSection() {
        return newUserSection;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewUserSection(List<NewUserSection> newUserSection) {
        this.newUserSection = newUserSection;
    }
}

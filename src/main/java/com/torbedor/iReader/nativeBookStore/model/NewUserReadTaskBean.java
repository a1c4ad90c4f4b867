/*
 * Wraps a ReadTaskList as a store list item so a read-task block can sit among other store items.
 * build fills the inherited rank and style fields with fixed markers: "none" for ids and names and
 * "readTask" for type and style. It also records the item's position in the page data.
 */
package com.torbedor.iReader.nativeBookStore.model;

import com.torbedor.read.kt.opt.readtime.ReadTaskList;

public class NewUserReadTaskBean extends BaseStoreItemBean {
    public static final String DATA = "NewUserReadTaskBean";
    private ReadTaskList readTaskList;
    private String id;  //id
    private String name; //title

    /**
     * Every item built here has the same id, name and markers, so only readTaskList and position
     * tell two of them apart.
     */
    public static NewUserReadTaskBean build(ReadTaskList readTaskList, int position) {
        NewUserReadTaskBean bean = new NewUserReadTaskBean();
        bean.setId("none");
        bean.setName("none");
        bean.setReadTaskList(readTaskList);
        bean.mRankID = "none";
        bean.mRankName = "none";
        bean.mRankType = "readTask";
        bean.mRankStyle = "readTask";
        bean.mStyle = "readTask";
        // Stores the caller's index so the item knows where it sits in the page data.
        bean.mDataPosition = position;
        return bean;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ReadTaskList getReadTaskList() {
        return readTaskList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReadTaskList(ReadTaskList readTaskList) {
        this.readTaskList = readTaskList;
    }
}

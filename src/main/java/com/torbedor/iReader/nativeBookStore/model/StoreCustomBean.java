/*
 * Custom store section holding a name, a name display flag and a list of ItemEntity entries. Each
 * ItemEntity extends BaseEntity with an optional description read from the ext JSON object. It
 * also keeps a link back to its parent bean, which is set from outside.
 */
package com.torbedor.iReader.nativeBookStore.model;

import java.util.List;

import org.json.JSONObject;

public class StoreCustomBean extends BaseStoreItemBean {
    public List<ItemEntity> mItems;
    private String mCustomName;
    private int mIsDisplayName;//0:没有， 1：有

    public List<ItemEntity> getItems() {
        return mItems;
    }

    public void setItems(List<ItemEntity> items) {
        mItems = items;
    }

    public String getName() {
        return mCustomName;
    }

    public void setName(String name) {
        this.mCustomName = name;
    }

    /**
     * Returns the raw int flag (0 or 1, per the field note), not a boolean.
     */
    public int isDisplayName() {
        return mIsDisplayName;
    }

    public void setIsDisplayName(int isDisplayName) {
        this.mIsDisplayName = isDisplayName;
    }

    public static class ItemEntity extends BaseEntity {
        private BookExt ext;
        /**
         * build does not set this; callers link each item to its section through setParentBean.
         */
        private StoreCustomBean mParentBean;

        @Override
        public BaseEntity build(JSONObject jsonObject) {
            super.build(jsonObject);
            JSONObject extJson = jsonObject.optJSONObject("ext");
            if (extJson != null) {
                BookExt bookExt = new BookExt();
                bookExt.setDescription(extJson.optString("description"));
                this.setExt(bookExt);
            }
            return this;
        }

        public BookExt getExt() {
            return ext;
        }

        public void setExt(BookExt ext) {
            this.ext = ext;
        }

        public StoreCustomBean getParentBean() {
            return mParentBean;
        }

        public void setParentBean(StoreCustomBean parentBean) {
            this.mParentBean = parentBean;
        }
    }
}

package com.torbedor.iReader.ui.extension.pop.item;

import android.view.View;

/**
 * One entry of a pop-up or bottom menu: its text, icon and id.
 */
public class MenuItem {

    public String mName;

    public int mImageId;

    public int mId;

    /** Visibility of the divider under the entry. */
    public int mVISIBLE = View.VISIBLE;

    public boolean mEnable = true;

    public MenuItem(String name, int imageId, int id) {
        mName = name;
        mImageId = imageId;
        mId = id;
    }
}

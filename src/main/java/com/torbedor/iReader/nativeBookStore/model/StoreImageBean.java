/*
 * Image entry that feeds BannerLayout: getUrl and getImageUrl both return the inherited mImage,
 * and setImageUrl writes it.
 */
package com.torbedor.iReader.nativeBookStore.model;

import com.torbedor.iReader.nativeBookStore.ui.view.BannerLayout;

/**
 * 图片Item
 */
public class StoreImageBean extends BaseEntity implements BannerLayout.BannerItem {
     
    @Override
    public String getUrl() {
        return this.mImage;
    }
     
    public String getImageUrl() {
        return mImage;
    }
     
    public void setImageUrl(String imageUrl) {
        this.mImage = imageUrl;
    }
     
}

/*
 * A serializable item for the feedback picture grid. feedbackType tells the add-picture entry
 * apart from a shown picture, and each picture carries an image path and an image URL through
 * plain accessors.
 */
package com.torbedor.iReader.feedback.model;

import java.io.Serializable;

/**
 * 用于展示在反馈页面的 item, 用来区分展示：【添加图片】的导航按钮    OR    【展示图片】
 */
public class FeedbackPictureBean implements Serializable {

    /**
     * Kept fixed so that serialized instances stay readable after the class changes.
     */
    private static final long serialVersionUID = 4160249045015533203L;

    /** 图片类型： 添加图片选项 */
    public static final int TYPE_ADD_PICTURE = 0;
    /** 图片类型： 具体图片 */
    public static final int TYPE_PICTURE = 1;


    public String getImagePath() {
        return imagePath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    private String imagePath;

    private String imageUrl;
    /** 图片类型 */
    public int feedbackType = TYPE_PICTURE;

}

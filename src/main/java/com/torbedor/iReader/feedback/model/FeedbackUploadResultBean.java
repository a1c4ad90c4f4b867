package com.torbedor.iReader.feedback.model;

import java.io.Serializable;

/**
 * Answer to an image upload: the address the picture is served from.
 */
public class FeedbackUploadResultBean implements Serializable {
    public String image_url;
}

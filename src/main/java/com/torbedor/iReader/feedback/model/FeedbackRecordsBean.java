package com.torbedor.iReader.feedback.model;

import com.torbedor.iReader.nativeBookStore.model.PageInfoBean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the user's earlier feedback.
 */
public class FeedbackRecordsBean implements Serializable {
    public List<FeedbackItemBean> data;
    public PageInfoBean page;
}

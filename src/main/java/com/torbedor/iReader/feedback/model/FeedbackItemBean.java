package com.torbedor.iReader.feedback.model;

import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;

import java.util.List;

/**
 * One feedback thread, as /helpcenter/feedback/list and /helpcenter/feedback/info return it: the
 * first message, its date, and the conversation in reply_list.
 */
public class FeedbackItemBean extends LoadMoreBean {
    public int fb_id;
    public String content;
    public String create_date;
    public int status;
    public List<FeedbackReplyItemBean> reply_list;
}

package com.torbedor.iReader.feedback.model;

import java.io.Serializable;
import java.util.List;

/**
 * One message of a feedback thread: type 0 is the user's, any other type the app's reply.
 */
public class FeedbackReplyItemBean implements Serializable {
    public int type;
    public String content;
    public String create_time;
    public List<String> pic_list;
}

/*
 * Builds one row of the feedback reply list. Each static factory creates a fresh item, sets type
 * to one of the five TYPE_ constants, and fills only the field that type reads, plus createTime.
 * getHtmlSpanContent turns content into styled text once and caches it, replacing each link span
 * with InnerWebURLSpan so taps go through that span's own click handling.
 */
package com.torbedor.iReader.feedback.model;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;

import com.torbedor.iReader.feedback.util.InnerWebURLSpan;
import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;
import com.torbedor.iReader.tools.LOG;

/**
 * 回复 recyclerView 的适配实体
 */
public class FeedbackReplyTypeBean extends LoadMoreBean {

    /**
     * {@link #content} 为用户的文本
     */
    public static final int TYPE_USER_TEXT = 0;
    /**
     * {@link #content} 为应用商回复的文本
     */
    public static final int TYPE_APP_TEXT = 1;
    /**
     * {@link #photoUrl} 为用户照片
     */
    public static final int TYPE_USER_PHOTO = 2;
    /**
     * {@link #photoUrl} 为应用商照片
     */
    public static final int TYPE_APP_PHOTO = 3;
    /**
     * {@link #createTime} 为提交或者应用商回复的时间
     */
    public static final int TYPE_REPLY_TIME = 4;

    /**
     * One of the TYPE_ constants above. Nothing here checks it, so an item built without a factory
     * keeps 0, which is TYPE_USER_TEXT.
     */
    public int type;

    public String content;
    public String photoUrl;
    public String createTime;

    /**
     * Parsed form of content, cached by getHtmlSpanContent. It stays null until the first parse.
     */
    private Spanned mHtmlSpanContent;

    /**
     * 文本类型
     */
    public static FeedbackReplyTypeBean createUserTextItem(String content, String createTime) {
        FeedbackReplyTypeBean replyTextBean = new FeedbackReplyTypeBean();
        replyTextBean.type = TYPE_USER_TEXT;
        replyTextBean.content = content;
        replyTextBean.createTime = createTime;
        return replyTextBean;
    }

    public static FeedbackReplyTypeBean createAppTextItem(String content, String createTime) {
        FeedbackReplyTypeBean replyTextBean = new FeedbackReplyTypeBean();
        replyTextBean.type = TYPE_APP_TEXT;
        replyTextBean.content = content;
        replyTextBean.createTime = createTime;
        return replyTextBean;
    }

    /**
     * 图片
     */
    public static FeedbackReplyTypeBean createUserPhotoItem(String photoUrl, String createTime) {
        FeedbackReplyTypeBean replyTextBean = new FeedbackReplyTypeBean();
        replyTextBean.type = TYPE_USER_PHOTO;
        replyTextBean.photoUrl = photoUrl;
        replyTextBean.createTime = createTime;
        return replyTextBean;
    }

    public static FeedbackReplyTypeBean createAppPhotoItem(String photoUrl, String createTime) {
        FeedbackReplyTypeBean replyTextBean = new FeedbackReplyTypeBean();
        replyTextBean.type = TYPE_APP_PHOTO;
        replyTextBean.photoUrl = photoUrl;
        replyTextBean.createTime = createTime;
        return replyTextBean;
    }

    /**
     * 时间
     */
    public static FeedbackReplyTypeBean createTimeItem(String createTime) {
        FeedbackReplyTypeBean replyTextBean = new FeedbackReplyTypeBean();
        replyTextBean.type = TYPE_REPLY_TIME;
        replyTextBean.createTime = createTime;
        return replyTextBean;
    }

    /**
     * Returns the cached spans when present. A parse that yields empty text is not reused, so it
     * is parsed again on the next call.
     */
    public CharSequence getHtmlSpanContent(){
        if (!TextUtils.isEmpty(mHtmlSpanContent)) {
            return mHtmlSpanContent;
        }

        if (!TextUtils.isEmpty(content)) {
            try {
                mHtmlSpanContent = Html.fromHtml(content);

                URLSpan[] urlSpans = mHtmlSpanContent.getSpans(0, mHtmlSpanContent.length(), URLSpan.class);
                // Spans can only be swapped when fromHtml returned a SpannableStringBuilder.
                // Otherwise the original URLSpan objects stay in place.
                if (mHtmlSpanContent instanceof SpannableStringBuilder) {
                    if (urlSpans != null && urlSpans.length > 0) {
                        for (URLSpan urlSpan : urlSpans) {
                            // Start and end are read before removeSpan, since a removed span no
                            // longer has a position. The new span covers the same range with the
                            // same URL.
                            int start = mHtmlSpanContent.getSpanStart(urlSpan);
                            int end = mHtmlSpanContent.getSpanEnd(urlSpan);
                            InnerWebURLSpan innerWebURLSpan = new InnerWebURLSpan(urlSpan.getURL());
                            ((SpannableStringBuilder) mHtmlSpanContent).removeSpan(urlSpan);
                            ((SpannableStringBuilder) mHtmlSpanContent).setSpan(innerWebURLSpan, start, end, 33);
                        }
                    }
                }

                return mHtmlSpanContent;
            } catch (Exception e) {
                // A parse failure is only logged, and control falls through to return the raw
                // content string.
                LOG.E("forHtml", e.getMessage());
            }
        }

        // Reached when content is empty or null, or when parsing threw, so callers get content
        // unchanged, which may be null.
        return content;
    }
}

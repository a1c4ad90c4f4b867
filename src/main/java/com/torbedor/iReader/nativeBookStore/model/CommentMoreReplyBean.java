package com.torbedor.iReader.nativeBookStore.model;

/**
 * The "more replies" row under a comment: which page of replies to fetch next for the comment
 * parentId, the page size, the page count, and whether that page is being fetched.
 */
public class CommentMoreReplyBean {
    public String parentId;
    public int page;
    public int pageSize;
    public int pageCount;
    public boolean isLoadingMore;

    /** Back to the state after the first page: the next fetch is page 2, none running. */
    public void resetMoreReply() {
        page = 2;
        isLoadingMore = false;
    }
}

/*
 * Carries the arguments for downloading a book: id, free-read flag, chapter, the auto-buy value,
 * full name, fee unit and whether to add the book to the bookshelf.
 */
package com.torbedor.iReader.nativeBookStore.model;

public class BookDownloadBean {
    public String mBookId;
    //上层已经判断，是否可免费阅读
    public boolean mIsFreeRead;
    public int mChapterId;
    //是否自动购买
    public int mBookType;
    public String mFullName;
    public int mFeeUnit;//阅点类型：0-robin 1-阅点 2-RMB 3-coin(百阅)
    public boolean mIsAddBookShelf;

    public BookDownloadBean(String bookID, boolean isFreeRead, int chapterID, int isAutoBuy, String fullName, int feeUnit, boolean isAddBookshelf) {
        this.mBookId = bookID;
        this.mIsFreeRead = isFreeRead;
        this.mChapterId = chapterID;
        // The isAutoBuy argument is stored in mBookType.
        this.mBookType = isAutoBuy;
        this.mFullName = fullName;
        this.mFeeUnit = feeUnit;
        this.mIsAddBookShelf = isAddBookshelf;
    }

    /**
     * Leaves mIsAddBookShelf at its default of false.
     */
    public BookDownloadBean(String bookID, boolean isFreeRead, int chapterID, int isAutoBuy, String fullName, int feeUnit) {
        this.mBookId = bookID;
        this.mIsFreeRead = isFreeRead;
        this.mChapterId = chapterID;
        this.mBookType = isAutoBuy;
        this.mFullName = fullName;
        this.mFeeUnit = feeUnit;
    }
}

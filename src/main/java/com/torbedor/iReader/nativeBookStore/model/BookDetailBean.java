/*
 * Book detail model read by Gson. Annotated fields map to snake-case JSON keys such as "full_name"
 * and "chapter_count". Fields without an annotation, such as the comment paging fields, are looked
 * up by field name under Gson's naming policy. Nested arrays hold author, tag and preview entries
 * as inner classes, and toString lists every field, printing arrays element by element.
 */
package com.torbedor.iReader.nativeBookStore.model;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

/**
 * 获取书籍详情数据
 */
public class BookDetailBean {
    //--------------------bookDetailActivity inner use below----------------------------------------------------------------
    public  int  mCommentsPageRecordCount;//评论书籍总条数
    public  int  mCommentsPageCurrentSize;//当前页评论书籍的总数
    public  int  mCommentsPageCurrentPage;//当前页码
    public  int  mCommentsPageCount;//评论书籍的总页数
    public CommentBean[] mComments;//书籍评论数组集合
	@SerializedName("cover")
    public       String  mCover;
	@SerializedName("full_name")
	public       String  mFullName;
	@SerializedName("name")
	public       String  mName;
    @SerializedName("put_away_date")
    public       String  mPutAwayDate;//上架日期
    @SerializedName("is_vouchers")
    public       int     mIsVouchers;
    public       int     mVipPrice;
    public       int     corner;//角标
    @SerializedName("copyright_code")
    public       String  mCopyrightCode;//null， CC0，CC BY-NC-SA
    @SerializedName("last_chapter_time")
    public       String  mLastChapterTime;
    /**
     * The id is read as a String here, whereas BaseEntity.build reads "id" as an int and converts
     * it.
     */
    @SerializedName("id")
    public       String  mId;//id
    @SerializedName("pub_price_unit")
    public       String  mPubPriceUnit;
    /**
     * The promotion and free window bounds are kept as raw strings; nothing here parses or
     * compares them.
     */
    public       String  mPromoStartTime;
    public       String  mPromoEndTime;
    public       String  mFreeStartTime;
    public       String  mFreeEndTime;
    public       boolean originalFlag;//是否为原创书籍标志位 true为原创
    @SerializedName("chapter_begin")
    public       int     mChapterBegin;// 阅读开始的章节id,得到该字段时，一般代表前面的章节已购买
    @SerializedName("chapter_count")
    public       int     mChapterCount;
    public       String  mAuthor;//作者
    @SerializedName("tags")
	public       TagItem[]    mTagArray;//书籍标签数组
	/**
	 * Plain strings kept apart from mTagArray, which is the field Gson fills from "tags".
	 */
	public       String[]     mTags;//书籍标签
    @SerializedName("price")
    public       double       mPrice;
 	@SerializedName("base_price")
	public       int          mBasePrice;//书籍原价格
    @SerializedName("porn")
    public       int      mPorn;
	@SerializedName("publisher")
	public       String   mPublisher;//书籍出版商
 	@SerializedName("word_count")
	public       int      mWordCount;//书籍字数
 	@SerializedName("area")
	public       String[] mArea;//书籍地域
 	@SerializedName("description")
	public       String   mDescription;//书的描述
 	@SerializedName("chapter_price_unit")
	public       double   mChapterPriceUnit;
    @SerializedName("fee_unit")
    public       int      mFeeUnit; //0-robin 1-阅点 2-RMB 3-coin(百阅)
    @SerializedName("is_complete")
    public       boolean  mIsComplete;//书籍是否全本，true为全本
    @SerializedName("score")
    public       float    mScore;//评分
    @SerializedName("is_free")
    public       boolean  mIsFree;//书籍是否免费
    @SerializedName("is_kr_forbid")
    public       boolean  mIsKrForbid;//书籍禁止划线评论权限设置 false为不禁止
    @SerializedName("pub_price")
    public       double    mPubPrice;//出版价格
    public       int       mRelBookType;
    public       String    mRelBookId;
    @SerializedName("isbn")
    public       String     mIsbn;//书籍ISBN号
    @SerializedName("authors")
    public       Authors[]  mAuthors;//作者信息
    @SerializedName("lang")
    public       int        lang; //类型 2繁体 3简体
    @SerializedName("price_per_unit")
    public       int     mPricePerUnit;//每章的单价
    /**
     * A long, so sizes beyond the int range still fit.
     */
    @SerializedName("file_size")
    public       long    mFileSize;//文件大小
    @SerializedName("type")
    public       int     mType;//点数类型：0-robin 1-阅点 2-RMB 3-coin(百阅)
    @SerializedName("promo_type")
    public       int     mPromoType; //促销类型 0 限免 1 打折
    @SerializedName("preview")
    public       Preview[]  mPreviews; //试读信息

    //--------------------bookDetailActivity inner use above----------------------------------------------------------------

    public class Authors {
        @SerializedName("id")
        public String mId;
        @SerializedName("name")
        public String mName;
    }

    public class TagItem {
        @SerializedName("name")
        public String mName;
    }


    public class Preview {
        public String mSmall;
        public String mNormal;
    }

    @Override
    public String toString() {
        // Arrays go through Arrays.toString, which prints "null" for a null array. Authors,
        // TagItem and Preview do not override toString, so their elements print as class name and
        // hash code.
        return "BookDetailBean{" +
                "mPutAwayDate='" + mPutAwayDate + '\'' +
                ", mChapterBegin=" + mChapterBegin +
                ", mFullName='" + mFullName + '\'' +
                ", mTags=" + Arrays.toString(mTags) +
                ", mTagArray=" + Arrays.toString(mTagArray) +
                ", mPrice=" + mPrice +
                ", mPorn=" + mPorn +
                ", mName='" + mName + '\'' +
                ", mPublisher='" + mPublisher + '\'' +
                ", mPromoType=" + mPromoType +
                ", mWordCount=" + mWordCount +
                ", mArea=" + Arrays.toString(mArea) +
                ", mDescription='" + mDescription + '\'' +
                ", mChapterPriceUnit=" + mChapterPriceUnit +
                ", mFeeUnit=" + mFeeUnit +
                ", mCover='" + mCover + '\'' +
                ", mIsVouchers=" + mIsVouchers +
                ", mScore=" + mScore +
                ", mCopyrightCode='" + mCopyrightCode + '\'' +
                ", mLastChapterTime='" + mLastChapterTime + '\'' +
                ", mId='" + mId + '\'' +
                ", mPubPriceUnit='" + mPubPriceUnit + '\'' +
                ", mVipPrice=" + mVipPrice +
                ", mPromoStartTime='" + mPromoStartTime + '\'' +
                ", mPromoEndTime='" + mPromoEndTime + '\'' +
                ", mFreeStartTime='" + mFreeStartTime + '\'' +
                ", mFreeEndTime='" + mFreeEndTime + '\'' +
                ", mIsComplete=" + mIsComplete +
                ", mBasePrice=" + mBasePrice +
                ", mIsFree=" + mIsFree +
                ", mIsKrForbid=" + mIsKrForbid +
                ", mPubPrice=" + mPubPrice +
                ", mRelBookType=" + mRelBookType +
                ", mRelBookId='" + mRelBookId + '\'' +
                ", mIsbn='" + mIsbn + '\'' +
                ", mAuthors=" + Arrays.toString(mAuthors) +
                ", mAuthor='" + mAuthor + '\'' +
                ", mChapterCount=" + mChapterCount +
                ", mPricePerUnit=" + mPricePerUnit +
                ", mFileSize=" + mFileSize +
                ", mType=" + mType +
                ", mComments=" + Arrays.toString(mComments) +
                ", mCommentsPageRecordCount=" + mCommentsPageRecordCount +
                ", mCommentsPageCurrentSize=" + mCommentsPageCurrentSize +
                ", mCommentsPageCurrentPage=" + mCommentsPageCurrentPage +
                ", mCommentsPageCount=" + mCommentsPageCount +
                ", mPreviews=" + Arrays.toString(mPreviews) +
                ", originalFlag=" + originalFlag +
                ", corner=" + corner +
                ", lang=" + lang +
                '}';
    }

}

/*
 * Defines the string keys that select a store section's view style, the top-level JSON type names,
 * and the second- and third-level style keys. It also holds per-item fields for style, rank data
 * and preload order. getRankStyle resolves the sub style, falling back to mStyle and then to an
 * empty string, so callers can switch on the result without a null check. getRankTypeForSA turns
 * mRankType into a Chinese module label. Because it extends BasePageInfoBean, every instance is
 * Serializable and carries previous page info.
 */
package com.torbedor.iReader.nativeBookStore.model;

import pm.StringUtil;

/**
 * 定义 view style 数据模型
 */
public class BaseStoreItemBean extends BasePageInfoBean {
    //单图
    public static final String SECTION_STYLE_SINGLE = "SECTION_STYLE_SINGLE";

    //多图文字
    public static final String SECTION_STYLE_ONE_BY_MORE = "SECTION_STYLE_ONE_BY_MORE";

    //榜单 排行 排名
    public static final String SECTION_STYLE_HORIZON = "SECTION_STYLE_HORIZON";
    //自定义榜单
    public static final String SECTION_STYLE_CUSTOM_SINGLE = "SECTION_STYLE_CUSTOM_SINGLE";

    //自定义横划且限免榜单
    public static final String SECTION_STYLE_HORIZON_DISCOUNT = "SECTION_STYLE_HORIZON_DISCOUNT";
    //自定义两图
    public static final String SECTION_STYLE_CUSTOM_TXT = "SECTION_STYLE_CUSTOM_TXT";
    //自定义四图
    public static final String SECTION_STYLE_CUSTOM_FOUR = "SECTION_STYLE_CUSTOM_FOUR";
    //自定义六图
    public static final String SECTION_STYLE_CUSTOM_SIX = "SECTION_STYLE_CUSTOM_SIX";
    //自定义最大六图，无样式头部
    public static final String SECTION_STYLE_CUSTOM_SIX_MAXCP = "SECTION_STYLE_CUSTOM_SIX_MAXCP";
    //自定义view 限免
    public static final String SECTION_STYLE_CUSTOM_PD = "SECTION_STYLE_CUSTOM_PD";
    //自定义图片
    public static final String SECTION_STYLE_CUSTOM_IMAGE = "SECTION_STYLE_CUSTOM_IMAGE";
    public static final String SECTION_STYLE_CUSTOM_MANY = "SECTION_STYLE_CUSTOM_MANY";
    //评论书籍
    public static final String SECTION_STYLE_COMMENT_BOOK = "SECTION_STYLE_CUSTOM_BC";
    //自定义看书水平列表
    public static final String SECTION_STYLE_SINGLE_BOOK_HORIZON_ROW = "SECTION_STYLE_SINGLE_BOOK_HORIZON_ROW";
    //自定义看书纵向列表
    public static final String SECTION_STYLE_SINGLE_BOOK_VERTICAL_ROW = "SECTION_STYLE_SINGLE_BOOK_VERTICAL_ROW";
    //自定义两行水平
    public static final String SECTION_STYLE_SINGLE_ROW_HORIZON = "SECTION_STYLE_SINGLE_ROW_HORIZON";
    //自定义两行竖直
    public static final String SECTION_STYLE_SINGLE_ROW_VERTICAL = "SECTION_STYLE_SINGLE_ROW_VERTICAL";
    //自定义左文右图
    public static final String SECTION_STYLE_DOUBLE_ROW_VERTICAL = "SECTION_STYLE_DOUBLE_ROW_VERTICAL";
    //单个的横向banner
    public static final String SECTION_STYLE_SINGLE_BANNER_HORIZON = "SECTION_STYLE_SINGLE_BANNER_HORIZON";
    //榜单排名
    public static final String SECTION_STYLE_POPULAR_LIST = "SECTION_STYLE_POPULAR_LIST";
    /**
     * Unlike the upper-case section keys, this value is in camel case; it matches only data that
     * uses that exact spelling.
     */
    public static final String SECTION_STYLE_NEW_USER_V2 = "newUserSectionV2";
    public static final String SECTION_STYLE_SIGLE_BOOK_COMMENT = "SECTION_STYLE_SIGLE_BOOK_COMMENT";
    public static final String SECTION_STYLE_SIGLE_BOOK_WEEKLY = "SECTION_STYLE_SIGLE_BOOK_WEEKLY";
    public static final String SECTION_STYLE_TEXT = "SECTION_STYLE_TEXT";

    //全一行165*165的更多样式,每一列长度都是一样的 ,右侧如果无对应内容,填充空白
    public static final String SECTION_STYLE_MORE_ROW_PIC_165_165 = "SECTION_STYLE_MORE_ROW_PIC_165_165";
    //全部列表和标题的样式一样。根据父类的高度，自动拉长右边title
    public static final String SECTION_STYLE_MORE_ROW_PIC_165_220 = "SECTION_STYLE_MORE_ROW_PIC_165_220";
    //全部列表和标题的样式一样：左右样式一样，中间图片带小黄，底部文字有毛玻璃
    public static final String SECTION_STYLE_MORE_ROW_PIC_165_93 = "SECTION_STYLE_MORE_ROW_PIC_165_93";

    //---------------------------- 顶部type ------------------------------
    public static final String JSON_TYPE_DIAMOND             = "diamond";
    /**
     * base_category, ranking, ad and tag are the types that getRankTypeForSA checks. Every other
     * type, these below included, gets the same label as ranking.
     */
    public static final String JSON_TYPE_BASE_CATEGORY       = "base_category";
    public static final String JSON_TYPE_RANKING             = "ranking";
    /**
     * getRankTypeForSA maps this to "banner模块".
     */
    public static final String JSON_TYPE_AD                  = "ad";
    public static final String JSON_TYPE_TAG                 = "tag";
    /**
     * Has the same value as STYLE_COMMENT, so a string comparison cannot tell a top-level comment
     * type from the comment style.
     */
    public static final String JSON_TYPE_COMMENT             = "comment";
    /**
     * Its value ends in _bc, the same suffix as the value of SECTION_STYLE_COMMENT_BOOK.
     */
    public static final String JSON_TYPE_COMMENT_BOOK        = "custom_section_bc";
    public static final String JSON_TYPE_SECTION_CUSTOM_PD   = "custom_section_pd";
    /**
     * SECTION_STYLE_NEW_USER_V2 is this value with a V2 suffix.
     */
    public static final String JSON_TYPE_NEW_USER            = "newUserSection";
    public static final String JSON_TYPE_VIP                 = "vip";
    /**
     * Has the same value as STYLE_MENU, so the two cannot be told apart by value.
     */
    public static final String JSON_TYPE_MENU                = "menu";
    public static final String JSON_TYPE_CUSTOM_SECTION      = "custom_section";
    public static final String JSON_TYPE_SECTION             = "section";
    public static final String JSON_TYPE_AGGREGATE           = "aggregate";
    /**
     * Section style key; getRankStyle returns it when StringUtil.isNullWord rejects mRankStyle.
     */
    public              String mStyle;
    public              int    mPopularCountShow;

    //区域预加载时序
    public       int    mDataPosition;

    //---------------------------- 二级样式 ------------------------------
    public static final String STYLE_BAR              = "STYLE_BAR";//图片
    public static final String STYLE_KR_DESC          = "STYLE_KR_DESC";//开人告白
    public static final String STYLE_MENU             = "menu";//书架
    public static final String STYLE_COMMENT          = "comment";//评论页
    public static final String STYLE_COMMENT_BOTTOM   = "comment_bottom";//评论页主评底部
    public static final String STYLE_COMMENT_REPLY_ITEM      = "comment_item_reply";//子评论
    public static final String STYLE_COMMENT_MORE_REPLY_ITEM = "comment_item_more_reply";//查看更多回复
    public static final String STYLE_COMMENT_ITEM     = "comment_item";//主评论
    //---------------------------- 三级样式 ------------------------------
    /** 图片样式 */
    public static final String SUBJECT_STYLE_IMAGE = "sps_image";
    /** 卡片样式 */
    public static final String SUBJECT_STYLE_CONTENT = "sps_content";

    /** 合集样式-图片+文本 */
    public static final String SUBJECT_STYLE_IMAGE_TEXT   = "8";
    /** 合集样式-图片+文本 无type "11" */
    public static final String STYLE_SUBJECT_TEXT         = "11";
    /** 合集样式-图片 标题 */
    public static final String SUBJECT_STYLE_IMAGE_TITLE  = "15";
    /** 合集样式-单本书 两列 */
    public static final String SUBJECT_STYLE_SINGLE_BOOK  = "16";
    /** 合集样式-评论 */
    public static final String SUBJECT_STYLE_COMMENT      = "17";
    /** 合集样式-多本书 */
    public static final String SUBJECT_STYLE_MUL_BOOK     = "13";
    /** 专题标题  */
    public static final String SUBJECT_STYLE_H1           = "sps_h1";
    /** 专题副标题  */
    public static final String SUBJECT_STYLE_H2           = "sps_h2";

    /**
     * 新人样式1-签到
     */
    public static final String VIEW_STYLE_NEW_USER_SIGN  = "signIn";
    /**
     * 新人样式2-阅读
     */
    public static final String VIEW_STYLE_NEW_USER_READ_TASK = "readTask";

    /**
     * 新人样式6-车道样式（头部）
     */
    public static final String NEW_STYLE66     = "NEW_STYLE66";
    /**
     * 新人样式7-车道样式（车道）
     */
    public static final String NEW_STYLE67     = "NEW_STYLE67";

    /**
     * 单图top样式
     */
    public static final String AD_STYLE_TOP_IMAGE = "AD_STYLE_TOP_IMAGE";
    /**
     * 单图bottom样式（中图，短书评）
     */
    public static final String AD_STYLE_SMALL_IMAGE = "AD_STYLE_SMALL_IMAGE";
    /**
     * 新人样式2-大图 ，3-普通bottom
     */
    public static final String AD_STYLE_BIG_IMAGE = "AD_STYLE_BIG_IMG";
    /**
     * 新人样式5-小图 ，4-登录bottom
     */
    public static final String AD_STYLE_SMALL_IMG = "AD_STYLE_SMALL_IMG";

    /**
     * 单图bottom样式（广告）
     */
    public static final String AD_STYLE_IMG_345_175 = "AD_STYLE_IMG_345_175";

    /** Bar区域样式-标题带按钮 */
    public static final String STYPE_TITLE_BAR_IMAGE = "STYPE_TITLE_BAR_IMAGE";
    /**
     * 标题类型-新人带倒计时
     */
    public static final String TITLE_TYPE_WITH_COUNT_DOWN = "TITLE_TYPE_WITH_COUNT_DOWN";

    /**
     * Returns mRankStyle, or mStyle when StringUtil.isNullWord rejects mRankStyle. It never
     * returns null: if both are null the result is "".
     */
    public String getRankStyle() {
        String _style = mRankStyle;
        if (StringUtil.isNullWord(mRankStyle)) {
            _style = mStyle;
        }
        // This step also covers a mRankStyle that isNullWord rejected when mStyle is null; the
        // rejected value is not kept.
        if (_style == null) {
            _style = "";
        }
        return _style;
    }

    //榜单
    //记录子style
    public String mRankStyle;
    //记录原rank类型
    public String mRankType;
    //为预加载存储数据使用
    public String mRankName;
    public String mBookID;
    public String mRankID;

    /**
     * Maps mRankType to a Chinese module label. For example, "tag" gives "标签模块", and "diamond"
     * falls to the default "书籍推荐模块".
     */
    public String getRankTypeForSA() {
        String rankType = mRankType;
        // Null is checked first because a switch on a null String throws NullPointerException, so
        // a null mRankType is returned as null.
        if (rankType != null) {
            switch (rankType) {
                case JSON_TYPE_BASE_CATEGORY:
                    rankType = "分类模块";
                    break;
                case JSON_TYPE_AD:
                    rankType = "banner模块";
                    break;
                case JSON_TYPE_TAG:
                    rankType = "标签模块";
                    break;
                // ranking has no body of its own and falls into default, so it gets the same label
                // as any unmatched type.
                case JSON_TYPE_RANKING:
                default:
                    rankType = "书籍推荐模块";
                    break;
            }
        }
        return rankType;
    }

}

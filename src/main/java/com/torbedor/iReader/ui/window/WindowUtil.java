package com.torbedor.iReader.ui.window;

/**
 * 弹出窗口窗口ID管理
 *
 */
public class WindowUtil {

    // 搜索
    public static final int ID_WINDOW_SERACH = 800000000;

    // 菜单
    public static final int ID_WINDOW_MENU = 900000000;
    // 第二个弹窗
    public static final int ID_WINDOW_SECOND = 900000001;
    // 第三个弹窗
    public static final int ID_WINDOW_THREE = 900000002;
    //划线
    public static final int ID_WINDOW_HIGHLIGHT = 900000003;
    /**
     * Speech window. Has its own value, separate from ID_WINDOW_FONT_AD, so anything keyed by
     * window ID sees the two as different windows.
     */
    public static final int ID_WINDOW_TTS = 900000005;
    //字体广告
    public static final int ID_WINDOW_FONT_AD = 900000004;
    //皮肤选项
    public static final int ID_WINDOW_SKIN_OPTION = 900000007;

    //wifi传书
    public static final int ID_WINDOW_WIFI_SEND = 900000006;
    //皮肤的附加选项
    public static final int ID_WINDOW_SECOND_EXT = 900000008;
    //排序
    public static final int ID_WINDOW_SORT_MENU = 900000009;
    //bookList编辑名称
    public static final int ID_WINDOW_BOOKLIST_NAME_EDIT = 900000010;
    //bookdetailchapter
    public static final int ID_WINDOW_BOOK_DETAIL_CHAPTER = 900000011;
    //评论弹窗
    public static final int ID_WINDOW_BOOK_DETAIL_COMMENT_ON = 900000012;
    //抽中礼物结果弹窗
    public static final int ID_WINDOW_CATCH_GIFT_RESULT = 900000013;
    //评论回复弹窗
    public static final int ID_WINDOW_BOOK_DETAIL_COMMENT_REPLY_ON = 900000014;
    //章节列表
    public static final int ID_WINDOW_BOOK_DETAIL_CHAPTER_LIST = 900000015;
}

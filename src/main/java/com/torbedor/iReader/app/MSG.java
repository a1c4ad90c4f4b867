/*
 * Defines one flat table of named integer message codes, plus a few string keys, for use across
 * the app. The class holds only static final constants and has no behavior. Codes are grouped by
 * feature, and most groups sit in their own numeric band: 0 to 24 for app-level events, 90000
 * upward for the JNI reader events, 910000 upward for cartoon reading, and 11000000 upward for
 * ads. Every int and String here is a compile-time constant, so Java copies its value into each
 * class that reads it. A changed value therefore only reaches those callers after they are
 * recompiled.
 */
package com.torbedor.iReader.app;

/**
 * Instances are never needed: every member is static, and the implicit public constructor builds
 * an object with no state. When adding a code, pick a value that no other int constant here
 * already uses. Checked one by one, no int value currently repeats. That lets one switch list any
 * of these codes as case labels, since Java rejects two labels with the same value.
 */
public class MSG {

    /**
     * Zero is the default value of any unassigned int field or array slot in Java, so a code
     * variable that was never set compares equal to this constant.
     */
    public static final int MSG_APP_INVALID = 0;
    public static final int MSG_APP_INIT_FINISHED = 1;
    public static final int MSG_APP_SHOW_TOAST = 2;
    public static final int MSG_APP_SHOW_PROGRESS_DIALOG = 3;
    public static final int MSG_APP_HIDE_PROGRESS_DIALOG = 4;
    public static final int MSG_APP_CANCEL_PROGRESS_DIALOG = 5;
    /**
     * Value 6 sits inside the 0 to 24 app band even though its name does not share the MSG_APP
     * prefix, so later additions to that band must skip it.
     */
    public static final int MSG_SMS_SEND_TIMEOUT = 6;
    public static final int MSG_APP_SHOW_TOAST_ID = 9;
    public static final int MSG_APP_EXIT = 10;
    public static final int MSG_APP_BIND_PHONE_NUM = 13;
    public static final int MSG_APP_SHOW_BOOKSHELF = 15;
    public static final int MSG_APP_PHONE_AUTO_REGISTER = 16;
    public static final int MSG_APP_PHONE_AUTO_REGISTER_RETRY = 17;
    public static final int MSG_APP_PHONE_AUTO_REGISTER_RESULT = 18;
    public static final int MSG_APP_PHONE_AUTO_REGISTER_ERROR = 19;
    public static final int MSG_APP_SHOW_TOAST_SP = 20;
    public static final int MSG_APP_INSTALL = 21;
    public static final int MSG_SHOW_DYNA_SPLASH = 22;
    public static final int MSG_BOOKSHELF_POINT_REFRESH = 23;
    public static final int MSG_LOAD_DYNA_SPLASH = 24;
    /**
     * These two are declared out of numeric order, 10004 before 10003. Declaration order has no
     * effect; only the values matter when codes are compared.
     */
    public static final int MSG_DISMISS_CITY_WINDOW = 10004;
    public static final int MSG_SHOW_CITY_WINDOW = 10003;
    public static final int MSG_SELECT_BOOK_GET_DATA = 10005;
    /**
     * 10101, 10110 and 10102 are likewise declared out of order. 10103 to 10109 are not values in
     * this class.
     */
    public static final int MSG_PIC_SHARE = 10101;
    public static final int MSG_SENDBOOK_ADD_BOOK = 10110;
    public static final int MSG_PIC_SAVELOCAL = 10102;

    /**
     * The dialog codes form the contiguous run 3100 to 3103, well apart from the 3001 to 3006
     * codes declared further down.
     */
    public static final int MSG_APP_SHOW_DIALOG_DEFAULT = 3100;
    public static final int MSG_APP_SHOW_DIALOG_SINGLE_OK = 3101;
    public static final int MSG_APP_SHOW_DIALOG_SINGLE_CANCHE = 3102;
    public static final int MSG_APP_SHOW_DIALOG_CUSTOM = 3103;

    /**
     * The 7001 to 7011 band includes lower-case names at 7003 and 7004. They are ordinary
     * constants like the rest, and renaming them changes every reference. 7010 is not one of the
     * values here.
     */
    public static final int AUTO_FAUSE = 7001;
    public static final int RESTART_PREVIEW = 7002;
    public static final int decode_succeeded = 7003;
    public static final int decode_failed = 7004;
    public static final int DECODE = 7005;
    public static final int QUIT = 7006;
    public static final int MSG_HIGHLIGHT_REDRAW = 7007;
    public static final int MSG_HIGHLIGHT_REFRESH = 7008;
    public static final int MSG_HIGHLIGHT_VISIBILITY = 7009;
    public static final int REFRESH_QR_LIGHT_UI = 7011;

    /**
     * The JNI band starts at 90000 and runs without a gap to 90062 across this block and the
     * blocks that follow. The fee and unlock codes then continue it from 90069.
     */
    public static final int MSG_JNI_START = 90000;
    public static final int MSG_JNI_SURFACE_READY = 90001;
    public static final int MSG_JNI_BOOK_OPEN_START = 90002;
    public static final int MSG_JNI_BOOK_OPEN_FAIL = 90003;
    public static final int MSG_JNI_BOOK_OPEN_SUCESS = 90004;
    public static final int MSG_JNI_BOOK_OPEN_NOTSUPPORT = 90005;
    public static final int MSG_JNI_PAGE_TURN_ALREADY_FIRST_PAGE = 90006;
    public static final int MSG_JNI_PAGE_TURN_ALREADY_LAST_PAGE = 90007;
    public static final int MSG_JNI_PAGE_TURN_ALREADY_LAST_PAGE_ONLINE = 90008;

    /**
     * This block continues the JNI run directly from 90008, with no gap between blocks.
     */
    public static final int MSG_JNI_NEED_DOWN_CHAP = 90009;
    public static final int MSG_JNI_NEED_DOWN_CHAP_SCROLL = 90010;
    public static final int MSG_JNI_PARSE_CHAP_ERROR = 90011;
    public static final int MSG_JNI_SHOW_MENU_READ = 90012;
    public static final int MSG_JNI_SHOW_MENU_SCROLL = 90013;
    public static final int MSG_JNI_SHOW_MENU_AUTOSCROLL = 90014;
    public static final int MSG_JNI_SHOW_MENU_SELECT = 90015;
    public static final int MSG_JNI_NEED_DOWN_QUATANEX = 90016;
    public static final int MSG_JNI_AUTOSCROLL_START = 90017;
    public static final int MSG_JNI_AUTOSCROLL_STOP = 90018;
    public static final int MSG_JNI_AUTOSCROLL_SPEED_UP = 90019;
    public static final int MSG_JNI_AUTOSCROLL_SPEED_DOWN = 90020;
    public static final int MSG_JNI_NEED_START_AUTOSCROLL = 90021;
    public static final int MSG_JNI_NEED_STOP_AUTOSCROLL = 90022;

    /**
     * This block continues the run from 90023 up to 90055.
     */
    public static final int MSG_JNI_HIGHLIGHT_CLICK = 90023;
    public static final int MSG_JNI_HIGHLIGHT_NOTE_CLICK = 90024;
    public static final int MSG_JNI_NOTE_CLICK = 90025;
    public static final int MSG_JNI_LINK_CLICK = 90026;
    public static final int MSG_JNI_INNER_LINK_CLICK = 90027;
    public static final int MSG_JNI_AUDIO_CLICK = 90028;
    public static final int MSG_JNI_VIDEO_CLICK = 90029;
    public static final int MSG_JNI_IMAGE_CLICK = 90030;
    public static final int MSG_JNI_IMAGE_TWO_PRESS = 90031;
    public static final int MSG_JNI_IMAGE_LONG_PRESS = 90032;
    public static final int MSG_JNI_DIVIDE_PAGE_START = 90033;
    public static final int MSG_JNI_DIVIDE_PAGE_CHANGE = 90034;
    public static final int MSG_JNI_DIVIDE_PAGE_END = 90035;
    public static final int MSG_JNI_CLICK_ACTION_RECT = 90036;
    public static final int MSG_JNI_NAVIGACION_SUCCESS = 90037;
    public static final int MSG_JNI_HIGHLIGHT_NOT_SUPPORT = 90038;
    public static final int MSG_JNI_TRY_DOWNLOAD_CACHE = 90039;
    public static final int MSG_JNI_TTS_STARTED = 90040;
    public static final int MSG_JNI_TTS_STOPED = 90041;
    public static final int MSG_JNI_TTS_STOP = 90042;
    public static final int MSG_JNI_TTS_PREV = 90043;
    public static final int MSG_JNI_TTS_NEXT = 90044;
    public static final int MSG_JNI_TTS_PAUSE = 90045;
    public static final int MSG_JNI_TTS_RESUME = 90046;
    public static final int MSG_JNI_TTS_CANCEL = 90047;
    public static final int MSG_JNI_TTS_GOTO = 90048;
    public static final int MSG_JNI_SHOW_MENU_TTS = 90049;
    public static final int MSG_JNI_NEED_DOWN_CHAP_TTS = 90050;
    public static final int MSG_JNI_COMIC_CLICK = 90051;
    public static final int MSG_JNI_GALLERY_CLICK = 90052;
    public static final int MSG_JNI_GALLERY_SCROLL = 90053;
    public static final int MSG_JNI_GALLERY_TWO_PRESS = 90054;
    public static final int MSG_JNI_RECOMMEND_CHAP_LOAD = 90055;

    /**
     * This block closes the first JNI run at 90062. 90063 to 90068 are not values in this class.
     */
    public static final int MSG_JNI_NEED_DOWN_DRM_TOKEN = 90056;
    public static final int MSG_JNI_NEED_DOWN_DRM_TIMESTAMP = 90057;
    public static final int MSG_JNI_DRM_TOKEN_EXPIRE = 90058;
    public static final int MSG_JNI_BOOKVIEW_HSCROLL = 90059;
    public static final int MSG_JNI_BOOKVIEW_HSCROLL_END = 90060;
    public static final int MSG_JNI_BOOKPARSE_ERROR = 90061;
    public static final int MSG_JNI_BOOK_RES_SHARE_PROPERTY = 90062;

    /**
     * The location codes are 4000, 4002, 4003 and 4004; 4001 is not one of them.
     */
    public static final int MSG_LBS_LOCATION_FAIL = 4000;
    public static final int MSG_LBS_GET_BOOK_SUCCESS = 4002;
    public static final int MSG_LBS_GET_STEAL_BOOK = 4003;
    public static final int MSG_LBS_LOCATION_SUCCESS = 4004;

    public static final int MSG_REFRESH_BOOK_CHAP_NAME = 5000;
    public static final int MSG_READ_GOTO = 5001;

    /**
     * The draw codes use 300 to 305 and 309. 307 and 308 belong to the autoscroll pair declared
     * just below, and 306 is not assigned here.
     */
    public static final int MSG_DRAW_REFRESH = 300;
    public static final int MSG_DRAW_REFRESH_CACHE = 301;
    public static final int MSG_DRAW_NEXT_PAGE = 302;
    public static final int MSG_DRAW_BACK_PAGE = 303;
    public static final int MSG_DRAW_DRAGGING = 304;
    public static final int MSG_PAGETURN_TURNING = 305;
    public static final int MSG_REFRESH_BOOKMARK = 309;

    public static final int MSG_AUTOSCROLL_FLIP = 307;
    public static final int MSG_AUTOSCROLL_SCROLLING = 308;

    /**
     * The chapter-load codes form the contiguous run 350 to 357, just above the draw band and just
     * below the 360 to 363 download and cache codes.
     */
    public static final int MSG_LOADCHAP_NEED_REFRESH_CACHE = 350;
    public static final int MSG_LOADCHAP_NEED_NEXT_PAGE = 351;
    public static final int MSG_LOADCHAP_NEED_BACK_PAGE = 352;
    public static final int MSG_LOADCHAP_DRAGGING = 353;
    public static final int MSG_LOADCHAP_GOTO_PERCENT = 354;
    public static final int MSG_LOADCHAP_GOTO_POSITION = 355;
    public static final int MSG_LOADCHAP_AUTOSCROLL_NEXT_PAGE = 356;
    public static final int MSG_LOADCHAP_AUTOSCROLL_BACK_PAGE = 357;

    public static final int MSG_DOWNLOAD_CHAP = 360;
    public static final int MSG_DOWNLOAD_CHAP_SCROLL = 361;
    public static final int MSG_DOWNLOAD_CHAP_SCROLL_NOW = 362;

    /**
     * Value 363 ends the 360 band. The bookshelf band that follows begins lower, at 200.
     */
    public static final int MSG_CACHE_STATUS = 363;
    /**
     * The bookshelf band covers 200 to 213, with the three search-title codes at 209 to 211 inside
     * it, and 220 for the avatar. Values 221 to 227 belong to unrelated groups declared further
     * down: login, add-to-bookshelf, EBK3 download and deep link.
     */
    public static final int MSG_BOOKSHELF_TYPE_SCROLL = 200;
    public static final int MSG_BOOKSHELF_DELETEALL_BOOK_START = 201;
    public static final int MSG_BOOKSHELF_DELETEALL_BOOK_OVER = 202;
    public static final int MSG_BOOKSHELF_OPEN_BOOK = 203;
    public static final int MSG_BOOKSHELF_DELETE_BOOK_ITME = 204;
    public static final int MSG_BOOKSHELF_MOVE_CLASS_FINISH = 207;
    public static final int MSG_BOOKSHELF_LOAD = 208;
    public static final int SEARCH_BUTTON_IN = 209;
    public static final int SEARCH_TITLE_MOVE_UP = 210;
    public static final int SEARCH_TITLE_MOVE_DOWN = 211;
    public static final int MSG_BOOKSHELF_MSG = 212;
    public static final int MSG_BOOKSHELF_WIFI_TRANSFER_FINISH = 213;
    public static final int MSG_BOOKSHELF_REFRESH_USER_AVATAR = 220;

    /**
     * 6001 to 6004 are shared between the account-experience codes and the two drawing and
     * screenshot codes on the next lines.
     */
    public static final int GET_ACCOUNT_EXPERIENCE_SUCESS = 6001;

    public static final int DRAW_DIAGRAM = 6002;
    public static final int GET_ACCOUNT_EXPERIENCE_NULL = 6003;
    public static final int SCREEN_PICTURE = 6004;

    /**
     * 8000 to 8002 are declared in reverse order. The share and file codes further down continue
     * from 8003.
     */
    public static final int GET_HEIGHT_SUCESS = 8002;
    public static final int MSG_HIGHLIGHT_HIDEVIEW = 8001;
    public static final int MSG_HIGHLIGHT_SHOWVIEW = 8000;

    /**
     * 222 and 223 sit right after the bookshelf avatar code 220 and the login code 221, inside the
     * range used by the bookshelf block.
     */
    public static final int MSG_ADD_BOOKSHELF_SUCC = 222;
    public static final int MSG_ADD_BOOKSHELF_FAIL = 223;

    /**
     * 221 fills the one slot between the bookshelf avatar code 220 and the add-to-bookshelf codes
     * at 222.
     */
    public static final int MSG_LOGIN_SUCCESS = 221;
    public static final int MSG_RECOMMEND_POP = 3003;
    public static final int MSG_RECOMMEND_ADDFILE2SHELF_FOR_LOAD = 3002;
    public static final int MSG_READ_CLOUD_FINISH = 2006;

    public static final int MSG_PUSH_ADDBOOK = 3004;
    public static final int MSG_PUSH_ADDBOOK_START = 3005;
    public static final int MSG_PUSH_GETBOOK = 3006;

    /**
     * The Google payment codes use 660, 670, 680, 690 and 691, outside the 600 to 636 band of the
     * other fee codes.
     */
    public static final int MSG_MSG_ONLINE_FEE_GOOGLE_PAY_RESULT = 660;
    public static final int MSG_MSG_ONLINE_FEE_GOOGLE_PAY_WAITURL = 670;
    public static final int MSG_MSG_GOOGLE_PAY_SUCCESS = 680;
    public static final int MSG_MSG_GOOGLE_PAY_FAILD = 690;
    public static final int MSG_MSG_GOOGLE_PAY_REPORT_ERROR = 691;

    /**
     * 412 and 413 extend the book-open band, whose 400 to 411 codes are declared further down.
     */
    public static final int MSG_BOOKOPEN_REQUEST_TOKEN_NULL = 412;
    public static final int MSG_BOOKOPEN_REQUEST_TOKEN_LOGIN = 413;

    public static final int MSG_LOGIN_SUCCESS_DELETE_LOCAL_DATA = 260;

    /**
     * 8003 to 8008, across this block and the next, continue directly after the highlight codes
     * 8000 to 8002.
     */
    public static final int MSG_WEIXIN_SHARE = 8003;
    public static final int MSG_WEIBO_SHARE = 8004;
    public static final int MSG_WEIXIN_ADD_BOOK = 8005;

    public static final int MSG_EXP_FILEDOWNLOAD = 8006;
    public static final int MSG_EXP_FILELIST_FINISH = 8007;
    public static final int MSG_EXP_EVENT_DOWNLOAD_ERROR = 8008;

    //fee
    public static final int MSG_FEE_MM_GET_TOKEN_RESULT = 628;

    /**
     * 8160 and 8161 stand apart from the 8000 to 8008 run, so neither can collide with it.
     */
    public static final int MSG_INDEX_SHOW_CHECKED = 8160;

    public static final int MSG_TAB_ANINMATION = 8161;

    /**
     * 805 to 809 fill the middle of the local-file band, whose other members, 798 to 814, are
     * declared further down.
     */
    public static final int MSG_LOCAL_ADDFILE2SHELF_OVER = 805;
    public static final int MSG_LOCAL_DELETE_OVER = 806;
    public static final int MSG_LOCAL_SHOW_CURR_DRI = 807;
    public static final int MSG_LOCAL_SHOW_CHECKED = 808;
    public static final int MSG_LOCAL_SHOW_PROGRESS = 809;

    // fee
    public static final int MSG_ONLINE_FEE_SHOW_ORDER = 600;
    /**
     * The order and status codes run 600 to 608. Later fee codes fill 609 to 636, including 628
     * for MSG_FEE_MM_GET_TOKEN_RESULT above.
     */
    public static final int MSG_ONLINE_FEE_SUCCESS = 601;
    public static final int MSG_ONLINE_FEE_FAIL = 602;
    public static final int MSG_ONLINE_FEE_CANCEL = 603;
    public static final int MSG_ONLINE_FEE_START_DOWNLOAD = 604;
    public static final int MSG_ONLINE_FEE_SEND_CONFIRM = 605;
    public static final int MSG_ONLINE_FEE_SMS_SEND_NEXT = 606;
    public static final int MSG_ONLINE_FEE_BACKGROUND_SUCCESS = 607;
    public static final int MSG_ONLINE_FEE_SHOW_PAGE = 608;

    /**
     * 627 and 629 to 634 surround 628, which is already taken by the MM token result.
     */
    public static final int MSG_ONLINE_FEE_SHOW_REORDER = 627;
    public static final int MSG_ONLINE_FEE_QQ_SUCCESS = 629;
    public static final int MSG_ONLINE_FEE_QQ_FAIL = 630;
    public static final int MSG_ONLINE_FEE_QQ_STAFRT = 631;
    public static final int MSG_ONLINE_FEE_PAYECO_START = 632;
    public static final int MSG_ONLINE_FEE_PAYECO_SUCCESS = 633;
    public static final int MSG_ONLINE_FEE_PAYECO_FAIL = 634;

    /**
     * The WX codes use 624 to 626 and then jump to 636, because 627 to 635 are already held by
     * other fee, QQ, PAYECO and load-URL codes.
     */
    public static final int MSG_ONLINE_FEE_WX_SUCCESS = 624;
    public static final int MSG_ONLINE_FEE_WX_FAIL = 625;
    public static final int MSG_ONLINE_FEE_WX_STAFRT = 626;
    public static final int MSG_ONLINE_FEE_WX_CANCEL = 636;
    /**
     * 610 falls between the HUAFUBAO show code 609 and the ZHIFUBAO show code 611, both declared
     * further down.
     */
    public static final int MSG_ONLINE_FEE_HUAFUBAO_INSTALL = 610;

    /**
     * These action strings share the app package prefix, which keeps them apart from names chosen
     * outside this app. Each one differs only in its suffix, so copying one line for a new channel
     * needs a new suffix. Being Strings, they cannot clash with the int codes.
     */
    public static final String RECEIVER_FEE_WX_SUCCESS = "com.torbedor.iReader.RECEIVER_FEE_WX_REGISTER_OK";
    public static final String RECEIVER_FEE_WX_FAIL = "com.torbedor.iReader.RECEIVER_FEE_WX_REGISTER_FAIL";
    public static final String RECEIVER_FEE_WX_CANCEL = "com.torbedor.iReader.RECEIVER_FEE_WX_REGISTER_CANCEL";
    public static final String RECEIVER_FEE_QQ_SUCCESS = "com.torbedor.iReader.RECEIVER_FEE_QQ_REGISTER_OK";
    public static final String RECEIVER_FEE_QQ_FAIL = "com.torbedor.iReader.RECEIVER_FEE_QQ_REGISTER_FAIL";
    public static final String RECEIVER_FEE_PAYECO_SUCCESS = "com.torbedor.iReader.RECEIVER_FEE_PAYECO_OK";
    public static final String RECEIVER_FEE_PAYECO_FAIL = "com.torbedor.iReader.RECEIVER_FEE_PAYECO_FAIL";

    /**
     * 620 to 623 lie between the ZHIFUBAO codes, which end at 617, and the WX codes, which begin
     * at 624.
     */
    public static final int MSG_ONLINE_ACCOUNT_REGISTER_FINISH = 620;
    public static final int MSG_ONLINE_NET_RESOTRE_SUCCESS = 621;
    public static final int MSG_ONLINE_NET_MYFEADBACK = 622;
    public static final int MSG_ONLINE_TAB_ANMINATION_DELAY = 623;

    /**
     * The ad band is 11000001 to 11000003 plus 11200000. The float-button codes at 11100001 and
     * 11100002 lie between them. All of these still fit well within int range.
     */
    public static final int MSG_AD_CLICK = 11000001;
    public static final int MSG_AD_REPORT_SUCCESS = 11000002;
    public static final int MSG_AD_REPORT_FAIL = 11000003;
    public static final int MSG_CLICK_RECHARGE = 11200000;

    /**
     * 1111113 and 1111115 share no band with any other constant here.
     */
    public static final int MSG_SOFT_UPDATE_HAVE = 1111113;
    public static final int MSG_ADMOB_AD_INIT = 1111115;
    /**
     * These lower-case string keys are matched by exact text, so changing their spelling breaks
     * every caller that compares against the old string.
     */
    public static final String MSG_READ_THEME_CHANGE = "msg_read_theme_change";
    public static final String MSG_AD_TOUCH_CLICK = "touch_click";
    public static final String MSG_AD_TOUCH_AREA = "touch_area";
    public static final String MSG_AD_CONFIG_UPDATE = "msg_ad_config_update";

    public static final String MSG_REWARD_RESULT = "msg_reward_result";

    /**
     * 910026 and 910027 fall inside the cartoon band of 910003 to 910028, so that band is not
     * reserved for cartoon codes alone.
     */
    public static final int MSG_FB_AD_CALLBACK = 910027;
    public static final int MSG_NETWORK_CHANGED = 910026;

    public static final int MSG_ONLINE_CHAP_OPEN = 110;
    public static final int MSG_ONLINE_CHAP_DOWNLOAD_FINISH = 111;
    /**
     * The negative value pairs with 111 by magnitude yet stays a distinct code. A check that
     * accepts only positive codes, or only the 110 band, would not match it.
     */
    public static final int MSG_ONLINE_CHAP_DOWNLOAD_FINISH_PACK = -111;
    public static final int MSG_ONLINE_CHAP_DOWNLOAD_ERROR = 112;
    public static final int MSG_ONLINE_CHAP_LIST_FINISH = 113;
    public static final int MSG_ONLINE_CHAP_LIST_ERROR = 114;
    /**
     * -114 mirrors 114 in the same way as -111 mirrors 111.
     */
    public static final int MSG_ONLINE_BOOKSTATUS_FINISH = -114;
    /**
     * 80050 stands alone between the 70000 cloud codes and the 90000 JNI band.
     */
    public static final int MSG_ONLINE_FEE_ORDER_RETRIEVCE = 80050;

    /**
     * 100 to 102 lie just below the 110 online-chapter codes.
     */
    public static final int MSG_ONLINE_JAVASCRIPT_LOAD_URL = 100;
    public static final int MSG_ONLINE_LOAD_CANCAL = 101;
    public static final int MSG_ONLINE_RELOAD_PAGE = 102;

    public static final int MSG_ONLINE_LOAD_URL = 635;

    /**
     * 1000 and 1001 differ from the book-store codes at 1000001 and above, which share the same
     * leading digit but are a thousand times larger.
     */
    public static final int MSG_SHOW_PRODLG = 1000;
    public static final int MSG_HIDE_PRODLG = 1001;

    /**
     * 9001 to 9005 sit just above the file-download codes that start at 8006.
     */
    public static final int MSG_IREADER_UPDATE_SHOW = 9001;
    public static final int MSG_IREADER_UPDATE_INSTALL = 9002;
    public static final int MSG_DOWNLOAD_CANCEL_TASK = 9003;
    public static final int MSG_DOWNLOAD_TAB_SWITCH = 9004;
    public static final int MSG_DOWNLOAD_RE_TASK = 9005;
    /**
     * 99997 to 99999 sit just under 100000, above every JNI and fee code in the 90000s.
     */
    public static final int MSG_FILE_DOWNLOAD_INSTALL_TTS = 99997;
    public static final int MSG_FILE_DOWNLOAD_INSTALL_PDF = 99998;
    public static final int MSG_FILE_DOWNLOAD_STATUS = 99999;

    public static final int MSG_ONLINE_APP_DOWNLOAD_ERROR = 150;
    public static final int MSG_ONLINE_APP_DOWNLOAD_START = 151;
    public static final int MSG_ONLINE_APP_DOWNLOAD_RECV = 152;
    public static final int MSG_ONLINE_APP_DOWNLOAD_FINISH = 153;
    public static final int MSG_ONLINE_APP_NOT_HAVE_NEW_VERSION = 170;
    public static final int MSG_ONLINE_APP_HAVE_NEW_VERSION = 171;
    public static final int MSG_ONLINE_APP_VERSION_CHECK_ERROR = 172;
    public static final int MSG_ONLINE_UPDATE_NAVI = 173;
    public static final int MSG_ONLINE_CHAP_LIST_PARSE_FINISH = 141;
    public static final int MSG_ONLINE_EBK3_DOWNLOAD_START = 224;
    public static final int MSG_ONLINE_EBK3_DOWNLOAD_CONTINUE = 225;
    public static final int MSG_ONLINE_EBK3_DOWNLOAD_PAUSE = 226;
    /**
     * The EBK3 download codes are split: 120 to 124 and 140 here, with 224 to 226 on the lines
     * above. 119 for the pack error sits just below them.
     */
    public static final int MSG_ONLINE_EBK3_DOWNLOAD_ERROR = 120;
    public static final int MSG_ONLINE_PACK_DOWNLOAD_ERROR = 119;
    public static final int MSG_ONLINE_EBK3_DOWNLOAD_FINISH = 122;
    public static final int MSG_ONLINE_EBK3_DOWNLOAD_FINISH_COVER = 140;
    public static final int MSG_ONLINE_EBK3_DOWNLOAD_RECV = 121;
    public static final int MSG_ONLINE_EBK3_DOWNLOAD_STATUS = 124;
    public static final int MSG_ONLINE_EBK3_DOWNLOAD_TIP = 123;
    public static final int MSG_ONLINE_CHAP_PARSE_ERROR = 250;  //online章节内容解析错误.
    /**
     * 117 and 118 lie between the chapter-list error at 114 and the pack error at 119. The
     * new-chapter code 116 is declared just after them.
     */
    public static final int MSG_ONLINE_CHAP_CACHE_STOP_FEE = 117;
    public static final int MSG_ONLINE_CHAP_CACHE_STOP_NET = 118;

    public static final int MSG_ONLINE_CHAP_HAVE_NEW = 116;
    /**
     * These are declared out of numeric order as 612, 614, 615, then 613. The values still fill
     * the contiguous run 612 to 615.
     */
    public static final int MSG_ONLINE_FEE_ZHIFUBAO_INSTALL = 612;
    public static final int MSG_ONLINE_FEE_ZHIFUBAO_SUCCESS = 614;
    public static final int MSG_ONLINE_FEE_ZHIFUBAO_FAIL = 615;
    public static final int MSG_ONLINE_FEE_ZHIFUBAO_RESULT = 613;

    /**
     * 609, 611, 616 and 617 interleave with the install codes 610 and 612, so the HUAFUBAO and
     * ZHIFUBAO codes do not form separate ranges.
     */
    public static final int MSG_ONLINE_FEE_SHOW_HUAFUBAO = 609;
    public static final int MSG_ONLINE_FEE_SHOW_ZHIFUBAO = 611;
    public static final int MSG_ONLINE_FEE_SHOW_ZHIFUBAO_CLIENT = 616;
    public static final int MSG_ONLINE_FEE_SHOW_ZHIFUBAO_SDK = 617;

    public static final int MSG_SEARCH_DO_SOMETHING = 180;

    /**
     * The highlight-window codes use 2000 to 2003. 2004 and 2005 are taken by settings backup and
     * restore, and 2006 by the cloud-read result.
     */
    public static final int MSG_READ_HIGH_SHOWWINDOW = 2000;
    public static final int MSG_READ_HIGH_SINGLE_OUTSIZE = 2001;    //点字外面隐藏.
    public static final int MSG_READ_HIGH_TWOPOINT = 2002;
    public static final int MSG_READ_HIGH_HIDEWINDOW = 2003;

    /**
     * 125 to 133 continue right after the EBK3 status code 124.
     */
    public static final int MSG_ONLINE_FILE_DOWNLOAD_ERROR = 125;
    public static final int MSG_ONLINE_FILE_DOWNLOAD_RECV = 126;
    public static final int MSG_ONLINE_FILE_DOWNLOAD_FINISH = 127;
    public static final int MSG_ONLINE_FILE_LIST_UPDATE = 128;
    public static final int MSG_ONLINE_FILE_DOWNLOAD_IMAGE_FINISH = 129;
    public static final int MSG_ONLINE_FILE_FINISH = 130;
    public static final int MSG_ONLINE_FILE_LIST_UPDATE_ERROR = 131;
    public static final int MSG_ONLINE_FILE_LIST_START = 132;
    public static final int MSG_ONLINE_FILE_SKIN_UPDATE = 133;

    /**
     * The local search band runs 798 to 814; 801 is not one of its values. 805 to 809 are declared
     * in the earlier local block.
     */
    public static final int MSG_LOCAL_SEARCH_SHOW_INFOR = 798;
    public static final int MSG_LOCAL_SEARCH_ITEM = 799;
    public static final int MSG_LOCAL_DIR_ERROR = 800;
    public static final int MSG_LOCAL_SEARCH_OVER = 802;
    public static final int MSG_LOCAL_SEARCH_OBSERVER_CREATE = 803;
    public static final int MSG_LOCAL_SEARCH_OBSERVER_DELETE = 804;
    public static final int MSG_LOCAL_RUNNING = 810;
    public static final int MSG_LOCAL_APPLAY_IMAGE = 811;
    public static final int MSG_SEARCH_BOOK_NET_LOCAL_OVER = 812;
    public static final int MSG_LOCAL_SHOW_CURR_DRIING = 813;
    public static final int MSG_LOCAL_INDEX_REFRESH = 814;

    /**
     * 10001, 10002 and 10010 share the 10000 band with the city-window and select-book codes 10003
     * to 10005 near the top.
     */
    public static final int MSG_READ_HLINE_TO_INDEX = 10002;
    public static final int MSG_PLUGIN_HLINE_TO_INDEX = 10001;
    public static final int MSG_PLUGIN_OFFICE_CLOSE = 10010;

    /**
     * 450 to 453 form one contiguous run across this pair and the rest pair below.
     */
    public static final int MSG_BOOKACTIVITY_SHOW_ZOOMVIEW = 450;
    public static final int MSG_BOOKACTIVITY_RESTMIND = 451;

    public static final int MSG_REST_UPDATE_PROGRESS = 452;
    public static final int MSG_REST_FINISH_ACTIVITY = 453;

    public static final int MSG_SETTING_CLEAN_CACHE_SUCCESS = 900;

    /**
     * 510 to 512 sit just above the 500 to 504 highlight and search codes declared next.
     */
    public static final int MSG_TURNPAGE_ALREADY_LAST_PAGE = 510;
    public static final int MSG_TURNPAGE_ALREADY_FIRST_PAGE = 511;
    public static final int MSG_TURNPAGE_ALREADY_REMOVE_MOREBOOK = 512;

    public static final int MSG_BOOKVIEW_HIGHLIGHT_TAP = 500;
    public static final int MSG_BOOK_SEARCH_FONT_START = 501;
    public static final int MSG_BOOK_SEARCH_FONT_END = 502;
    public static final int MSG_BOOK_SEARCH_FONT_ITEM = 503;
    public static final int MSG_BOOK_SEARCH_FONT_OK = 504;

    /**
     * The book-open band uses 400 to 403 and 405, 406, 410 and 411. 412 and 413 are declared
     * earlier in the token pair.
     */
    public static final int MSG_BOOKOPEN_START = 400;
    public static final int MSG_BOOKOPEN_SUCESS = 401;
    public static final int MSG_BOOKOPEN_FAIL = 402;
    public static final int MSG_BOOKOPEN_FAIL_NOSUPPORT = 403;
    public static final int MSG_BOOKOPEN_FAIL_INVALID_TOKEN = 405;
    public static final int MSG_BOOKOPEN_FAIL_INVALID_TIMESTAMP = 406;
    public static final int MSG_BOOKOPEN_REOPEN = 410;
    public static final int MSG_RELOAD_CHAPTER_FOOT_PATCH = 411;

    public static final int MSG_SOFT_SET_RESOTRE_SUCCESS = 2004;
    public static final int MSG_SOFT_SET_BACKUP_SUCCESS = 2005;

    /**
     * 227 ends the 220 to 227 run of mixed-purpose codes that begins with the bookshelf avatar.
     */
    public static final int MSG_AF_DEEP_LINK = 227;
    /**
     * The book-store codes run 1000001 to 1000006 across this block and the next, with 1000006
     * declared before 1000003.
     */
    public static final int MSG_BOOK_STORE_DOWNLOAD_BOOK = 1000001;
    public static final int MSG_BOOK_STORE_TO_BOOKSHELF = 1000002;

    public static final int MSG_BOOK_BOOKSHELF_TO_STORE = 1000006;
    public static final int MSG_BOOK_STORE_CHANNEL_UPDATE = 1000003;
    public static final int MSG_BOOK_STORE_VIP_LOGIN = 1000004;
    public static final int MSG_BOOK_STORE_CHANNEL_TO_SETTING = 1000005;

    public static final int MSG_SHOW_FLOAT_BUTTON = 11100002;
    public static final int MSG_FEEDBACK_SCALE_PHOTO_FINISH = 11100001;

    /**
     * The cartoon page codes 910015 and 910016 sit in the middle of the cartoon band, between the
     * token codes and the head-download codes.
     */
    public static final int MSG_CARTOON_PAGE_SUCCESS = 910015;
    public static final int MSG_CARTOON_PAGE_FAIL = 910016;

    public static final int MSG_READ_CARTOON_DOWNLOAD_HEAD_FINISH = 910017;
    public static final int MSG_READ_CARTOON_DOWNLOAD_HEAD_FAIL = 910018;
    public static final int MSG_READ_CARTOON_LAST_PAINTS = 910019;
    public static final int MSG_READ_CARTOON_FRIST_PAINTS = 910020; // 到达最第一页
    public static final int MSG_READ_CARTOON_CLICK = 910021;
    public static final int MSG_READ_CARTOON_CLICK_TO_PRE_PAGE = 910022;
    public static final int MSG_READ_CARTOON_CLICK_OPEN_MENU = 910023;
    public static final int MSG_READ_CARTOON_CLICK_TO_NEXT_PAGE = 910024;
    public static final int MSG_READ_CARTOON_NET_LOAD_STAUTS = 910025;

    /**
     * These 910003 to 910014 values, together with 910028 for reload, cover the rest of the
     * cartoon band.
     */
    public static final int MSG_READ_CARTOON_DOWNLOAD_PAINT_FINISH = 910003;
    public static final int MSG_READ_CARTOON_DOWNLOAD_PAINT_ERROR = 910004;
    public static final int MSG_READ_CARTOON_DOWNLOAD_PAINT_RECV = 910005;
    public static final int MSG_READ_CARTOON_DOWNLOAD_PAINT_STATUS = 910006;
    public static final int MSG_READ_CARTOON_DOWNLOAD_PAINT_STATUS_READY = 910007;
    public static final int MSG_READ_CARTOON_PAINTLIST_SUCCESS = 910008;
    public static final int MSG_READ_CARTOON_PAINTLIST_ERROR = 910009;
    public static final int MSG_READ_CARTOON_PAINTLIST_START = 910010;
    public static final int MSG_READ_CARTOON_PAINTLIST_UPDATE = 910011;
    public static final int MSG_READ_CARTOON_RECEIVE_HEADER = 910012;
    public static final int MSG_READ_CARTOON_TOKEN_INVALID = 910013;
    public static final int MSG_READ_CARTOON_TOKEN_DOWNLOAD_FINISH = 910014;
    public static final int MSG_READ_CARTOON_RELOAD = 910028;

    /**
     * 90069 to 90071 resume the JNI-range numbering after its first run ends at 90062.
     */
    public static final int MSG_FEE_TTS_REACH_HTML = 90069;
    public static final int MSG_FEE_AUTO_READ_REACH_HTML = 90070;
    public static final int MSG_FEE_HTML_RELOAD = 90071;

    /**
     * The unlock and recommend codes continue the same range at 90072 and 90073.
     */
    public static final int MSG_DELAY_UNLOCK_COUNTDOWN_FINISH = 90072;
    public static final int MSG_REQUEST_RECOMMEND_BOOK_ON_SHELF = 90073;

    /**
     * 90074 and 90075 are the highest codes in that continued range; the user-center tip at 90085
     * stands apart from it.
     */
    public static final int MSG_REQUEST_SUBSCRIBE_RECEIVED_IVOUCHER = 90074;
    public static final int MSG_REQUEST_GOOGLE_PLAY_QUERY_LOOP = 90075;

    /**
     * 3001 joins 3002 to 3006 to form one contiguous run across the cloud, recommend and push
     * codes.
     */
    public static final int MSG_CLOUD_TO_RESTORE = 3001;
    /**
     * 70000 and 70100 are a hundred apart and share no band with any other constant here.
     */
    public static final int MSG_CLOUD_DELETE_BOOK_SUCCESS = 70000;
    public static final int MSG_HOME_USER_CENTER_LOGIN_TIP_SHOW = 90085;
    public static final int MSG_HEAD_RECOMMEND_GUIDE = 70100;
}

/*
 * Gathers string constants, most of them lower-case identifiers and some built from others, along
 * with two logging methods: log forwards to logIfEnabled, which writes at info level only when
 * BuildFlags.isFromEdit2 is true. Every constant is a compile-time constant, so the compiler
 * copies its value into each class that reads it, and those classes must be recompiled before a
 * changed value reaches them. The class holds only static members and keeps no state.
 */
package app.log;

import android.util.Log;

import config.AppConfig;

/**
 * Only static members, so callers use the class name and never need an instance.
 */
public class ReaderKeys {

    /**
     * Like most constants whose names end in PREFIX, this value ends in '/', the same separator
     * the composed chapter item keys use.
     */
    public static final String SYSTEM_PREFIX = "system/";

    public static final String READ_PROGRESS_PREFIX = "read_progress/";

    public static final String READ_PROGRESS_STYLE_PERCENTAGE_PREFIX = "read_progress_style_percentage/";
                    /**
                     * 进度恢复条
                     */
    public static final String PROGRESS_RESTORE_BUTTON = "progress_restore_button";

    public static final String ZOOM_TWO_FINGER_DISABLE_PREFIX = "zoom_two_finger_disable/";

    /**
     * Plain values without a trailing separator, unlike the PREFIX constants around them.
     */
    public static final String IN_ORDER = "in_order";

    public static final String ORDER = "order";
                    /**
                     * 亮度调节按钮
                     */
    public static final String BRIGHTNESS_BUTTON = "brightness_button";

    public static final String SWITCH_NIGHT_MODE_AUTOMATICALLY_PREFIX = "switch_night_mode_automatically/";

    public static final String ENHANCE_LIGHTNESS_BUTTON = "enhance_lightness_button";
                    /**
                     * 日间模式按钮
                     */
    public static final String DAYLIGHT_MODE_BUTTON = "daylight_mode_button";
                    /**
                     * 夜间模式按钮
                     */
    public static final String NIGHT_MODE_BUTTON = "night_mode_button";
                    /**
                     * 系统亮度图标
                     */
    public static final String SYSTEM_LIGHTNESS_ICON = "system_lightness_icon";
                    /**
                     * 屏幕亮度拖动条
                     */
    public static final String READ_BRIGHT_SEEKBAR = "read_bright_seekbar";
                    /**
                     * 背光减弱拖动条
                     */
    public static final String BACKLIGHT_WEAKEN_SEEKBAR = "backlight_weaken_seekbar";
                    /**
                     * 蓝光过滤拖动条
                     */
    public static final String FILTER_BLUE_SEEKBAR = "filter_blue_seekbar";
                    /**
                     * 色彩过滤拖动条
                     */
    public static final String FILTER_COLOR_SEEKBAR = "filter_color_seekbar";
                    /**
                     * 底部栏显示按钮
                     */
    public static final String SHOW_BOTTOM_BAR_PREFIX = "show_bottom_bar/";
                    /**
                     * 更多色彩设置
                     */
    public static final String MORE_COLOR_SETTINGS = "more_color_settings";

    /**
     * In most keys, like this one, the value is the constant's name in lower case; where a value
     * differs from its name, callers must use the constant, since the name will not rebuild the
     * value.
     */
    public static final String SETTING_DEFAULT_BUTTON = "setting_default_button";
                    /**
                     * 背景色
                     */
    public static final String BGCOLOR = "bgcolor";

    /**
     * Built at compile time as "bgcolor_", with an underscore where most PREFIX values have '/'; a
     * change to BGCOLOR changes both keys.
     */
    public static final String BGCOLOR_PREFIX = BGCOLOR + "_";

    public static final String BG_COLOR_TAB_PREFIX = "bg_color_tab/";

    public static final String COVER_PAGE_PREFIX = "cover_page/";
                    /**
                     * 字体颜色
                     */
    public static final String FONT_COLOR = "font_color";

    public static final String FONT_COLOR_TAB_PREFIX = "font_color_tab/";

    public static final String READ_SETTING_LIGHTNESS_BACKGROUND_PREFIX = "read_setting_lightness_background/";

    public static final String READ_SETTING_FONT_PREFIX = "read_setting_font";
                    /**
                     * 目录按钮
                     */
    public static final String CATALOGUE_BUTTON = "catalogue_button";

    public static final String REAL_BOOK_EDGE_PREFIX = "real_book_edge/";

    public static final String READ_SETTING_DISPLAY_PREFIX = "read_setting_display/";

    public static final String HOR_SCREEN_BUTTON = "hor_screen_button";

    /**
     * Ends in '_' like BGCOLOR_PREFIX, not in '/'.
     */
    public static final String HORIZONTAL_SPACING_PREFIX = "horizontal_spacing_";

    public static final String VER_SCREEN_BUTTON = "ver_screen_button";

    public static final String ROTATE_SCREEN_CROSS_MODE_PREFIX = "rotate_screen_cross_mode/";
                    /**
                     * 竖排模式
                     */
    public static final String VERTICAL_LAYOUT_PREFIX = "vertical_layout/";
                    /**
                     * 启动双页
                     */
    public static final String ENABLE_TWO_PAGE_PREFIX = "enable_two_page/";
                    /**
                     * 智能导入
                     */
    public static final String SMART_IMPORT_PREFIX = "smart_import/";
                    /**
                     * 繁体中文
                     */
    public static final String TRADITIONAL_CHINESE_PREFIX = "traditional_chinese/";
                    /**
                     * 导入书籍
                     */
    public static final String IMPORT_BOOKS = "import_books";

    public static final String BACK_BUTTON = "back_button";
                    /**
                     * 更多设置
                     */
    public static final String MORE_SETTINGS_BUTTON = "more_settings_button";
                    /**
                     * 书架按钮
                     */
    public static final String BOOKSHELF_BUTTON = "bookshelf_button";
                    /**
                     * 字号放大按钮
                     */
    public static final String BIGGER_FONT_BUTTON = "bigger_font_button";
                    /**
                     * 字号缩小按钮
                     */
    public static final String SMALLER_FONT_BUTTON = "smaller_font_button";

    /**
     * The plugin prefixes share the "_plugin/" ending.
     */
    public static final String TTS_PLUGIN_PREFIX = "tts_plugin/";
    public static final String OFFICE_PLUGIN_PREFIX = "office_plugin/";
    /**
     * The first segment is upper case, "PDF_plugin/", unlike the lower-case neighbours.
     */
    public static final String PDF_PLUGIN_PREFIX = "PDF_plugin/";

    public static final String EYE_PROTECT_PREFIX = "eye_protect/";

    public static final String INSTALLED = "installed";

    public static final String PROTECT_EYES_SETTING_ITEMS = "protect_eyes_setting_items";

    public static final String SCREEN_OFF_SETTING_ITEMS = "screen_off_setting_items";

    public static final String ALWAYS_ON_PREFIX = "always_on/";

    public static final String SCREEN_CLOSE_PREFIX = "screen_close/";

    public static final String SCREEN_OFF_TIMEOUT = "screen_off_timeout";

    /**
     * Each of these values begins with the minute count in its name, 5, 15, 45, 90 or 120,
     * followed by a text segment and '/'.
     */
    public static final String MINUTES_5_PREFIX = "5_minites/";

    public static final String MINUTES_15_PREFIX = "15_minites/";

    public static final String MINUTES_45_PREFIX = "45_minites/";

    public static final String MINUTES_90_PREFIX = "90_minites/";

    public static final String MINUTES_120_PREFIX = "120_minites/";

    public static final String CATALOGUE_ITEM_CONTENT = "catalogue_item_content";

    public static final String CHAPTER_ITEM = "chapter_item";

    /**
     * Each chapter item state key is CHAPTER_ITEM plus '/' and a state word, giving values such as
     * "chapter_item/unselected".
     */
    public static final String CHAPTER_ITEM_UNSELECTED = CHAPTER_ITEM + "/unselected";

    public static final String CHAPTER_ITEM_SELECTED = CHAPTER_ITEM + "/selected";

    public static final String CHAPTER_ITEM_PAUSED = CHAPTER_ITEM + "/paused";

    public static final String CHAPTER_ITEM_WAITING = CHAPTER_ITEM + "/waiting";

    public static final String CHAPTER_ITEM_DOWNLOADING = CHAPTER_ITEM + "/downloading";

    public static final String CHAPTER_ITEM_DOWNLOADED = CHAPTER_ITEM + "/downloaded";

    public static final String BOOKMARK_ITEM = "bookmark_item";

    public static final String DELETE = "delete";
                    /**
                     * 书名
                     */
    public static final String BOOKNAME = "bookname";
                    /**
                     * 全选按钮
                     */
    public static final String SELECT_ALL_BUTTON = "select_all_button";
                    /**
                     * 取消全选
                     */
    public static final String DESELECT_ALL_BUTTON = "deselect_all_button";

    public static final String BOOK_READER_FEE_VIEW = "book_reader_fee_view";
                    /**
                     * ePub书
                     */
    public static final String BOOK_READER_EPUB_FEE_VIEW = "book_reader_epub_fee_view";

    public static final String BOOK_READER_VIEW = "book_reader_view";

    public static final String MOBILE_NETWORK_WARNING_PREFIX = "mobile_network_warning/";

    public static final String COPY_BUTTON = "copy_button";

    public static final String HIGHLIGHT_COLOR = "highlight_color";

    public static final String HIGHLIGHT_DELETE_BUTTON = "highlight_delete_button";

    public static final String NOTE_BUTTON = "note_button";
    /**
     * 导出笔记按钮
     */
    public static final String EXPORT_NOTES = "export_notes";

    public static final String NOTES_LIST_NULL = "notes_list_null";
    /**
     * 导出到本地
     */
    public static final String EXPORT_TO_LOCAL = "export_to_local";

    public static final String EXPORT_BY_OTHER_WAYS = "export_by_other_ways";
    /**
     * 笔记列表
     */
    public static final String NOTES_ITEMS = "notes_items";

    /**
     * Upper case, with a '/' in the middle: "SHARE_SMS/MAIL_ICON".
     */
    public static final String SHARE_SMS_MAIL_ICON = "SHARE_SMS/MAIL_ICON";
    /**
     * 编辑笔记
     */
    public static final String EDIT_NOTE = "edit_note";
    /**
     * 确认按钮
     */
    public static final String CONFIRM_BUTTON = "confirm_button";
    /**
     * 取消按钮
     */
    public static final String CANCEL_BUTTON = "cancel_button";
    /**
     * 删除笔记
     */
    public static final String DELETE_NOTE = "delete_note";

    public static final String NOTES_MENU_ITEMS = "notes_menu_items";

    public static final String NOTES_TITLE = "notes_title";
    /**
     * 分享
     */
    public static final String SHARE_BUTTON = "share_button";

    public static final String BOOKMARK_TAB_PREFIX = "bookmark_tab/";

    public static final String NOTES_TAB_PREFIX = "notes_tab/";

    public static final String CATALOGUE_TAB_PREFIX = "catalogue_tab/";

    /**
     * The value ends in "btn", not the "button" of its name.
     */
    public static final String ADD_BOOKMARK_BUTTON = "add_bookmark_btn";
    /**
     * 保存按钮
     */
    public static final String SAVE_BUTTON = "save_button";
    /**
     * 重命名
     */
    public static final String RENAME = "rename";

    public static final String ADD_TO_BOOKSHELF = "add_to_bookshelf";
    /**
     * 清空笔记
     */
    public static final String CLEAR_NOTES = "clear_notes";

    public static final String BANGDAN_LIST = "bangdan_list";
    /**
     * 设置中心
     */
    public static final String SETTING_CENTER = "setting_center";

    public static final String BOOKMARK_LIST_NULL = "bookmark_list_null";

    /**
     * Also ends in "btn" rather than the "button" of its name.
     */
    public static final String DELETE_BOOKMARK_BUTTON = "delete_bookmark_btn";
    /**
     * 清除书签
     */
    public static final String CLEAR_BOOKMARKS = "clear_bookmarks";

    public static final String BOOKS = "books";

    /**
     * Holds its own '/', giving "book_status" followed by a state, as the chapter item keys do.
     */
    public static final String BOOK_STATUS_DOWNLOAD = "book_status/download";

    public static final String BOOK_STATUS_OPEN = "book_status/open";

    public static final String DECELERATE = "decelerate";

    public static final String ACCELERATE = "accelerate";
    /**
     * 上一章按钮
     */
    public static final String PRE_CHAPTER_BUTTON = "pre_chapter_button";
    /**
     * 下一章按钮
     */
    public static final String NEXT_CHAPTER_BUTTON = "next_chapter_button";

    public static final String FULLSCREEN_NEXTPAGE_PREFIX = "fullscreen_nextpage/";

    public static final String READ_SETTING_PAGING_PREFIX = "read_setting_ paging/";

    public static final String DELETE_BOOKMARKS = "delete_bookmarks";

    public static final String SCROLL_PAGE_PREFIX = "scroll_page/";

    /**
     * Upper-case value, unlike most keys here; BBS below is the same.
     */
    public static final String TTS = "TTS";

    public static final String PAUSED = "paused";

    public static final String START_DOWNLOAD = "start_download";

    public static final String PAGING_MODE = "paging_mode";

    public static final String DOWNLOADING = "downloading";

    public static final String CLEAR_ALL_DOWNLOAD_SECTION = "clear_all_download_section";

    public static final String BBS = "BBS";

    public static final String DOWNLOAD_BUTTON = "download_button";

    public static final String AUTO_PURCHASE = "auto_purchase";

    public static final String DOWNLOAD_PURCHASED = "download_purchased";

    public static final String AUTO_PAGING = "auto_paging";

    public static final String AUTO_PAGING_MENU_ITEMS = "auto_paging_ menu_items";
    /**
     * 插件
     */
    public static final String PLUGIN_BUTTON = "plugin_button";

    public static final String ALL_START = "all_start";
    /**
     * 全部暂停功能
     */
    public static final String ALL_PAUSE = "all_pause";

    public static final String SHOW_SYSTEM_BAR_PREFIX = "show_system_bar/";

    public static final String HORIZONTAL_SCREEN_BUTTON_PREFIX = "horizontal_screen_button/";

    public static final String NON_BOOKSHELF_PREFIX = "non_bookshelf/";

    public static final String SOFTWARE_LOCK_PREFIX = "software_lock/";

    /**
     * These four paging effect prefixes share the "paging_effect_" start and end in '/';
     * PAGING_EFFECT and PAGING_EFFECT_ITEMS are plain values without the slash.
     */
    public static final String PAGING_EFFECT_NONE_PREFIX = "paging_effect_none/";

    public static final String PAGING_EFFECT_REAL_PREFIX = "paging_effect_real/";

    public static final String PAGING_EFFECT_SLIDE_PREFIX = "paging_effect_slide/";

    public static final String PAGING_EFFECT_OVERRIDE_PREFIX = "paging_effect_override/";

    public static final String PAGING_EFFECT = "paging_effect";

    public static final String PAGING_EFFECT_ITEMS = "paging_effect_items";

    public static final String SHOW_TOP_BAR_PREFIX = "show_top_bar/";

    /**
     * The reminder prefixes below share the "_reminder/" ending; the voucher one keeps a capital
     * letter in "iVouchers".
     */
    public static final String REMINDER_OFF_PREFIX = "reminder_off/";

    public static final String UPDATE_REMINDER_PREFIX = "update_reminder/";
    /**
     * 活动提醒
     */
    public static final String ACTIVITY_REMINDER_PREFIX = "activity_reminder/";

    public static final String IVOUCHERS_EXPIRATION_REMINDER_PREFIX = "iVouchers_expiration_reminder/";

    public static final String RECOMMENDED_CONTENT_REMINDER_PREFIX = "recommended_content_reminder/";

    public static final String SLEEP_TIME_PREFIX = "sleep_time/";

    public static final String REST_REMINDER = "rest_reminder";

    public static final String REST_REMINDER_SETTING_ITEMS = "rest_reminder_setting_items";
    /**
     * 阅读器插件
     */
    public static final String READER_PLUGINS = "reader_plugins";

    /**
     * The value is "toast2Log", camel case with a digit, so it does not follow the constant's
     * name.
     */
    public static final String TOAST_TO_LOG = "toast2Log";

    public static final String BOOK_STORE_BUTTON = "book_store_button";

    public static final String FEEDBACK_BUTTON = "feedback_button";
    /**
     * 我的文件
     */
    public static final String MY_DIRECTORY_PREFIX = "my_directory/";

    /**
     * Cover prefixes for bookshelf items: this one, BOOKSHELF_EBOOK_COVER_PREFIX and
     * BOOKSHELF_FOLDER_COVER_PREFIX all end in "_cover/".
     */
    public static final String BOOKSHELF_FOLDER_EBOOK_COVER_PREFIX = "bookshelf_folder_ebook_cover/";
                    /**
                     * 无云端书籍
                     */
    public static final String NO_CLOULD_BOOK = "no_clould_book";
                    /**
                     * 标签下无云端书籍
                     */
    public static final String NO_CLOULD_BOOK_UNDER_TAB = "no_clould_book_under_tab";

    public static final  String ME_BUTTON_PREFIX = "me_button/";
    /**
     * 书架菜单按钮
     */
    public static final String BOOKSHELF_MENU_BUTTON = "bookshelf_menu_button";
                    /**
                     * 按名称排序
                     */
    public static final String SORT_BY_NAME_PREFIX = "sort_by_name/";
                    /**
                     * 按类型排序
                     */
    public static final String SORT_BY_TYPE_PREFIX = "sort_by_type/";
                    /**
                     * 按时间排序
                     */
    public static final String SORT_BY_TIME_PREFIX = "sort_by_time/";
                    /**
                     * 按大小排序
                     */
    public static final String SORT_BY_SIZE_PREFIX = "sort_by_size/";
                /**
                 * 按颜色排序
                 */
    public static final String SORT_BY_COLOR_PREFIX = "sort_by_color/";

    /**
     * Priority options use the same "sort_" start and '/' ending as the sort prefixes above.
     */
    public static final String SORT_IMPORT_PRIORITY_PREFIX = "sort_import_priority/";

    public static final String SORT_FOLDER_PRIORITY_PREFIX = "sort_folder_priority/";

    public static final String BOOKSHELF_EBOOK_COVER_PREFIX = "bookshelf_ebook_cover/";

    public static final String SEARCH_BUTTON = "search_button";

    public static final String EXIT_BUTTON = "exit_button";

    public static final String BACK_HOME_BUTTON = "back_home_button";

    public static final String READ_SHOW_TOPINFOBAR_PREFIX = "read_show_topinfobar/";

    public static final String READ_SHOW_BOTTOMINFOBAR_PREFIX = "read_show_bottominfobar/";

    public static final String BY_TIME_PREFIX = "by_time/";

    public static final String BY_MANE_PREFIX = "by_mane/";

    public static final String BOOKSHELF_SORT_ICON = "bookshelf_sort_icon";

    public static final String REVERSE_ORDER = "reverse_order";

    public static final String BOOK_NAME = "book_name";

    public static final String FONT_BUTTON = "font_button";

    public static final String BOOKSHELF_TITLE = "bookshelf_title";

    public static final String SETTINGS_BUTTON = "settings_button";

    public static final String MORE_BUTTON = "more_button";

    public static final String ADJUST_LIGHTNESS_ICON = "adjust_lightness_icon";

    public static final String WINDOW_BOTTOM_BAR = "window_bottom_bar";

    public static final String HIGHLIGHT_MENU_ITEMS = "highlight_menu_items";

    public static final String VOLUME_KEY_NAVIGATION_PREFIX = "volume_key_navigation/";

    public static final String READ_SETTING_FONT_SPACING_PREFIX = "read_setting_font_spacing/";

    public static final String SOFT_OPEN_BOOK_EFFECT_PREFIX = "soft_open_book_effect/";

    public static final String SETTING_SHAKE_OPEN_BOOK_PREFIX = "setting_shake_open_book/";

    public static final String SETTING_SHAKE_SORT_BOOK_PREFIX = "setting_shake_sort_book/";

    public static final String SHOW_BATTERY_NUMBER_PREFIX = "show_battery_number/";

    public static final String SCROLL_SPEED_SEEKBAR = "scroll_speed_seekbar";

    public static final String SETTING_SHAKE_RECOVER_BOOK_PREFIX = "setting_shake_recover_book/";

    public static final String SHOW_INFO = "show_info";

    public static final String BOOKSHELF_FOLDER_COVER_PREFIX = "bookshelf_folder_cover/";

    public static final String SHOW_INFO_ITEMS = "show_info_items";

    public static final String SHOW_FULL_SCREEN_PREFIX = "show_full_screen/";

    public static final String FONT_SIZE_SEEKBAR = "font_size_seekbar";

    public static final String WINDOW_TITLE_BAR = "window_title_bar";

    public static final String BOOKSHELF_SIDEBAR_BUTTON = "bookshelf_sidebar_button ";

    public static final String MEMORY_CARD = "memory_card";

    public static final String SCALE_BUTTON = "scale_button";

    /**
     * Logs at info level under tag only while BuildFlags.isFromEdit2 is true; otherwise the call
     * does nothing. The caller builds log before the check, so a costly message is built even when
     * it is dropped.
     */
    public static void logIfEnabled(String tag, String log) {
        if (BuildFlags.isFromEdit2) {
            Log.i(tag, log);
        }
    }

    /**
     * Forwards to logIfEnabled, so both methods log under the same BuildFlags.isFromEdit2
     * condition.
     */
    public static void log(String tag, String log) {
        logIfEnabled(tag, log);
    }
}

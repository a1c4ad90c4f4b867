/*
 * Holds a flat catalogue of string identifiers, loosely grouped by screen or feature, plus two
 * small enums and a set of short tag names. No logic runs here. Every field is a public static
 * final String set from a literal, and the only other members are the two nested enums, so there
 * is no mutable state and no call order to respect. Because each String is a compile-time
 * constant, javac copies its text into every class that reads it, so a changed value only takes
 * effect once those classes are recompiled. Several identifiers hold the same string; these are
 * noted where they occur.
 */
package com.torbedor.iReader.Platform.Collection.behavior;

/**
 * Declared final, so it cannot be subclassed. It declares no constructor, so Java supplies an
 * implicit public no-argument one, and an instance would carry nothing because every member is
 * static. Callers read values as BID.NAME and reach the enums as BID.IReader and BID.reading.
 */
public final class BID
{
    /**
     * The reader-menu values grow by appending digits to a shorter parent value. "bk" heads the
     * group and "bkmu" is the menu. Entries beneath add two digits per level: "bkmu" + "05" + "01"
     * gives the font-size value "bkmu0501". A new child entry that follows this scheme keeps its
     * parent's value as its prefix.
     */
    public static final String ID_OPEN_BOOK = "bk";
    public static final String ID_OPEN_BOOK_CLOSE = "bk01";
    public static final String ID_OPEN_BOOK_OVER = "bkov01";
    public static final String ID_OPEN_BOOK_MENU = "bkmu";

    /**
     * Back, search and add-mark are direct two-digit children of "bkmu": "bkmu01", "bkmu02" and
     * "bkmu03". The catalog value "bkmu_catalog" uses an underscore word instead of digits, so
     * startsWith("bkmu0") matches the three siblings but not it.
     */
    public static final String ID_OPEN_BOOK_BACK = "bkmu01";
    public static final String ID_OPEN_BOOK_SEARCH = "bkmu02";
    public static final String ID_OPEN_BOOK_CATALOG = "bkmu_catalog";
    public static final String ID_OPEN_BOOK_ADDMARK = "bkmu03";

    public static final String ID_OPEN_BOOK_FONT_SIZE = "bkmu0501";
    public static final String ID_OPEN_BOOK_FONT = "bkmu0502";
    /**
     * "verTyp" does not begin with "bkmu", although it sits with the font entries, so no prefix
     * test on "bkmu" covers this layout switch.
     */
    public static final String ID_OPEN_BOOK_HV_LAYOUT = "verTyp";

    public static final String ID_OPEN_BOOK_CHANGENIGHT = "bkmu0701";
    public static final String ID_OPEN_BOOK_CHANGEBRIGHT = "bkmu0702";
    public static final String ID_OPEN_BOOK_SYSBRIGHT = "bkmu0703";

    /**
     * The style entries mix depths. "bkmu0601", "bkmu0602" and "bkmu0604" are siblings.
     * "bkmu060301" and "bkmu060302" go one level deeper and share the prefix "bkmu0603". The
     * custom layout value "bkmu0605" follows "bkmu0604" in the same sibling run.
     */
    public static final String ID_OPEN_BOOK_SYTLE = "bkmu0601";
    public static final String ID_OPEN_BOOK_SYTLE_BJYS = "bkmu0602";
    public static final String ID_OPEN_BOOK_SYTLE_ZTYS = "bkmu060301";
    public static final String ID_OPEN_BOOK_FONT_SYTLE = "bkmu060302";
    public static final String ID_OPEN_BOOK_PAIBAN_SYTLE = "bkmu0604";
    public static final String ID_OPEN_BOOK_PAIBAN_CUSTOM = "bkmu0605";

    /**
     * Auto-read start is "bkmu08", and its stop value extends it to "bkmu0802". Progress entries
     * at "bkmu1001" and "bkmu1002" share the prefix "bkmu10" in the same way.
     */
    public static final String ID_OPEN_BOOK_AUTOREAD = "bkmu08";
    public static final String ID_OPEN_BOOK_AUTOREAD_STOP = "bkmu0802";

    public static final String ID_OPEN_BOOK_SCREEN = "bkmu11";

    public static final String ID_OPEN_BOOK_SET = "bkmu12";

    public static final String ID_OPEN_BOOK_READPROGRESS = "bkmu1001";
    public static final String ID_OPEN_BOOK_JUMPROGRESS = "bkmu1002";

    public static final String ID_OPEN_BOOK_READCHAP = "bkmu0901";

    /**
     * The TTS codes form the deepest branch. "bkmu13" is the root and "bkmu1302" the read bar.
     * "bkmu130201" and "bkmu130202" are the local and online modes. "bkmu13020101", "bkmu13020102"
     * and "bkmu13020201" sit one level further down. By its digits, the speed value "bkmu13020102"
     * hangs under the local-mode branch.
     */
    public static final String ID_TTS_READ = "bkmu13";

    public static final String ID_TTS_MENU_SHOW = "bkmu1302";// 朗读bar
    public static final String ID_TTS_MENU_CLOSE = "bkmu1305";// 取消朗读
    public static final String ID_TTS_MENU_LOCAL_VOICE = "bkmu13020101";// 本地发声人
    public static final String ID_TTS_MENU_LOCAL_MODE = "bkmu130201";// 本地
    public static final String ID_TTS_MENU_ONLINE_VOICE = "bkmu13020201";// 在线发声人
    public static final String ID_TTS_MENU_ONLINE_MODE = "bkmu130202";// 在线
    public static final String ID_TTS_MENU_SPEED = "bkmu13020102";// 语速

    public static final String ID_TTS_SCROLL_POSITION = "bkmu1303";// 跟随朗读

    /**
     * Background reading is "bkmu1304", and its console switch appends "01" to give "bkmu130401".
     * Scroll-follow ("bkmu1303"), cancel ("bkmu1305") and exit ("bkmu1306") are its siblings under
     * "bkmu13".
     */
    public static final String ID_TTS_BACKGROUND = "bkmu1304";// 后台朗读
    public static final String ID_TTS_BACKGROUND_CONTROL = "bkmu130401";// 切换到后台控制台

    public static final String ID_TTS_EXIT = "bkmu1306";// 退出

    public static final String ID_TTS_GOTO_PLUGIN_CENTER = "bkmu1301";// 朗读选项跳转到朗读插件

    public static final String ID_BOOK_BBS = "bkmu14";

    /**
     * The app-lock values are plain lower_snake words rather than digit codes.
     * ID_APPLOCK_UNLOCK_SIGN and ID_APPLOCK_UNLOCK_BK carry the same Chinese note but hold
     * distinct strings, so they can still be told apart by value.
     */
    public static final String ID_APPLOCK_SET_PASSWORD = "set_password";// 首次设置密码
    public static final String ID_APPLOCK_CHANGE_PASSWORD = "change_password";// 设置密码（修改密码）
    public static final String ID_APPLOCK_AFFIRM_PASSWORD = "affirm_password";// 确认密码
    public static final String ID_APPLOCK_ENCRYPT = "encrypt";// 确认加密
    public static final String ID_APPLOCK_FORGET_CODE = "forget_code";// 忘记密保
    public static final String ID_APPLOCK_UNLOCK = "unlock";// 解锁
    public static final String ID_APPLOCK_UNLOCK_SIGN = "unlock_sign";// 确认解锁
    public static final String ID_APPLOCK_RESET_PASSWORD = "reset_password";// 重置密码
    public static final String ID_APPLOCK_UNLOCK_BK = "unlock_bk";// 确认解锁

    /**
     * The cartoon values are words such as "funcbar_open" rather than digit codes. Some pairs
     * differ only by a trailing digit, for example "pageTurn_mode" and "pageTurn_mode0", or
     * "screenDirc_mode" and "screenDirc_mode0". Only an exact equals() comparison separates them;
     * a startsWith test on the shorter one matches both.
     */
    public static final String ID_CARTOON_BOOKSHELF_OPEN = "bkCartoon";//进入 拷贝类（漫画）

    public static final String ID_CARTOON_READ_ORIENTATION = "screenDirc_mode";//屏幕方向点击
    public static final String ID_CARTOON_OPEN_MENU = "funcbar_open";//菜单开关
    public static final String ID_CARTOON_FULLSCREEN_MODE = "fullScreen_mode";//全屏
    public static final String ID_CARTOON_BREAKTIPS_MODE = "breakTips_mode";//时间提示
    /**
     * This field holds "ScreenOffTime", while the "screenDirc_mode" strings belong to
     * ID_CARTOON_READ_ORIENTATION and ID_CARTOON_DIRC_MODE. Match against the value rather than
     * the field name.
     */
    public static final String ID_CARTOON_SCREENDIRC_MODE = "ScreenOffTime";
    public static final String ID_CARTOON_HSCREENTURNING = "hScreenTurning";//横屏翻转
    public static final String ID_CARTOON_SYSTEMSTATUS = "systemStatus";
    public static final String ID_CARTOON_LUMI_SETTING = "lumi_setting";//亮度
    public static final String ID_CARTOON_SYSTEM_LUMI = "systemLumi";//系统亮度

    public static final String ID_CARTOON_READ_MODE_SWITCH = "pageTurn_mode";//进入 阅读模式设置
    public static final String ID_CARTOON_TURN_MODE = "pageTurn_mode0";//翻页模式
    public static final String ID_CARTOON_READ_MODE = "pageTurn_click";//阅读模式选择

    public static final String ID_CARTOON_MENU_CHAP = "catalog_view";
    public static final String ID_CARTOON_MENU_DOWN = "dwnBar_click";
    public static final String ID_CARTOON_MENU_MORE = "funcbar_more";
    public static final String ID_CARTOON_CHAP_CLICK = "chapter_click";
    public static final String ID_CARTOON_CHAP_BOOKMARK = "bookmark_view";
    public static final String ID_CARTOON_CHAP_BOOKMARK_LONG_PRESS = "bookmark_press";

    // status
    public static final String ID_CARTOON_NET_ALERT = "readTip_click";
    public static final String ID_CARTOON_CHAP_DOWN = "dwnMenu_click";
    /**
     * The status group mixes click values ("readTip_click", "dwnMenu_click") with the progress and
     * chapter adjustments. "page_adjust" reappears with "_p" and "_pc" appended for the PDF
     * variants further down.
     */
    public static final String ID_CARTOON_MENU_ADJUST_PAGE = "page_adjust";// 调整当前阅读进度
    public static final String ID_CARTOON_MENU_ADJUST_CHAP = "chapter_switch"; // 切换章节

    // setting
    public static final String ID_CARTOON_PICSCALING_DCLICK = "picScaling_dClick"; //双击图片屏左下角
    public static final String ID_CARTOON_PIC_SCALE = "picScaling";                        //图片缩放
    public static final String ID_CARTOON_ADD_BOOKMARK = "bookmark_add";
    public static final String ID_CARTOON_CHAP_ORDER = "order_desc";
    public static final String ID_CARTOON_COMMENT = "coment_view";
    public static final String ID_CARTOON_DIRC_MODE = "screenDirc_mode0";
    public static final String ID_CARTOON_EYEPROTEC_OPEN = "eyeProtec_open";
    public static final String ID_CARTOON_PROT_EYE = "lumi_click";
    public static final String ID_CARTOON_READTIPONLINE = "readTipOnline";
    public static final String ID_CARTOON_SWITCH_NIGHT_DAY = "nightMode_open";
    public static final String ID_CARTOON_VOLPAGETURN = "volPageTurn";

    public static final String ID_OPEN_BOOKSTORE = "visit";

    // 动画发生时间
    public static final String ID_SLIDE_FINISH = "tmp_slide";
    public static final String ID_MENU = "menu";

    // 全部书籍增加系列书按钮点击逻辑
    public static final String ID_BOOK_SHELF_CREAT_FOLDER = "newfile";

    // 标签切换，书本移动，书本详细信息，书本选择
    public static final String ID_BOOK_SHELF_SORT = "bkshelfOrdering";//书籍排列方式点击
    /**
     * Several bookshelf-management values equal strings in the ID_MENU_SHELF_MANAGER group below.
     * ID_BOOK_SHELF_EDIT and ID_MENU_SHELF_MANAGER are both "mu02". ID_BOOK_SHELF_ITEM_SELECT and
     * ID_MENU_SHELF_MANAGER_ITEM are both "mu020101". The bottom-menu move and delete values equal
     * "mu0202" and "mu0203". So an event recorded under either name arrives as the same string.
     */
    public static final String ID_BOOK_SHELF_SORT_BY = "bkshelf_orderBy";//排列方式点击
    public static final String ID_FOLODER_CHANGE = "changefile";   //切换分类标签
    public static final String ID_BOOK_SHELF_EDIT = "mu02";
    public static final String ID_BOOK_SHELF_ITEM_SELECT = "mu020101";
    /**
     * "mu0601" is also the value of ID_MENU_SHELF_MYFEADBACK, and "mu0204" two lines down is also
     * ID_SHELF_LONG_MORE_BOOK_DETAIL. A receiver cannot tell these pairs apart by value.
     */
    public static final String ID_BOOK_SHELF_ITEM_MOVE = "mu0601";
    public static final String ID_BOOK_SHELF_BOTTOM_MENU_MOVE = "mu0202";
    public static final String ID_BOOK_SHELF_BOTTOM_MENU_DELETE = "mu0203";
    public static final String ID_BOOK_SHELF_BOTTOM_MENU_DETAIL = "mu0204";
    public static final String ID_BOOK_SHELF_ITEM_POPUP_FOLDER = "ps0602";   //弹出系列
    public static final String ID_BOOK_SHELF_ITEM_PUSHIN_FOLDER = "ps0603";   //压入系列
    public static final String ID_BOOKSHELF_BACKSLID = "backsd";            // 退出书籍整理
    /**
     * Holds "mu0201", the same string as ID_MENU_SHELF_MANAGER_SELECTED. It is therefore a child
     * of the "mu02" manager value by the digit scheme.
     */
    public static final String ID_BOOKSHELF_CHECKALL = "mu0201";          //全选
    public static final String ID_BOOKSHELF_BOOKS = "shelf_book"; // 书城书籍点击事件统计
    public static final String ID_BOOKSHELF_CHECK_UPDATE = "check_update"; // 检查更新

    //长按封面
    public static final String ID_BOOK_DETAIL_COVER = "ps01";      //拷贝封面
    public static final String ID_BOOK_DETAIL_WEB = "mu020401";    //书籍在线详情
    public static final String ID_BOOK_DETAIL_LOCAL = "book_pos";  //本地阅读详情
    public static final String ID_BOOK_COVER_LOCAL = "ps0101";
    public static final String ID_BOOK_COVER_LOCAL_MY = "ps0102";
    public static final String ID_BOOK_COVER_LOCAL_BACK = "ps010201";
    /**
     * The highlight values share a "ps_" prefix. The PDF screens reuse several of them with a
     * suffix: "ps_note" becomes "ps_note_p" on the phone PDF entries and "ps_note_pc" on the PC
     * entries. ID_HIGHLIGHT_LINE_ADJUST ("adjust_line") and ID_HIGHLIGHT_RECT_ADJUST
     * ("ps_adjust_line") share a note but hold distinct values.
     */
    public static final String ID_HIGHLIGHT_NOTE = "ps_note";   //批注
    public static final String ID_HIGHLIGHT_NOTE_MARK = "ps_note01";
    public static final String ID_HIGHLIGHT_COPY = "ps_copy";   //复制
    public static final String ID_HIGHLIGHT_COLOR = "ps_color";  //标色
    public static final String ID_HIGHLIGHT_DELETE = "ps_delete"; //删除
    public static final String ID_HIGHLIGHT_ERROR = "ps_error_correct"; //纠错
    public static final String ID_HIGHLIGHT_LINE_ADJUST = "adjust_line"; //调节选文范围
    public static final String ID_HIGHLIGHT_RECT_ADJUST = "ps_adjust_line"; //调节选文范围
    public static final String ID_HIGHLIGHT_MENU_SHOW = "ps_menu"; //打开菜单的次数
    public static final String ID_HIGHLIGHT_LINE_CREATE = "ps_highlight_line"; //创建划线
    public static final String ID_HIGHLIGHT_LINE_SCROLL = "ps_slide"; //滑动划线只时上报一次

    // bookRewward
    public static final String ID_BOOK_REWARD = "bkReward"; // 统计赏书

    //Status BAR
    public static final String ID_IMMERSIVE_OPEN = "full_screen";                   //沉浸式全屏开关
    /**
     * "ps" is the root of the long-press family. Its children append digits: "ps01" for the cover,
     * "ps0201" to "ps0203" for sharing, "ps03" and "ps05". The next field's "ps01" equals
     * ID_BOOK_DETAIL_COVER, and "mu0204" after it equals ID_BOOK_SHELF_BOTTOM_MENU_DETAIL.
     */
    public static final String ID_SHELF_LONG_BOOK = "ps"; //拷贝书籍属性
    public static final String ID_SHELF_LONG_BOOKCOVER = "ps01"; //拷贝封面属性
    public static final String ID_SHELF_LONG_MORE_BOOK_DETAIL = "mu0204"; //拷贝更多属性
    public static final String ID_READ_RECOMMEND = "book_rec_place";                //获取推荐区位
    public static final String ID_READ_RECOMMEND_APP_DOWN = "book_rec_appdown";     //推荐区下载
    public static final String ID_ONLINE_SHOP_CAR = "shopping_cart";                //阅读在线购物车
    public static final String ID_BOOKLIST_SEARCH_CLEAR_HISTORY = "bklist_historyClear";//删除搜索历史

    // 书单
    public static final String ID_BKLISTPLUS_CLICK = "bklistPlus_click";
    /**
     * Holds "bookAdd_submit", the same string as ID_BOOKLIST_DETAIL_REPLENISH_SUMBIT. The line
     * above it holds "bklistPlus_click", the same string as ID_BOOKLIST_PLUS_CLICK. Each pair
     * reads as one value wherever the strings are compared.
     */
    public static final String ID_BLIST_BOOKADD_SUBMIT = "bookAdd_submit";
    public static final String ID_BLIST_BOOKUP = "bookUP";
    public static final String ID_BLIST_CMT_SUBMIT = "cmt_submit";
    public static final String ID_BLIST_CMT_WRITE = "cmt_write";
    public static final String ID_BLIST_DETAIL_CLICK = "bklistDetail_click";
    public static final String ID_BLIST_EDIT = "bklist_edit";
    public static final String ID_BLIST_EDIT_SUBMIT = "bklist_editSubmit";
    public static final String ID_BLIST_RECOM_CLICK = "bklistRecom_click";
    public static final String ID_BOOKLIST_AUTO_CREATE = "cagBklist_create";
    public static final String ID_BOOKLIST_BOOK_ADD = "bookAdding";
    public static final String ID_BOOKLIST_BOOK_ADD_SUBMIT = "bookPlus_submit";
    public static final String ID_BOOKLIST_BOOK_SEARCH = "bookSearch";
    public static final String ID_BOOKLIST_BOOK_SEARCH_ADD = "bookPlus_search";
    public static final String ID_BOOKLIST_CHANNEL_TO_DETAIL = "bkChannel_view";
    public static final String ID_BOOKLIST_COLLECT = "bklistPCollect";
    public static final String ID_BOOKLIST_CREATE = "bklistCreate";
    public static final String ID_BOOKLIST_CREATE0 = "bklistCreate0";
    public static final String ID_BOOKLIST_DELETE_COLLECT = "bklist_bkDel";
    public static final String ID_BOOKLIST_DETAIL_ADD_SHELF = "bkshelfAdding";
    public static final String ID_BOOKLIST_DETAIL_CLICK_COMENT_EDIT = "comment_write";
    public static final String ID_BOOKLIST_DETAIL_DO_COLLECT = "bklistCollect";
    public static final String ID_BOOKLIST_DETAIL_DO_LIKE = "bklistUP";
    public static final String ID_BOOKLIST_DETAIL_REPLENISH_BUTTON = "bookAdd_click";
    public static final String ID_BOOKLIST_DETAIL_REPLENISH_SUMBIT = "bookAdd_submit";
    public static final String ID_BOOKLIST_DETAIL_SUBMIT_COMMENT = "comment_submit";
    /**
     * Holds "bklistEntry", as does ID_BOOKLIST_Entry two lines down. Java treats the two names as
     * separate fields because they differ in case, but their values are equal. If both were used
     * as case labels in one switch on a String, javac would reject the duplicate label.
     */
    public static final String ID_BOOKLIST_ENTRY = "bklistEntry";
    public static final String ID_BOOKLIST_EXPLORE = "bklistExplore";
    public static final String ID_BOOKLIST_Entry = "bklistEntry";
    public static final String ID_BOOKLIST_LOAD_MORE = "bkChannel_refresh";
    public static final String ID_BOOKLIST_MORE = "bklist_more";
    public static final String ID_BOOKLIST_MY = "enterMybklist";
    public static final String ID_BOOKLIST_MY_ENTRY = "myBklist_entry";
    public static final String ID_BOOKLIST_PLUS_CLICK = "bklistPlus_click";
    public static final String ID_BOOKLIST_SEARCH_CLICK = "searchBar_click";
    public static final String ID_BOOKLIST_SEARCH_SRC = "bklist_searchSrc";
    public static final String ID_BOOKLIST_SEARCH_TO_DETAIL = "searchresult_view";
    public static final String ID_BOOKLIST_SUBMIT = "hBklist_submit";
    public static final String ID_BOOKLIST_TAG_CLICK = "tagClick";
    public static final String ID_BOOKLIST_TO_DETAIL = "bkDetail_view";
    public static final String ID_BOOKLIST_TO_SEARCH = "bklistSearch";

    /**
     * "wifi_send" is extended by ID_WIFI_SEND_BOOK_OK to "wifi_send01", following the same
     * append-two-digits pattern as the menu codes.
     */
    public static final String ID_WIFI_SEND_BOOK = "wifi_send";////wifi传书次数
    //增加书架查书界面
    public static final String ID_SHELF_HEAD2 = "head02"; //搜索图标
    public static final String ID_DICT = "dict"; //词典

    public static final String ID_IMPORT_FILE = "import_file"; //导入
    public static final String ID_BULK_DOWNLOAD = "bulk_download"; //批量下载
    /**
     * "share" is also the value of ID_PDF_SHARE, so a PDF share and this share produce the same
     * string. "share01" below is repeated by ID_SHARE01, which ID_SHARE0101 then extends to
     * "share0101".
     */
    public static final String ID_SHARE = "share"; //分享
    public static final String ID_SHARE_STORE = "storeShare"; //书城分享
    public static final String ID_SHARE_01 = "share01"; //分享
    public static final String ID_SHARE_02 = "share02"; //分享
    /**
     * These "sd" values are children of ID_SHELF_SILDELEFT ("sd"). "sd02" heads "sd0201", "sd0202"
     * and the PDF download "sd0203". "sd0501" and "sd0502" share "sd05". "sd04" is the parent of
     * the cloud value "sd0401" further down.
     */
    public static final String ID_SHELF_PLUGIN = "sd02";
    public static final String ID_SHELF_POP = "pop01";
    public static final String ID_SHELF_POP_GOTO = "pop02";
    public static final String ID_SLIDER_SD0501 = "sd0501";
    public static final String ID_SLIDER_SD04 = "sd04";
    public static final String ID_SLIDER_SD0502 = "sd0502";
    public static final String ID_SLIDER_SD06 = "sd06";
    public static final String ID_SHELF_DOWNLOADPDF = "sd0203";

    public static final String ID_SHARE01 = "share01";
    public static final String ID_SHARE0101 = "share0101";
    /**
     * The "gui" values form a chain: "gui" is the root, "gui01" and "gui03" are its children, and
     * "gui0301" sits under "gui03".
     */
    public static final String ID_GUI_03_01 = "gui0301";
    public static final String ID_GUI_01 = "gui01";
    public static final String ID_GUI_03 = "gui03";
    public static final String ID_GUI = "gui";

    public static final String ID_MAGAZINE_OPEN = "bk_magazine";//进入杂志插件
    public static final String ID_MENU_SKIN = "skin";//进入皮肤工厂
    public static final String ID_MENU_SKIN_SEKECT = "skin_select";
    public static final String ID_MAGAZINE_DOWNLOAD = "down_issue";//杂志下载
    public static final String ID_MAGAZINE_HISTORY = "check_issues";//历史记录
    public static final String ID_MAGAZINE_PRESS = "press_issue";//长按window
    public static final String ID_MAGAZINE_SELECT = "press_issue_select";//长按window选择
    public static final String ID_MAGAZINE_CHOOSE = "choose_issue";
    public static final String ID_MAGAZINE_HISTORY_ALL = "all_issues";
    public static final String ID_MAGAZINE_HISTORY_DOWNLOAD = "downed_issues";
    public static final String ID_ORDER_MORE_ISSUES = "orderMoreIssues";

    /**
     * "bkmu090101" extends ID_OPEN_BOOK_READCHAP ("bkmu0901") by two digits, so the TXT export
     * sits beneath the chapter entry in the menu numbering.
     */
    public static final String ID_BOOK_EXPORT = "bkmu090101";//TXT导出

    //分享功能拆分
    public static final String ID_DOWN_URL = "down";//下载URL

    //TXT阅读分享二级
    public static final String ID_OPEN_BOOK_WX_SEND_BOOK = "bkmu0403";//TXT分享

    public static final String ID_MSG_CENTER = "msg_center";//进入消息中心
    public static final String ID_DOWNLOAD_MANAGER = "manage_games";//进入下载管理
    public static final String ID_DROP_DOWN_REFRESH = "pulldown_refresh";//下拉刷新次数

    public static final String ID_BOOK_IMAGE_DOWN = "imageDwn";//封面下载   

    /**
     * The gallery entries use three unrelated forms: camelCase "gallerySlide", snake
     * "gallery_open" and "readingSlide". No shared prefix groups them.
     */
    public static final String ID_GALLERY_SLIDE = "gallerySlide";                           //书城画廊滑动统计
    public static final String ID_GALLERY_OPEN = "gallery_open";
    public static final String ID_GALLERY_READING_SLIDE = "readingSlide";
    public static final String ID_SHELF_LBS = "sd03";//附近书籍推荐
    public static final String ID_SHELF_SKIN_FONT = "sd0201";//皮肤
    public static final String ID_SHELF_HEAD1 = "head01";//排列方式
    /**
     * "head02" is also held by ID_SHELF_HEAD2. Together with "head01" here and ID_MENU_SHELF_HEAD
     * ("head"), it forms the head group.
     */
    public static final String ID_SHELF_CLASS_NEW = "head02";

    //搜索按钮跳
    public static final String ID_SHELF_SEARCH1 = "search01";//搜索按钮
    /**
     * "search02" is also the value of ID_SHELF_BARCODE. Both extend ID_SHELF_SEARCH ("search"), as
     * does "search01" on the line above.
     */
    public static final String ID_SHELF_SEARCH2 = "search02";//二维码兜底

    //插件下载列表
    public static final String ID_PLUGIN_DOWNLOAD = "down_plugin";                               // 打开下载
    /**
     * The plugin values follow the template used for fonts further down: "down_X",
     * "continue_down_X" and "suspend_down_X". Compare "down_font" and "suspend_down_font". Cancel
     * and completion instead append to the root: "down_plugin_undo" and "down_plugin_done".
     */
    public static final String ID_PLUGIN_DOWNLOAD_CONTINUE = "continue_down_plugin";            // 继续下载
    public static final String ID_PLUGIN_DOWNLOAD_PAUSE = "suspend_down_plugin";                // 暂停下载
    public static final String ID_PLUGIN_DOWNLOAD_CANCEL = "down_plugin_undo";                  // 取消下载
    public static final String ID_PLUGIN_DOWNLOAD_COMPLETE = "down_plugin_done";                // 下载完成
    public static final String ID_PLUGIN_UNINSTALL = "unload_plugin";                           // 卸载插件
    public static final String ID_PLUGIN_LONG_PRESS = "press_plugin";                           // 长按插件

    public static final String ID_TTS_HAND_QIUT = "TTS_manual_stop";                          // 离开朗读
    public static final String ID_DOWNLOAD_PRESS = "press_app";                                 // 打开删除
    public static final String ID_DOWNLOAD_OPEN = "open_app";                                 // 打开
    public static final String ID_DOWNLOAD_DELETE = "delete_file";                             // 删除
    /**
     * The app download values use "continue_down_app" and "suspend_down_app", like the plugin and
     * font template, but cancel is the shorter "cancel_down" with no "_app" suffix.
     */
    public static final String ID_DOWNLOAD_CONTINUE = "continue_down_app";                      // 继续下载
    public static final String ID_DOWNLOAD_PAUSE = "suspend_down_app";                          // 暂停下载
    public static final String ID_DOWNLOAD_CANCEL = "cancel_down";                              // 取消下载
    public static final String ID_DOWNLOAD_INSTALL = "install_app";//安装

    public static final String ID_AUTO_EXP = "auto_exp"; //书架刷新
    public static final String ID_AUTO_FLIP = "auto_flip";

    /**
     * Each popup has a show value and a close value formed by appending "01". For example, "pop05"
     * shows the daily window and "pop0501" closes it. "pop04" and "pop03" pair the same way. The
     * two ARG values that follow are plain words ("network", "popID") rather than pop codes.
     */
    public static final String ID_CLOSE_DAILY_WINDOW = "pop0501"; // 关闭每日特价loading 窗口
    public static final String ID_CLOSE_OLD_WINDOW = "pop0401"; // 关闭应用推荐loading 窗口
    public static final String ID_CLOSE_REORDER = "pop0301"; // 关闭初次录入性别年龄 窗口
    public static final String ID_SHOW_DAILY_WINDOW = "pop05";
    public static final String ID_SHOW_OLD_WINDOW = "pop04";
    public static final String ID_SHOW_REORDER = "pop03";
    public static final String ID_DAILY_WINDOW_ARG_NETWORK = "network"; //网络
    public static final String ID_DAILY_WINDOW_ARG_POPID = "popID";//窗口id

    /**
     * Some values contain dots, such as "font.Chinese", "font.English" and "static.word.Inuse".
     * The same holds for the login and office values below. Splitting any of these on "." yields
     * more than one part.
     */
    public static final String ID_FONT_CHINESE_LIST = "font.Chinese";//汉语列表

    public static final String ID_FONT_DOWNLOAD = "down_font";
    public static final String ID_FONT_DOWNLOAD_PAUSE = "suspend_down_font";//暂停下载字体
    public static final String ID_FONT_DOWNLOAD_CONTINUE = "continue_down_font";//继续下载
    public static final String ID_FONT_ENGLISH_LIST = "font.English";//英文
    public static final String ID_FONT_IN_USE = "font_in_use";//使用字体
    public static final String ID_FONT_USE = "use_font";//点击使用
    public static final String ID_STATIC_FONT_IN_USE = "static.word.Inuse";

    public static final String ID_INSTAL_DICT = "instal_dict";                               // 安装本地词典

    public static final String ID_LOADIN_DIR = "loadin_dir";//导入书籍

    public static final String ID_LOOK_BOOK_DETAIL = "bookView";                                // 查看书籍详情

    public static final String ID_LOOK_BOOK_COMMENT = "bkCommentView";                          // 查看书籍评论

    public static final String ID_LOOK_BOOK_REPLENISH_MORE = "bkAdd_clickMore";                // 查看多次追更
    public static final String ID_MORE_FONTS = "more_fonts";//更多字体

    public static final String ID_OFFICE_PLUGIN_POPIN = "officePlugin.popin";//推出office插件窗口

    // 在线阅读统计
    public static final String ID_ONLINE_TO_BOOKSHELF = "backToMain"; // 在线点击返回书架
    public static final String ID_ONLINE_VISITPAGE = "visitPage"; // 在线进入插件先进入loading页

    public static final String ID_OPEN_ERROR = "open_error";                                // 打开错误

    public static final String ID_SEARCH_MORE_FORWARD = "SR_down_slide";                              // 查看搜索后一页
    public static final String ID_SEARCH_MORE_BACK = "SR_up_slide";                                 // 查看搜索前一页
    public static final String ID_SEARCH_CONTENT = "content_search";                                   // 阅读内容搜索次数

    //点击文字聚焦
    public static final String ID_PDF_CUTE_PAPER = "cutPaper";
    /**
     * "cutPaper01" extends ID_PDF_CUTE_PAPER ("cutPaper") by two digits.
     */
    public static final String ID_PDF_CUTE_PAGER_01 = "cutPaper01";

    // 点击更新按钮
    public static final String ID_PDF_UPDATE = "ToUpda_p";

    //PDF功能更多
    public static final String ID_PDF_FUNC_MORE = "func_more_p";

    //PDF翻页模式
    public static final String ID_PDF_TURN_MODE = "pageTurn_mode_p";
    /**
     * By its value "bkmu_Paging_Mode", this entry belongs with the "bkmu_" setting values further
     * down, even though it sits among the PDF constants.
     */
    public static final String ID_SETTING_TURN_PAGE_MODE = "bkmu_Paging_Mode";

    //PDF分享
    public static final String ID_PDF_SHARE = "share";

    //PDF百度统计
    public static final String ID_PDF_BAIDU = "ps_baidu_p";

    //PDF竖排横排
    public static final String ID_PDF_SYM_MODE = "symMode";

    //PDF系统亮度
    public static final String ID_PDF_SYSTEM_LUMI = "systemLumi_p";
    /**
     * The phone PDF values append "_p" to a base string, for example "ps_slide" becomes
     * "ps_slide_p". The PC values further down follow a similar suffix, so "ps_slide_p" plus "c"
     * gives "ps_slide_pc". That rule does not cover every pair: "pdfScaling" maps to
     * "pdfScaling_pc", and "bkmu0604_pc" has no "_p" counterpart.
     */
    public static final String ID_PDF_PS_SLIDE = "ps_slide_p";
    public static final String ID_PDF_PS_NOTE = "ps_note_p";
    public static final String ID_PDF_PS_COPY = "ps_copy_p";
    public static final String ID_PDF_PS_COLOR = "ps_color_p";
    public static final String ID_PDF_PS_DELETE = "ps_delete_p";

    //PDF左右翻页
    public static final String ID_PDF_PAGE_ADJUST = "page_adjust_p";

    //PDF屏幕方向
    public static final String ID_PDF_SCREEN_DICT_MODE = "screenDirc_mode_p";

    //PDF护眼模式
    public static final String ID_PDF_EYE_PROTECT = "ep_pdf";

    public static final String ID_PDF_MORE_SETUP = "moreSetup_p";
    public static final String ID_PDF_CATALOG_MODE = "catalogMode_p";
    public static final String ID_PDF_NOTE_LIST = "notesList_p";
    public static final String ID_PDF_BK_MARKLIST = "bkmarkList_p";
    public static final String ID_PDF_DICT = "dict_p";

    public static final String ID_MENU_SHELF_SHARE = "mu07";/*书架分享*/
    public static final String ID_MENU_SHELF_SHARE_TYPE = "mu0701";
    public static final String ID_SETTING_SKIN = "shelf_skin";

    public static final String ID_SHELF_SILDELEFT = "sd";/*侧滑头*/
    public static final String ID_MENU_SHELF_HEAD = "head";
    public static final String ID_SHELF_MSG = "horn";/*消息中心*/
    public static final String ID_PDF_DICT_PC = "dict_pc";
    public static final String ID_PDF_BK_MARK_LIST_PC = "bkmarkList_pc";
    public static final String ID_SHELF_PLUS = "plus";/*添加到书架*/
    public static final String ID_SHELF_SEARCH = "search";/*搜索*/
    /**
     * "mu01" is the local-book root, and "mu0101" to "mu0104" are its children. The manager root
     * "mu02" uses the same pattern, and those values duplicate the ID_BOOK_SHELF ones.
     */
    public static final String ID_MENU_SHELF_LOCAL = "mu01";/*本地书*/
    public static final String ID_MENU_LOCAL_SEARCH = "mu0101";
    public static final String ID_MENU_LOCAL_PRE = "mu0102";
    public static final String ID_MENU_LOCAL_SELECTED = "mu0103";
    public static final String ID_MENU_LOCAL_ADDSHELF = "mu0104";
    public static final String ID_MENU_SHELF_MANAGER = "mu02";
    public static final String ID_MENU_SHELF_MANAGER_SELECTED = "mu0201";
    public static final String ID_MENU_SHELF_MANAGER_CAG = "mu0202";
    public static final String ID_MENU_SHELF_MANAGER_DELETE = "mu0203";
    public static final String ID_MENU_SHELF_MANAGER_ITEM = "mu020101";
    public static final String ID_MENU_SHELF_SORT_CLICK = "mu04";
    public static final String ID_MENU_SHELF_SORT = "mu0401";
    public static final String ID_MENU_SHELF_SORT_TIME = "mu0402";
    public static final String ID_MENU_SHELF_FEADBACK = "mu06";/*提建议*/
    public static final String ID_MENU_SHELF_MYFEADBACK = "mu0601";
    /**
     * "mu05" is the settings root for the "mu05..." codes near the end of the file. "mu08" and
     * "mu0801" pair the same way as "mu07" and "mu0701" for share.
     */
    public static final String ID_MENU_SHELF_SET = "mu05";/*设置*/
    public static final String ID_MENU_SHELF_ABOUT = "mu08";//关于本应用
    public static final String ID_MENU_SHELF_ABOUT_TYPE = "mu0801";
    public static final String ID_SHELF_READACCOUNT = "sd01";//阅读账户
    public static final String ID_SHELF_READACCOUNT_SHARE = "sd0101";
    public static final String ID_SHELF_DOWNLOADMANAGER = "sd0202";//下载管理
    public static final String ID_SHELF_DOWNLOADMANAGER_TAB = "sd020201";
    public static final String ID_PDF_AG_COM_PC = "agCompc";
    public static final String ID_PDF_NOTE_LIST_PC = "notesList_pc";
    public static final String ID_PDF_BKMU_PC = "bkmu_pc";
    public static final String ID_PDF_SCALING_PC = "pdfScaling_pc";
    public static final String ID_PDF_PAGE_ADJUST_PC = "page_adjust_pc";
    public static final String ID_PDF_CATALOG_PC = "catalog_pc";
    public static final String ID_PDF_RET_PROGRESS_PC = "retProgress_pc";
    public static final String ID_PDF_READ_SET_PC = "readSet_Pc";
    public static final String ID_PDF_SCREEN_DICT_MODE_PC = "screenDirc_mode_pc";
    public static final String ID_PDF_FUNC_MORE_PC = "func_more_pc";
    public static final String ID_PDF_SYSTEM_LUMI_PC = "systemLumi_pc";
    public static final String ID_PDF_LUMI_SETTING_PC = "lumi_setting_pc";
    public static final String ID_PDF_BOOK_MARK_ADD_PC = "bookmark_add_pc";
    public static final String ID_PDF_PS_SLIDE_PC = "ps_slide_pc";
    public static final String ID_PDF_PS_NOTE_PC = "ps_note_pc";
    public static final String ID_PDF_PS_COPY_PC = "ps_copy_pc";
    public static final String ID_PDF_PS_COLOR_PC = "ps_color_pc";
    public static final String ID_PDF_PS_DELETE_PC = "ps_delete_pc";
    public static final String ID_PDF_BKMU_0604_PC = "bkmu0604_pc";
    public static final String ID_PDF_BKMU_02_PC = "bkmu02_pc";
    /**
     * "ep_pdfc" is formed from ID_PDF_EYE_PROTECT ("ep_pdf") plus "c", rather than with the "_pc"
     * suffix most neighbours use. "readSet_Pc" and "agCompc" likewise append only "c" to their
     * phone values.
     */
    public static final String ID_PDF_EP_PDF_PC = "ep_pdfc";
    public static final String ID_PDF_PS_BAIDU_PC = "ps_baidu_pc";
    public static final String ID_PDF_BKMU_0901_PC = "bkmu0901_pc";
    public static final String ID_PDF_PICTURE_PC = "picture_pc";
    public static final String ID_PDF_BKMU_OP51_PC = "bkmu0501_pc";
    public static final String ID_PDF_CATALOG = "catalog_p";
    public static final String ID_PDF_BKMU_02 = "bkmu02_p";
    public static final String ID_PDF_BOOK_MARK_ADD = "bookmark_add_p";
    public static final String ID_PDF_BKMU_0901 = "bkmu0901_p";
    public static final String ID_PDF_READ_SET = "readSet_P";
    public static final String ID_PDF_LUMI_SETTING = "lumi_setting_p";
    public static final String ID_PDF_BKMU = "bkmu_p";
    public static final String ID_PDF_RET_PROGRESS = "retProgress_p";
    public static final String ID_PDF_SCALING = "pdfScaling";
    public static final String ID_PDF_AG_COMP = "agComp";

    /**
     * "ep" is the shelf eye-protect root. The "ps0201" to "ps0203" share values below are children
     * of "ps02" under the long-press "ps" root.
     */
    public static final String ID_SHELF_EYES = "ep";/*护眼*/
    public static final String ID_SHELF_LONG_BOOK_CAG = "ps03";
    public static final String ID_SHELF_LONG_BOOK_SHARE_P = "ps0201";
    public static final String ID_SHELF_LONG_BOOK_SHARE_L = "ps0202";
    public static final String ID_SHELF_LONG_BOOK_SHARE_WB = "ps0203";
    public static final String ID_SHELF_LONG_BOOK_REMOVE = "ps05";

    public static final String ID_SHELF_BARCODE = "search02";/*扫码*/

    public static final String ID_SHELF_LONG_MORE_BOOK_DETAIL_SCROLL = "check_more_detail";//长按滚动

    public static final String ID_SETTING_BEGIN = "setting_begin";

    public static final String ID_WIFI_SEND_BOOK_OK = "wifi_send01";////wifi传书可用次数

    //云书籍
    public static final String ID_CLOUDBOOK_CLICK = "cldshelf_bkClick";
    /**
     * "cldshel_bkDel" lacks the "f" that its neighbours have in "cldshelf_", so a
     * startsWith("cldshelf_") test misses this value.
     */
    public static final String ID_CLOUDBOOK_LONGCLICK = "cldshel_bkDel";
    public static final String ID_CLOUDBOOK_ORDERBY = "cldshelf_orderBy";
    public static final String ID_CLOUDBOOK_SEARCH = "cldshelf_search";
    /**
     * The "uc" values nest three levels. "uc01" has the children "uc0101" to "uc0103". "uc0101"
     * has "uc010101" to "uc010103". So ID_CLOUD_BOOK_EDIT ("uc0102") and ID_CLOUD_NOTE_EDIT
     * ("uc010102") differ by one level.
     */
    public static final String ID_CLOUD_BOOK_NOTE = "uc01";
    public static final String ID_CLOUD_BOOK_NOTE_ITME = "uc0101";
    public static final String ID_CLOUD_BOOK_EDIT = "uc0102";
    public static final String ID_CLOUD_BOOK_EXPORT = "uc0103";
    public static final String ID_CLOUD_NOTE_DELETE = "uc010101";
    public static final String ID_CLOUD_NOTE_EDIT = "uc010102";
    public static final String ID_CLOUD_NOTE_SHARE = "uc010103";
    public static final String ID_CLOUD_DELETE = "ps_clouds_bk_select";
    public static final String ID_CLOUD_LONG_PRESS = "ps_clouds_bk";
    /**
     * Both ID_CLOUD_DOWNLOAD and ID_CLOUD_SD0401 hold "sd0401", so they cannot be told apart by
     * value.
     */
    public static final String ID_CLOUD_DOWNLOAD = "sd0401";
    public static final String ID_CLOUD_SD0401 = "sd0401";
    public static final String ID_CLOUD_NOTE = "sd0402";
    //设置

    public static final String ID_SETTING_READ_FONT_SIZE = "bkmu_Word_Size";//字号
    /**
     * The "bkmu_" and "mu_" setting values use camelCase words after the prefix, such as
     * "bkmu_Word_Size" and "mu_ShowBattery", rather than digits. They are distinct from the
     * "mu05..." digit codes further down, even where both cover one setting.
     */
    public static final String ID_SETTING_READ_LAYOUT = "bkmu_TypeSetting";//排版

    public static final String ID_SETTING_READ_LAYOUT_VALUE = "bkmu_user_TypeSetting";//排版设置值
    public static final String ID_SETTING_READ_STYLE = "bkmu_Style";//阅读样式
    public static final String ID_SETTING_READ_FONT_FAMLIY = "bkmu_Word_Type";//字体
    public static final String ID_SETTING_READ_FANJIAN_MODE = "bkmu_Word_TC";//繁简转换
    public static final String ID_SETTING_TTS = "bkmu_TTS";//开启语音朗读
    public static final String ID_SETTING_TTS_SPEED = "bkmu_TTS_Speed";//朗读速度
    public static final String ID_SETTING_SCREEN_DIRCATION = "bkmu_Screen_Rotation";
    public static final String ID_SETTING_READ_VOLUME_TURN_PAGE = "mu_Volumekey_Paging";//音量键翻页
    public static final String ID_SETTING_READ_FULLSCREEN_NEXT = "mu_FullScreen_Paging";//全屏翻页
    public static final String ID_SETTING_READ_SHOW_BOMINFO_BAR = "mu_ShowBottomInfo";//底栏信息显示
    public static final String ID_SETTING_READ_PERCENT_TYPE = "mu_ProgressBar";//进度显示方式
    public static final String ID_SETTING_READ_SHOW_TOPINFO_BAR = "mu_ShowTopInfo";//顶栏信息显示
    public static final String ID_SETTING_READ_SHOW_SYS_BAR = "mu_ShowSystemCon";//显示系统状态栏
    public static final String ID_SETTING_READ_BATTERY_TYPE = "mu_ShowBattery";//电池状态
    public static final String ID_SETTING_READ_SCREEN_LOCK_TIME = "mu_ScreenLockTime";//屏幕锁定时间
    public static final String ID_SETTING_READ_BOOK_EDGE_EFFECT = "mu_edgeEffect";//边缘效果

    public static final String ID_SETTING_AUTO_SCROLL_MODE = "bkmu_Paging_Form";//自动阅读方式
    public static final String ID_SETTING_AUTO_SCROLL_SPEED = "bkmu_Auto_PagingRate";//自动阅读速度

    public static final String ID_SETTING_OPEN_BOOK_ANIM = "mu_animationEffect";//动画模式
    public static final String ID_SETTING_READ_TWO_PAGE_EFFECT = "mu_TwoPageEffect";//双页特效
    public static final String ID_SETTING_ENABLE_NIGHT_MODE = "bkmu_Brightness_Night";//夜间模式
    public static final String ID_SETTING_ENABLE_SYS_BRIGHTNESS = "bkmu_Brightness_System";//系统亮度

    public static final String ID_SETTING_BRIGHTNESS = "bkmu_Brightness_Bar";//调整亮度
    // 护眼模式
    public static final String ID_SETTING_EYEPRO_STATUS = "mu_EyePro_Status";// 启动护眼
    /**
     * The eye-protect settings all start with "mu_EyePro_", so that prefix alone selects exactly
     * these five values among the constants here.
     */
    public static final String ID_SETTING_EYEPRO_POPUP = "mu_EyePro_Popup";// 护眼窗口
    public static final String ID_SETTING_EYEPRO_BLUE_FILTER = "mu_EyePro_BlueFilter";// 过滤蓝光
    public static final String ID_SETTING_EYEPRO_FILTER_COLOR = "mu_EyePro_FilterColor";// 过滤为某种颜色
    public static final String ID_SETTING_EYEPRO_LIGHT_PERCENT = "mu_EyePro_BackLightWeaken";// 削弱亮度

    public static final String ID_SETTING_PUSH_REMIND = "mu_Mes_Remind";
    public static final String ID_SETTING_REMIND_TIME = "mu_BreakInternal";

    /**
     * These codes sit under the settings root "mu05". "mu0501" is the parent of "mu050101" and
     * "mu050102". "mu0508" is the parent of "mu050801" to "mu050813". "mu050801" in turn is the
     * parent of "mu05080101" to "mu05080105".
     */
    public static final String ID_SET_SKIN = "mu050101";
    public static final String ID_SET_FONT = "mu050102";
    public static final String ID_SET_BOOKANIM = "mu0502";
    public static final String ID_SET_NIGHT = "mu0503";
    public static final String ID_SET_BACKUP = "mu050401";
    public static final String ID_SET_RESTORE = "mu050501";
    public static final String ID_SET_CLEARCACHE = "mu0506";
    public static final String ID_SET_DEFAULT = "mu0507";
    public static final String ID_SET_READ = "mu0508";
    public static final String ID_SET_READ_EYES = "mu050801";
    public static final String ID_SET_READ_EYES_SWITCH = "mu05080101";
    public static final String ID_SET_READ_EYES_COLOR = "mu05080102";
    public static final String ID_SET_READ_EYES_ALPHA = "mu05080103";
    public static final String ID_SET_READ_EYES_LIGHT = "mu05080104";
    public static final String ID_SET_READ_EYES_RECOVERY = "mu05080105";
    public static final String ID_SET_READ_SLEEP = "mu050802";
    public static final String ID_SET_READ_AUTOSCREEN = "mu050803";
    public static final String ID_SET_READ_PAGETURN = "mu050804";
    public static final String ID_SET_READ_FRIST = "mu050805";
    public static final String ID_SET_READ_BOOKSLIDE = "mu050806";
    public static final String ID_SET_READ_SYSTESTATUS = "mu050807";
    public static final String ID_SET_READ_TOPSTATUS = "mu050808";
    public static final String ID_SET_READ_BUTTOMSTATUS = "mu050809";
    public static final String ID_SET_READ_BATTERY = "mu050810";
    public static final String ID_SET_READ_SCREENCLOSE = "mu050811";
    public static final String ID_SET_READ_VOPAGETURN = "mu050812";
    public static final String ID_SET_READ_CLICKSCREEN = "mu050813";

    // 推送
    public static final String ID_PUSH = "push";
    public static final String ID_PUSH_01 = "push01";
    /**
     * "mu050814" continues the "mu0508" numbering after "mu050813", even though it sits in the
     * push group.
     */
    public static final String ID_PUSH_CHECK = "mu050814";
    public static final String ID_PUSH_SMALLPIC_BTN = "push_button_01";
    public static final String ID_PUSH_BIGPIC_LEFTBTN = "push_button_02";
    public static final String ID_PUSH_BIGPIC_RIGHTBTN = "push_button_03";

    public static final String ID_TTS_TIMEOUT_CLICK = "TTS_timing";
    public static final String ID_TTS_TIMEOUT_APPLY = "TTS_timing_select";

    public static final String ID_SOFT_OPEN = "open";
    public static final String ID_SOFT_CLOSE = "close";
    public static final String ID_SOFT_UPDATE = "upgrade";
    public static final String ID_NEWUSER_SENDBOOK = "nusrsd";
    public static final String ID_BAIKE_INQUIRY = "baike_inquiry";
    public static final String ID_ACTIVITY_GO = "pageView";

    // 书架头部推荐
    public static final String ID_BKSH_HEAD_RECOMMEND_SHOW = "bookbrief_refresh";
    public static final String ID_BKSH_HEAD_RECOMMEND_SLIDE = "bookRecSlide";
    public static final String ID_BKSH_HEAD_RECOMMEND_CLICK_BOOK = "bookRecCover";
    public static final String ID_BKSH_HEAD_RECOMMEND_CLICK_INTRUDUCE = "bookRecProfile";

    public static final String ID_LOGIN_PCODE_UNREACH = "FeatureCode.Unreach"; // 不可达记录
    // 登陆统计
    public static final String ID_LOGIN_PHONE_SUBMIT = "FeatureCode.login";
    // 登陆统计
    public static final String ID_LOGIN_LAUNCH = "launchLogin";

    /**
     * Formed from ID_LOGIN_LAUNCH ("launchLogin") with ".Result" appended, in the same dotted
     * style as the "FeatureCode." values above.
     */
    public static final String ID_LOGIN_LAUNCH_RESULT = "launchLogin.Result";

    public static final String ID_ACCOUNT_LOGIN = "login";
    public static final String ID_ACCOUNT_AUTH_TING = "go_listening";

    /**
     * The TAG values are short lowercase words rather than event codes. TAG_VAL to TAG_VAL4 run
     * "val", "val1" up to "val4". ID_SETTING_CLOUD_BOOK_SYNC below, though placed here, has the
     * "mu_" form of the setting values.
     */
    public static final String TAG = "tg";
    public static final String TAG_BID = "bid";
    public static final String TAG_CID = "cid";
    public static final String TAG_ID = "id";
    public static final String TAG_POS = "pos";
    public static final String TAG_CAG = "cag";
    /**
     * Holds "cag", the same string as TAG_CAG. If both were used as keys in one Map, the second
     * put would replace the value stored by the first.
     */
    public static final String TAG_BCAG = "cag";
    public static final String TAG_CNAME = "name";
    public static final String TAG_BNAME = "bookname";
    public static final String TAG_CHANNEL = "channel";
    public static final String TAG_PAGE = "page";
    public static final String TAG_SET = "set";
    public static final String TAG_NUM = "num";
    public static final String TAG_VAL = "val";
    public static final String TAG_VAL1 = "val1";
    public static final String TAG_VAL2 = "val2";
    public static final String TAG_VAL3 = "val3";
    public static final String TAG_VAL4 = "val4";
    public static final String TAG_COLOR = "color";
    public static final String TAG_REASON = "reason";
    public static final String TAG_ORIGIN = "origin";
    public static final String TAG_ISOK = "isok";
    public static final String ID_SETTING_CLOUD_BOOK_SYNC = "mu_ReadNote_Sync";
    public static final String TAG_CL = "cl";
    public static final String TAG_SEX = "sex";
    public static final String TAG_BKLIST = "bklist";
    public static final String TAG_ZYADID = "zyadid";

    /**
     * The constants are lowercase snake_case, so name() returns exactly "bookview_menu" and so on.
     * valueOf accepts only that exact text and throws IllegalArgumentException for anything else.
     * The trailing comma is legal, and a nested enum is implicitly static.
     */
    public static enum IReader {bookview_menu, bookview_top_menu, bookview_behind_bottom_menu,}

    /**
     * Ordinals follow declaration order, from menu = 0 to error = 9. Inserting a constant in the
     * middle shifts every later ordinal. valueOf needs the names exactly as written, including
     * "audioFoucs" and "notRecord".
     */
    public static enum reading {menu, back, statusbar, fee, dlg, audioFoucs, reachEnd, timeout, notRecord, error}

}

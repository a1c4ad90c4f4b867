/*
 * Builds the lists of MenuItem, Aliquot and ModuleItem entries that the app's menus, tab bars,
 * button bars and setting pickers display, and defines the numeric ids those entries carry. Each
 * builder creates new objects on every call, takes most labels from string resources through APP,
 * and sets ids from the constants at the top. Most setting pickers read the current value from
 * ConfigMgr's read or general config, or from SPHelper preferences. They start every row with the
 * off switch and turn on the one row whose case matches. The initSet* methods map the same config
 * values to a label string instead. The only shared state is the pair of cached bar heights:
 * initSysStatusBar resolves them from memory, stored preferences or the activity window, and
 * getIMenuHeadHei fills them lazily on first use.
 */
package com.torbedor.iReader.app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.read.R;

import menu.ModuleItem;
import reader.BaseReader;

import java.util.ArrayList;
import java.util.List;

/**
 * A static registry: the constants below are the ids that the builder methods stamp on each
 * MenuItem, Aliquot or ModuleItem. Ids are only unique inside one group, and many groups restart
 * at 1, so an id has to be read together with the builder that produced the list.
 */
public final class IMenu {
    /**
     * Cached status bar height in pixels, shared by the whole process. 0 means not yet resolved,
     * which is why initSysStatusBar and getIMenuHeadHei test against 0 before doing any work.
     * initSysStatusBar also copies this value into Util.MENU_HEAD_HEI.
     */
    public static int MENU_HEAD_HEI;
    /**
     * Second cached height. initSysStatusBar takes it from the top edge of the activity's visible
     * display frame and persists it under its own preference key. Like MENU_HEAD_HEI, it stays 0
     * until resolved.
     */
    public static int MENU_FOOT_HEI;
    /**
     * Preference key under which SPHelper persists MENU_HEAD_HEI across launches. The measurement
     * is taken only when both the static field and the stored value are 0.
     */
    public static final String SYSTEM_INFOR_STATUS_HEI = "SYSTEM_INFOR_STATUS_HEI_NEW";
    /**
     * Sort ids used by initBookShelSortfMenu. These 1-4 values are a separate id space from the
     * BOOKSHELF_SORT_BY_* ids (80-84) that initAliquotBookSort uses.
     */
    public static final byte MENU_ID_BOOKSHELF_SORT_NAME = 1;
    public static final byte MENU_ID_BOOKSHELF_SORT_FOLDER = 2;
    public static final byte MENU_ID_BOOKSHELF_SORT_LOCAL = 3;
    public static final byte MENU_ID_BOOKSHELF_SORT_TIME = 4;

    /**
     * Bookshelf main menu ids. initBookShelfMenu_new uses 1, 2, 3, 4, 8, 9, 10 and 12 from this
     * block.
     */
    public static final byte MENU_ID_MAIN_LOCAL = 1;
    public static final byte MENU_ID_MAIN_SORT = 2;
    public static final byte MENU_ID_MAIN_FEEDBACK = 3;
    public static final byte MENU_ID_MAIN_SETTING = 4;
    public static final byte MENU_ID_MAIN_NET = 5;
    public static final byte MENU_ID_MAIN_COMEON = 6;
    public static final byte MENU_ID_MAIN_SHARE = 7;
    public static final byte MENU_ID_MAIN_ABOUT = 8;
    public static final byte MENU_ID_MAIN_BOOK_MANAGER = 9;
    public static final byte MENU_ID_MAIN_EYES = 10;
    public static final byte MENU_ID_MAIN_SKIN = 11;
    public static final byte MENU_ID_MAIN_REFRESH = 12;

    /**
     * Local file context ids, numerically equal to the MENU_ID_CONTENT_LOCAL_IMTE_* values 1-3
     * below.
     */
    public static final int MENU_ID_LOCAL_ADDBOOK = 1;
    public static final int MENU_ID_LOCAL_RENAME = 2;
    public static final int MENU_ID_LOCAL_DELETE = 3;

    /**
     * Sort ids stamped on the three entries of initLoaclMenu, in name, date, size order.
     */
    public static final byte MENU_ID_LOCAL_SORT_NAME = 1;
    public static final byte MENU_ID_LOCAL_SORT_DATE = 2;
    public static final byte MENU_ID_LOCAL_SORT_SIZE = 3;

    /**
     * Content ids for a local item. MENU_CONTENT_LOCAL_ITEM below lists only the first three, so
     * PATH (4) is not in that array.
     */
    public static final int MENU_ID_CONTENT_LOCAL_IMTE_ADD = 1;
    public static final int MENU_ID_CONTENT_LOCAL_IMTE_RENAME = 2;
    public static final int MENU_ID_CONTENT_LOCAL_IMTE_DELETE = 3;
    public static final int MENU_ID_CONTENT_LOCAL_IMTE_PATH = 4;

    /**
     * Book content ids. MENU_CONTENT_BOOK orders them detail, delete, delete-all, so TYPE (2) is
     * not in that array.
     */
    public static final int MENU_ID_CONTENT_BOOK_DELETE = 1;
    public static final int MENU_ID_CONTENT_BOOK_TYPE = 2;
    public static final int MENU_ID_CONTENT_BOOK_DELETEALL = 3;
    public static final int MENU_ID_CONTENT_BOOK_DETAIL = 4;

    /**
     * MENU_CONTENTSTATE_BOOK below holds DETAIL (1) and UPDATE (3) only.
     */
    public static final int MENU_ID_CONTENT_READ_DETAIL = 1;
    public static final int MENU_ID_CONTENT_READ_DETAILALL = 2;
    public static final int MENU_ID_CONTENT_READ_UPDATE = 3;

    /**
     * Ordered id lists for content menus. The elements are autoboxed Integer values inside an
     * Object[], so a reader must cast and unbox each one. The array order is the only ordering
     * they carry.
     */
    public static final Object[] MENU_CONTENT_LOCAL_ITEM = {
            MENU_ID_CONTENT_LOCAL_IMTE_ADD, MENU_ID_CONTENT_LOCAL_IMTE_RENAME,
            MENU_ID_CONTENT_LOCAL_IMTE_DELETE
    };
    public static final Object[] MENU_CONTENT_BOOK = {
            MENU_ID_CONTENT_BOOK_DETAIL, MENU_ID_CONTENT_BOOK_DELETE,
            MENU_ID_CONTENT_BOOK_DELETEALL
    };
    public static final Object[] MENU_CONTENTSTATE_BOOK = {
            MENU_ID_CONTENT_READ_DETAIL, MENU_ID_CONTENT_READ_UPDATE
    };

    /**
     * Reader menu ids, several of which share a value: FONT and CONTENTS are 1, SYTLE and
     * BRIGHTNESS 2, BRIGHT and TEXTMARK 3, DRAWINGMARK and AUTO 4, MARK and SHARE 5, HTML_PRE and
     * CROP 11. Which meaning applies depends on the builder. For example, initPDFReadMenu puts 2
     * on brightness, while initReadHTMLMenu puts 3 on it.
     */
    public static final byte MENU_ID_READ_FONT = 1;
    public static final byte MENU_ID_READ_SYTLE = 2;
    public static final byte MENU_ID_READ_BRIGHTNESS = 2;
    public static final byte MENU_ID_READ_BRIGHT = 3;
    public static final byte MENU_ID_READ_DRAWINGMARK = 4;
    public static final byte MENU_ID_READ_AUTO = 4;
    public static final byte MENU_ID_READ_MARK = 5;
    public static final byte MENU_ID_READ_SHARE = 5;
    public static final byte MENU_ID_READ_JUMP = 6;
    public static final byte MENU_ID_READ_SETTING = 7;
    public static final byte MENU_ID_READ_CONTENTS = 1;
    public static final byte MENU_ID_READ_ABOUTBOOK = 8;
    public static final byte MENU_ID_READ_SCREEN = 9;
    public static final byte MENU_ID_READ_HTML_HOME = 10;
    public static final byte MENU_ID_READ_HTML_PRE = 11;
    public static final byte MENU_ID_READ_HTML_NEXT = 12;
    public static final byte MENU_ID_READ_HTML_ZOOM = 13;
    public static final byte MENU_ID_READ_MODE = 14;
    public static final byte MENU_ID_READ_CROP = 11;
    public static final byte MENU_ID_READ_TEXTMARK = 3;
    /**
     * Ids for read-screen extras. They are declared out of numeric order, but within this block
     * every value is distinct, covering 17-25 plus 32 and 33.
     */
    public static final int MENU_ID_READ_SEARCH = 20;
    public static final int MENU_ID_READ_ADD2BOOKLIST = 23;
    public static final int MENU_ID_READ_BOOKMARK = 21;

    public static final int MENU_ID_READ_ADDSHELF2CLOUD = 17;
    public static final int MENU_ID_READ_IMMERSIVE      = 22;
    public static final int MENU_ID_READ_CLOUD2SHELF = 18;
    public static final int MENU_ID_READ_WEIXIN = 19;
    public static final int MENU_ID_READ_DELETEBOOKMARK = 32;
    public static final int MENU_ID_READ_BOOKDETAIL = 33;
    public static final int MENU_ID_READ_DETAIL = 24;
    public static final int MENU_ID_READ_REWARD = 25;

    /**
     * About-screen action ids. initModuleAboutBackUp assigns them in order 1-4 to the clear-cache,
     * backup, restore and reset rows.
     */
    public static final int MENU_ID_ABOUT_CLEAR_CACHE = 1;
    public static final int MENU_ID_ABOUT_BACKUP = 2;
    public static final int MENU_ID_ABOUT_RESTORE = 3;
    public static final int MENU_ID_ABOUT_RESTORE_DEF = 4;

    /**
     * Cartoon reader ids. initCartoonReadMenu uses 1, 2 and 4, and getCartoonMoreInfoList uses 5
     * and 6.
     */
    public static final byte MENU_ID_CARTOON_CATA = 1;
    public static final byte MENU_ID_CARTOON_BRIGHT = 2;
    public static final byte MENU_ID_CARTOON_PAGE = 3;
    public static final byte MENU_ID_CARTOON_SETTING = 4;
    public static final byte MENU_ID_CARTOON_SETTING_SHOW_STATE_BAR = 5;
    public static final byte MENU_ID_CARTOON_SETTING_SHOW_BOTTOM_INFO = 6;

    /**
     * Online menu ids used by initOnlineMenu. initLBSMenu reuses REFRESH (1), and puts HISTORY (2)
     * on its clear-site entry.
     */
    public static final byte MENU_ID_ONLINE_REFRESH = 1;
    public static final byte MENU_ID_ONLINE_HISTORY = 2;
    public static final byte MENU_ID_ONLINE_QUIT = 3;
    public static final byte MENU_ID_ONLINE_ASK_FOR_BOOK = 4;

    /**
     * Row ids 80-84 for initAliquotBookSort. Each row's stored value comes separately from a
     * string resource. The row that is switched on is chosen by matching mBookLordeTiaMode against
     * the literal values 8, 1, 2, 4 and 5.
     */
    public static final int BOOKSHELF_SORT_BY_NAME = 81;
    public static final int BOOKSHELF_SORT_BY_FOLDER = 82;
    public static final int BOOKSHELF_SORT_BY_LOCAL = 83;
    public static final int BOOKSHELF_SORT_BY_TIME = 80;
    public static final int BOOKSHELF_SORT_BY_COLOR = 84;

    /**
     * Ids for actions on a text selection. initReadLongImage reuses SHARE (2) and SAVE (7).
     */
    public static final int MENU_ID_HIGH_ERROR = 1;
    public static final int MENU_ID_HIGH_SHARE = 2;
    public static final int MENU_ID_HIGH_COPY = 3;
    public static final int MENU_ID_HIGH_NOTE = 4;
    public static final int MENU_ID_HIGH_LIGHT = 5;
    public static final int MENU_ID_HIGH_DELETE = 6;
    public static final int MENU_ID_HIGH_SAVE = 7;

    public static final int MENU_HIGH_LINE_ERROR_LACK_CHARACTER = 1;//缺字
    public static final int MENU_HIGH_LINE_ERROR_CONTENT_INCOMPLETE = 2;//内容不全
    public static final int MENU_HIGH_LINE_ERROR_CHAPTER_SORT_CHAOS = 3;//章节错乱
    public static final int MENU_HIGH_LINE_ERROR_ADV_MESSYCODE = 4;    //广告乱码
    public static final int MENU_HIGH_LINE_ERROR_CONTENT_MAP_ERRORTITLE = 5;//内容不对
    public static final int MENU_HIGH_LINE_ERROR_OTHER = 6;

    /**
     * Six boxed ids, 1-6, in declaration order. initAliquotError also builds six rows, but it
     * numbers them 0-5 through mAliquotValue instead of using these constants.
     */
    public static final Object[] MENU_HIGH_LINE_ERROR = {
            MENU_HIGH_LINE_ERROR_LACK_CHARACTER, MENU_HIGH_LINE_ERROR_CONTENT_INCOMPLETE,
            MENU_HIGH_LINE_ERROR_CHAPTER_SORT_CHAOS, MENU_HIGH_LINE_ERROR_ADV_MESSYCODE,
            MENU_HIGH_LINE_ERROR_CONTENT_MAP_ERRORTITLE, MENU_HIGH_LINE_ERROR_OTHER
    };

    /**
     * Separate id spaces that each start at 1. The comment-delete id is reused by
     * initAliquotMenuMark, initAliquotMenuMrakPDF and initAliquotMenuBookListComment; the image
     * share and save ids are used by initReadShareImage.
     */
    public static final int MENU_ID_BOOKLIST_COMMENT_DELETE = 1;
    public static final int MENU_ID_IMAGE_SHARE = 1;
    public static final int MENU_ID_IMAGE_SAVE = 2;

    /**
     * Login code-failure ids. initLoginGetPcodeFail builds only the SERVICE (2) row.
     */
    public static final int ALIQUOT_LOGIN_GETPCODEFAIL_REFRESH = 1;
    public static final int ALIQUOT_LOGIN_GETPCODEFAIL_SERVICE = 2;

    public static final int ALIQUOT_SHAKE_SORT = 1;
    public static final int ALIQUOT_SHAKE_RECOVER = 2;

    /**
     * Add-book and book-detail ids. initAliquotAddBook uses WIFI (7) and LOCAL (5);
     * initAliquotBookDetail uses SHARE (4), CLASS (1) and REMOVEBOOK (3).
     */
    public static final int ALIQUOT_ADD_BOOK_WIFI = 7;
    public static final int ALIQUOT_ADD_BOOK_LOCAL = 5;
    public static final int ALIQUOT_ADD_BOOK_NET = 6;
    public static final int ALIQUOT_BOOKDETAIL_CLASS = 1;
    public static final int ALIQUOT_BOOKDETAIL_REMOVEBOOK = 3;
    public static final int ALIQUOT_BOOKDETAIL_SHARE = 4;

    public static final int ALIQUOT_SHARE_SINA = 1;
    public static final int ALIQUOT_SHARE_SMS = 2;
    public static final int ALIQUOT_SHARE_WEIXIN = 4;
    public static final int ALIQUOT_SHARE_FRIEND_ZONE = 5;
    public static final int ALIQUOT_SHARE_QQ = 6;
    public static final int ALIQUOT_SHARE_QZONE = 7;
    public static final int ALIQUOT_SHARE_OTHER = 3;

    /**
     * Lab sort ids. initAliquotLabSortRecover stamps COLOR (1) on its sort row and TYPE (2) on its
     * recover row.
     */
    public static final int ALIQUOT_LAB_SORT_COLOR = 1;
    public static final int ALIQUOT_LAB_SORT_TYPE = 2;
    public static final int ALIQUOT_LAB_SORT_TIME = 3;

    /**
     * Tab ids for initAliquotBookChap and initAliquotBookChap_CHM. The same numbers 1, 2 and 3
     * appear as MENU_ID_READ_CONTENTS, ALIQUOT_READ_MARK and MENU_ID_READ_TEXTMARK in
     * initQuataNexModule.
     */
    public static final int ALIQUOT_READ_CHAP = 1;
    public static final int ALIQUOT_READ_MARK = 2;
    public static final int ALIQUOT_READ_BZ = 3;

    /**
     * Each SMALL value is derived as BIG + 1, so FONT_SMALL is 5 + 1 = 6 and ZOOM_SMALL below is 3
     * + 1 = 4. Changing a BIG value moves its SMALL partner with it.
     */
    public static final int ALIQUOT_FONT_BIG = 5;
    public static final int ALIQUOT_FONT_SMALL = ALIQUOT_FONT_BIG + 1;

    public static final int ALIQUOT_ZOOM_BIG = 3;
    public static final int ALIQUOT_ZOOM_SMALL = ALIQUOT_ZOOM_BIG + 1;

    /**
     * Two pairs share values: FULL and BIG are both 1, SMALL and SCROLL both 2.
     * initAliquotAutoScrollEffect uses FULL and SCROLL, while initAliquotAuto uses SMALL and BIG.
     * An id therefore only means something together with the list it came from.
     */
    public static final int ALIQUOT_AUTO_FULL = 1;
    public static final int ALIQUOT_AUTO_SMALL = 2;
    public static final int ALIQUOT_AUTO_BIG = 1;
    public static final int ALIQUOT_AUTO_SCROLL = 2;

    /**
     * Row ids 16-19 for initAliquotLight. The stored mCustomLightUpTime values it matches (0, 5,
     * 15 and 12000) are on a different scale from these ids.
     */
    public static final int ALIQUOT_LIGHT_SYS = 16;
    public static final int ALIQUOT_LIGHT_5 = 17;
    public static final int ALIQUOT_LIGHT_15 = 18;
    public static final int ALIQUOT_LIGHT_CONTINUS = 19;

    /**
     * Progress-style row ids for initAliquotReadProgStyle. The config field behind them holds 0
     * for percent and 1 for page.
     */
    public static final int ALIQUOT_READ_PERCENT = 4097;
    public static final int ALIQUOT_READ_PAGE = 4098;

    /**
     * Page-turn row ids 3-6 for initAliquotPageTurnEffect. They differ from the mBookEffectMode
     * values 0-3 that decide which row is switched on.
     */
    public static final int ALIQUOT_PAGETURN_NULL = 3;
    public static final int ALIQUOT_PAGETURN_PAGE = 4;
    public static final int ALIQUOT_PAGETURN_FULL = 5;
    public static final int ALIQUOT_PAGETURN_SCROLL = 6;

    /**
     * Rest-reminder row ids 20-23. mRestMindTime itself holds minutes (45, 90 or 120), or 0 for
     * off.
     */
    public static final int ALIQUOT_SLEEP_45 = 20;
    public static final int ALIQUOT_SLEEP_90 = 21;
    public static final int ALIQUOT_SLEEP_120 = 22;
    public static final int ALIQUOT_SLEEP_CLOSE = 23;

    /**
     * Display-toggle row ids 33-37 for initDisplaySetting.
     */
    public static final int ALIQUOT_SHOW_IMMERSIVE = 33;
    public static final int ALIQUOT_SHOW_STATE = 34;
    public static final int ALIQUOT_SHOW_TOPBAR = 35;
    public static final int ALIQUOT_SHOW_BOTTOMBAR = 36;
    public static final int ALIQUOT_SHOW_PERCENTBATTERY = 37;

    /**
     * Download and export ids overlap: CANCEL and DAOCHU_OTHER are both 6, and UNINSTALL and
     * DAOCHU_LOCAL are both 5. initAliquotPluginUninstall also reuses UNINSTALL.
     */
    public static final int ALIQUOT_DWONLOAD_CANCEL = 6;
    public static final int ALIQUOT_DAOCHU_LOCAL = 5;
    public static final int ALIQUOT_DAOCHU_OTHER = 6;
    public static final int ALIQUOT_DWONLOAD_UNINSTALL = 5;

    public static final int ALIQUOT_DAOCHU_YOUDAO = 7;

    /**
     * Image-source ids for initIconButton. UPLOAD_REELECT and UPLOAD_ENTER below are the ids of
     * the single-item lists from initIconEditReelect and initIconEditEnter.
     */
    public static final int UPLOAD_ICON_PHOTOGRAPH = 1;
    public static final int UPLOAD_ICON_PHOTOLOCAL = 2;

    public static final int UPLOAD_REELECT = 0;
    public static final int UPLOAD_ENTER = 1;

    /**
     * ModuleItem ids, with values repeating across groups. 1 is ERASER, CLEAR, CHAP,
     * RESTORE_SELECT, UPLOAD_SELECT, CLASS_NEW, APP and SAVE_PIC. 2 is MARK, PALETTE, MOVE,
     * DOWNLOAD, SHARE_PIC and others. 4 is both DELETE and ADD_BOOK2SHELF. Read each id against
     * the bar that produced it.
     */
    public static final int MODULE_MARK = 2;
    public static final int MODULE_SELECT = 3;
    public static final int MODULE_PALETTE = 2;
    public static final int MODULE_ERASER = 1;
    public static final int MODULE_THICKNESS = 3;
    public static final int MODULE_CLEAR = 1;

    public static final int MODULE_CHAP = 1;

    public static final int MODULE_RESTORE_SELECT = 1;
    public static final int MODULE_RESTORE_DELETE = 2;
    public static final int MODULE_RESTORE_LOCAL = 3;

    public static final int MODULE_UPLOAD_SELECT = 1;
    public static final int MODULE_UPLOAD = 2;

    public static final int MODULE_CLASS_NEW = 1;
    public static final int MODULE_CLASS_EDIT = 2;

    public static final int MODULE_DELETE = 4;
    public static final int MODULE_MOVE = 2;
    public static final int MODULE_ADD_BOOK2SHELF = 4;
    public static final int MODULE_REMARK = 3;

    public static final int MODULE_APP = 1;
    public static final int MODULE_DOWNLOAD = 2;
    public static final int MODULE_REFRESH = 5;

    public static final int MODULE_SAVE_PIC = 1;
    public static final int MODULE_SHARE_PIC = 2;

    /**
     * Formats content with String.format, passing size as the only argument, then parses the
     * result as HTML into a styled Spanned. A content string with no format specifier ignores
     * size, which is how callers here can pass 0. A literal '%' that is not a valid specifier
     * makes String.format throw. Example: "%d books" with 3 becomes the text "3 books".
     */
    public static Spanned file2ShelfHTML(String content, int size) {
        return Html.fromHtml(String.format(content, size));
    }

    /**
     * Builds a two-button bar: select-all (MODULE_SELECT, 3) on the left-shaped selector first,
     * then remove (id 1) on the right-shaped one. Only the remove button is flagged
     * requiresSelection. The ids, labels and order are the same as in initModuleLocal.
     */
    public static List<ModuleItem> initModuleLocalDialog() {
        List<ModuleItem> mcItems = new ArrayList<ModuleItem>();
        ModuleItem ml1 = new ModuleItem();
        ModuleItem ml2 = new ModuleItem();
        ml2.id = MODULE_SELECT;
        ml2.backgroundId = R.drawable.btn_left_selector;
        ml2.text = APP.getString(R.string.public_select_all);
        ml1.id = 1;
        ml1.backgroundId = R.drawable.btn_right_selector;
        ml1.text = APP.getString(R.string.public_remove);
        ml1.requiresSelection = true;
        mcItems.add(ml2);
        mcItems.add(ml1);
        return mcItems;
    }

    /**
     * Single select-all button with id 1 on the common button selector. Its label is read through
     * APP.getResources() rather than APP.getString.
     */
    public static List<ModuleItem> initLocalBookListModule() {
        List<ModuleItem> mcItems = new ArrayList<ModuleItem>();
        ModuleItem ml1 = new ModuleItem();
        ml1.id = 1;
        ml1.backgroundId = R.drawable.common_buttons_selector;
        ml1.text = APP.getResources().getString(R.string.public_select_all);
        mcItems.add(ml1);
        return mcItems;
    }

    /**
     * Three tabs labelled read_chap, read_mark and read_bz, carrying ids 1, 2 and 3 taken from
     * constants of three different groups. All three share menuType 48 and the same selector. Only
     * the first starts checked, so it shows as selected until a caller changes the flags.
     */
    public static List<ModuleItem> initQuataNexModule() {
        List<ModuleItem> mcItems = new ArrayList<ModuleItem>();
        ModuleItem ml1 = new ModuleItem();
        ModuleItem ml2 = new ModuleItem();
        ModuleItem ml3 = new ModuleItem();
        ml1.id = IMenu.MENU_ID_READ_CONTENTS;
        ml1.backgroundId = R.drawable.menu_bg_selector;
        ml1.text = APP.getString(R.string.read_chap);
        ml1.menuType = 48;
        ml1.checked = true;
        ml1.iconId = R.drawable.icon_item_directory;
        ml2.id = IMenu.ALIQUOT_READ_MARK;
        ml2.backgroundId = R.drawable.menu_bg_selector;
        ml2.text = APP.getString(R.string.read_mark);
        ml2.menuType = 48;
        ml2.checked = false;
        ml2.iconId = R.drawable.icon_item_bookmark;
        ml3.id = IMenu.MENU_ID_READ_TEXTMARK;
        ml3.backgroundId = R.drawable.menu_bg_selector;
        ml3.text = APP.getString(R.string.read_bz);
        ml3.menuType = 48;
        ml3.checked = false;
        ml3.iconId = R.drawable.icon_read_interface_directory;
        mcItems.add(ml1);
        mcItems.add(ml2);
        mcItems.add(ml3);
        return mcItems;
    }

    /**
     * Four icon-only tools with no text set, all with menuType 17: eraser (1), palette (2),
     * thickness (3) and delete (4), added in that order.
     */
    public static List<ModuleItem> initAnnotationModule() {
        List<ModuleItem> mcItems = new ArrayList<ModuleItem>();
        ModuleItem ml1 = new ModuleItem();
        ModuleItem ml2 = new ModuleItem();
        ModuleItem ml3 = new ModuleItem();
        ModuleItem ml4 = new ModuleItem();
        ml1.id = MODULE_ERASER;
        ml1.iconId = R.drawable.icon_pdf_eraser;
        ml1.backgroundId = R.drawable.menu_bg_selector;
        ml1.menuType = 17;
        ml2.id = MODULE_PALETTE;
        ml2.iconId = R.drawable.icon_brush_palette;
        ml2.backgroundId = R.drawable.menu_bg_selector;
        ml2.menuType = 17;
        ml3.id = MODULE_THICKNESS;
        ml3.iconId = R.drawable.icon_brush_thickness;
        ml3.backgroundId = R.drawable.menu_bg_selector;
        ml3.menuType = 17;
        ml4.iconId = R.drawable.icon_delete_brush;
        ml4.id = MODULE_DELETE;
        ml4.backgroundId = R.drawable.menu_bg_selector;
        ml4.menuType = 17;
        mcItems.add(ml1);
        mcItems.add(ml2);
        mcItems.add(ml3);
        mcItems.add(ml4);
        return mcItems;
    }

    /**
     * Three entries: the mark label with MENU_ID_READ_MARK (5), the read-settings label with
     * MENU_ID_READ_FONT (1), and advanced settings with MENU_ID_READ_SETTING (7). Identify each
     * entry by its string and id, since the local variable names do not match the labels.
     */
    public static ArrayList<MenuItem> initReadMenu(Context m, BaseReader book, boolean screenPortrait) {
        ArrayList<MenuItem> cmList = new ArrayList<MenuItem>();
        MenuItem contents = new MenuItem(APP.getString(R.string.dialog_menu_read_mark), R.drawable.icon_item_directory, IMenu.MENU_ID_READ_MARK);
        MenuItem brightness = new MenuItem(APP.getString(R.string.menu_read_settings), R.drawable.icon_setting_switch_night, IMenu.MENU_ID_READ_FONT);
        MenuItem zoom = new MenuItem(APP.getString(R.string.advanced_settings), R.drawable.icon_bookshelf_set_up, IMenu.MENU_ID_READ_SETTING);
        cmList.add(contents);
        cmList.add(brightness);
        cmList.add(zoom);
        return cmList;
    }

    /**
     * Eight entries, added in the order note (4), zoom (3), brightness (2), share (5), contents
     * (1), jump (6), screen (9), setting (7). Zoom gets the literal id 3, the same value as
     * MENU_ID_READ_BRIGHT and MENU_ID_READ_TEXTMARK.
     */
    public static ArrayList<MenuItem> initPDFReadMenu(Context m, boolean needZoomOut) {
        ArrayList<MenuItem> cmList = new ArrayList<MenuItem>();
        MenuItem contents = new MenuItem(APP.getString(R.string.dialog_menu_read_contents), R.drawable.icon_item_directory, IMenu.MENU_ID_READ_CONTENTS);
        MenuItem brightness = new MenuItem(APP.getString(R.string.dialog_menu_read_brightness), R.drawable.icon_adjust_bright_large, IMenu.MENU_ID_READ_BRIGHTNESS);
        MenuItem zoom = new MenuItem(APP.getString(R.string.dialog_menu_read_zoom), R.drawable.icon_html_zoom, 3);
        MenuItem note = new MenuItem(APP.getString(R.string.dialog_menu_read_drawingmark), R.drawable.icon_brush_annotation, IMenu.MENU_ID_READ_DRAWINGMARK);
        MenuItem share = new MenuItem(APP.getString(R.string.dialog_menu_read_share), R.drawable.icon_bookshelf_share, IMenu.MENU_ID_READ_SHARE);
        MenuItem jump = new MenuItem(APP.getString(R.string.dialog_menu_read_jump), R.drawable.icon_item_progress, IMenu.MENU_ID_READ_JUMP);
        MenuItem screen = new MenuItem(APP.getString(R.string.dialog_menu_read_screen_H),
                R.drawable.icon_item_horizontal_screen, IMenu.MENU_ID_READ_SCREEN);
        MenuItem setting = new MenuItem(APP.getString(R.string.dialog_menu_read_setting), R.drawable.icon_bookshelf_set_up, IMenu.MENU_ID_READ_SETTING);
        // The screen entry is first set to the landscape icon and label. Any non-zero
        // mScreenDirection swaps both to the portrait pair, so direction 0 shows the horizontal
        // pair and, for example, 1 shows the vertical one.
        screen.mImageId = R.drawable.icon_item_horizontal_screen;
        screen.mName = APP.getString(R.string.dialog_menu_read_screen_H);
        if (ConfigMgr.getInstance().getReadConfig().mScreenDirection != 0) {
            screen.mImageId = R.drawable.icon_item_vertical_screen;
            screen.mName = APP.getString(R.string.dialog_menu_read_screen_V);
        }
        cmList.add(note);
        cmList.add(zoom);
        cmList.add(brightness);
        cmList.add(share);
        cmList.add(contents);
        cmList.add(jump);
        cmList.add(screen);
        cmList.add(setting);
        return cmList;
    }

    /**
     * Eight entries for the HTML reader, in order: home 10, previous 11, next 12, zoom 13, mark 5,
     * brightness 3, screen 9, setting 7. The mark and setting entries use the *_old icons instead
     * of the ones initPDFReadMenu uses.
     */
    public static ArrayList<MenuItem> initReadHTMLMenu(Context m) {
        ArrayList<MenuItem> cmList = new ArrayList<MenuItem>();
        MenuItem home = new MenuItem(APP.getString(R.string.dialog_menu_read_home), R.drawable.icon_html_home, IMenu.MENU_ID_READ_HTML_HOME);
        MenuItem pre = new MenuItem(APP.getString(R.string.dialog_menu_read_pre), R.drawable.icon_html_pre, IMenu.MENU_ID_READ_HTML_PRE);
        MenuItem next = new MenuItem(APP.getString(R.string.dialog_menu_read_next), R.drawable.icon_html_next, IMenu.MENU_ID_READ_HTML_NEXT);
        MenuItem zoom = new MenuItem(APP.getString(R.string.dialog_menu_read_zoom), R.drawable.icon_html_zoom, IMenu.MENU_ID_READ_HTML_ZOOM);
        MenuItem mark = new MenuItem(APP.getString(R.string.dialog_menu_read_mark_chm), R.drawable.icon_item_directory_old, IMenu.MENU_ID_READ_MARK);
        MenuItem brightness = new MenuItem(APP.getString(R.string.dialog_menu_read_bright), R.drawable.icon_adjust_bright_large, IMenu.MENU_ID_READ_BRIGHT);
        MenuItem screen = new MenuItem(APP.getString(R.string.dialog_menu_read_screen_H),
                R.drawable.icon_item_horizontal_screen, IMenu.MENU_ID_READ_SCREEN);
        MenuItem setting = new MenuItem(APP.getString(R.string.dialog_menu_read_setting), R.drawable.icon_bookshelf_set_up_old, IMenu.MENU_ID_READ_SETTING);
        // Same orientation toggle as initPDFReadMenu, driven by the same read-config field.
        screen.mImageId = R.drawable.icon_item_horizontal_screen;
        screen.mName = APP.getString(R.string.dialog_menu_read_screen_H);
        if (ConfigMgr.getInstance().getReadConfig().mScreenDirection != 0) {
            screen.mImageId = R.drawable.icon_item_vertical_screen;
            screen.mName = APP.getString(R.string.dialog_menu_read_screen_V);
        }
        cmList.add(home);
        cmList.add(pre);
        cmList.add(next);
        cmList.add(zoom);
        cmList.add(mark);
        cmList.add(brightness);
        cmList.add(screen);
        cmList.add(setting);
        return cmList;
    }

    /**
     * Two text-only entries with image id 0: share with MENU_ID_IMAGE_SHARE (1) and save with
     * MENU_ID_IMAGE_SAVE (2).
     */
    public static ArrayList<MenuItem> initReadShareImage() {
        ArrayList<MenuItem> cmList = new ArrayList<MenuItem>();
        MenuItem share = new MenuItem(APP.getString(R.string.weixin_share_text), 0, MENU_ID_IMAGE_SHARE);
        MenuItem save = new MenuItem(APP.getString(R.string.save_note), 0, MENU_ID_IMAGE_SAVE);
        cmList.add(share);
        cmList.add(save);
        return cmList;
    }

    /**
     * Three cartoon reader entries with ids 1, 2 and 4. The variable zoom holds the setting entry.
     */
    public static ArrayList<MenuItem> initCartoonReadMenu(Context m) {
        ArrayList<MenuItem> cmList = new ArrayList<MenuItem>();
        MenuItem catalog = new MenuItem(APP.getString(R.string.cartoon_menu_cata_text), R.drawable.icon_item_directory, MENU_ID_CARTOON_CATA);
        MenuItem bright = new MenuItem(APP.getString(R.string.dialog_menu_read_bright1), R.drawable.icon_read_setting_light_add, MENU_ID_CARTOON_BRIGHT);
        MenuItem zoom = new MenuItem(APP.getString(R.string.dialog_menu_read_setting), R.drawable.icon_bookshelf_set_up, MENU_ID_CARTOON_SETTING);
        cmList.add(catalog);
        cmList.add(bright);
        cmList.add(zoom);
        return cmList;
    }

    /**
     * Two cartoon extras with ids 5 and 6, labelled for the status bar and bottom bar. They get no
     * switch drawable here, unlike the rows in initDisplaySetting.
     */
    public static ArrayList<Aliquot> getCartoonMoreInfoList(Context m) {
        ArrayList<Aliquot> rev = new ArrayList<Aliquot>();
        Aliquot showState = new Aliquot(APP.getString(R.string.setting_showState), R.drawable.icon_item_directory, MENU_ID_CARTOON_SETTING_SHOW_STATE_BAR);
        Aliquot showBottomInfo = new Aliquot(APP.getString(R.string.setting_showbottombar),
                R.drawable.icon_adjust_bright_large, MENU_ID_CARTOON_SETTING_SHOW_BOTTOM_INFO);
        rev.add(showState);
        rev.add(showBottomInfo);
        return rev;
    }

    /**
     * Four sort entries, listed time first (id 4), then name (1), folder (2) and local (3).
     * Position 0 therefore holds id 4, so list index and id are not interchangeable.
     */
    public static ArrayList<MenuItem> initBookShelSortfMenu(Context m) {
        ArrayList<MenuItem> cmList = new ArrayList<MenuItem>();
        MenuItem sort1 = new MenuItem(APP.getString(R.string.bookshelf_sort_by_name), R.drawable.bookshelf_sort_name, MENU_ID_BOOKSHELF_SORT_NAME);
        MenuItem sort2 = new MenuItem(APP.getString(R.string.bookshelf_sort_by_folder), R.drawable.bookshelf_sort_folder, MENU_ID_BOOKSHELF_SORT_FOLDER);
        MenuItem sort3 = new MenuItem(APP.getString(R.string.bookshelf_sort_by_local), R.drawable.bookshelf_sort_local, MENU_ID_BOOKSHELF_SORT_LOCAL);
        MenuItem sort4 = new MenuItem(APP.getString(R.string.bookshelf_sort_by_time), R.drawable.bookshelf_sort_time, MENU_ID_BOOKSHELF_SORT_TIME);
        cmList.add(sort4);
        cmList.add(sort1);
        cmList.add(sort2);
        cmList.add(sort3);
        return cmList;
    }

    /**
     * Eight bookshelf entries, whose ids in list order are 10, 1, 2, 9, 3, 8, 12, 4. The variables
     * localBg and skin hold the eye entry (10) and the sort entry (2).
     */
    public static ArrayList<MenuItem> initBookShelfMenu_new(Context m) {
        ArrayList<MenuItem> cmList = new ArrayList<MenuItem>();
        MenuItem localBg = new MenuItem(APP.getString(R.string.menu_bookshelf_eyes), R.drawable.menu_icon_eye, MENU_ID_MAIN_EYES);
        MenuItem local = new MenuItem(APP.getString(R.string.dialog_menu_local), R.drawable.menu_icon_import, MENU_ID_MAIN_LOCAL);
        MenuItem skin = new MenuItem(APP.getString(R.string.file_sort_textView), R.drawable.bookshelf_sort_icon, MENU_ID_MAIN_SORT);
        MenuItem book = new MenuItem(APP.getString(R.string.dialog_menu_book_manager), R.drawable.menu_icon_booksmanage, MENU_ID_MAIN_BOOK_MANAGER);
        MenuItem feedback = new MenuItem(APP.getString(R.string.dialog_menu_feed), R.drawable.menu_icon_question, MENU_ID_MAIN_FEEDBACK);
        MenuItem about = new MenuItem(APP.getString(R.string.dialog_menu_about), R.drawable.menu_icon_about, MENU_ID_MAIN_ABOUT);
        MenuItem refresh = new MenuItem(APP.getString(R.string.about_update_soft), R.drawable.menu_icon_refresh, MENU_ID_MAIN_REFRESH);
        MenuItem setting = new MenuItem(APP.getString(R.string.dialog_menu_setting), R.drawable.menu_icon_set, MENU_ID_MAIN_SETTING);
        cmList.add(localBg);
        cmList.add(local);
        cmList.add(skin);
        cmList.add(book);
        cmList.add(feedback);
        cmList.add(about);
        cmList.add(refresh);
        cmList.add(setting);
        return cmList;
    }

    /**
     * Always returns both entries and only sets their mEnable flags. Add-to-book-list (23) follows
     * enableAdd2BookList. The detail entry (24), held in the variable share, follows enableShare.
     */
    public static ArrayList<MenuItem> initBookShelfMoreMenu(boolean enableShare, boolean enableAdd2BookList) {
        ArrayList<MenuItem> cmList = new ArrayList<MenuItem>();
        MenuItem detail = new MenuItem(APP.getString(R.string.book_list__general__add_to_book_list), 0, MENU_ID_READ_ADD2BOOKLIST);
        detail.mEnable = enableAdd2BookList;
        cmList.add(detail);
        MenuItem share = new MenuItem(APP.getString(R.string.bksh_detail), 0, MENU_ID_READ_DETAIL);
        share.mEnable = enableShare;
        cmList.add(share);
        return cmList;
    }

    /**
     * Builds the page-turn choices and marks the current one. Each row gets a value parsed from a
     * string resource and starts with the off switch; mBookEffectMode then picks one row to switch
     * on. A mode outside 0-3 leaves every row off. The scroll row uses the plain list selector,
     * the others the plus selector.
     */
    public static ArrayList<Aliquot> initAliquotPageTurnEffect(boolean isZYEpub) {
        ArrayList<Aliquot> rev = new ArrayList<Aliquot>();
        Aliquot no = new Aliquot(APP
                .getString(R.string.pageturn_effect_null), R.drawable.bg_list_plus_selector,
                ALIQUOT_PAGETURN_NULL);
        Aliquot page = new Aliquot(APP
                .getString(R.string.pageturn_effect_page), R.drawable.bg_list_plus_selector,
                ALIQUOT_PAGETURN_PAGE);
        Aliquot full = new Aliquot(APP
                .getString(R.string.pageturn_effect_full),
                R.drawable.bg_list_plus_selector, ALIQUOT_PAGETURN_FULL);
        Aliquot scroll = new Aliquot(APP
                .getString(R.string.pageturn_effect_scroll),
                R.drawable.bg_list_selector, ALIQUOT_PAGETURN_SCROLL);
        // Integer.parseInt throws NumberFormatException if a value resource is not a plain
        // integer, so these *_value resources must stay numeric.
        no.mAliquotValue = Integer.parseInt(APP.
                getString(R.string.pageturn_effect_null_value));
        no.mSrcRightDrawableId = R.drawable.switch_off;
        page.mAliquotValue = Integer.parseInt(APP.
                getString(R.string.pageturn_effect_page_value));
        page.mSrcRightDrawableId = R.drawable.switch_off;
        full.mAliquotValue = Integer.parseInt(APP.
                getString(R.string.pageturn_effect_full_value));
        full.mSrcRightDrawableId = R.drawable.switch_off;
        scroll.mAliquotValue = Integer.parseInt(APP.
                getString(R.string.pageturn_effect_scroll_value));
        scroll.mSrcRightDrawableId = R.drawable.switch_off;
        // The match uses the literal cases below, not the parsed mAliquotValue of each row.
        int currentValue = ConfigMgr.getInstance().getReadConfig().mBookEffectMode;
        switch (currentValue) {
            case 0:// 没有翻页效果
                no.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 1:
                page.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 2:
                full.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 3:
                // the scroll effect is not offered for these books, so the page effect is shown as selected
                if (!isZYEpub) {
                    scroll.mSrcRightDrawableId = R.drawable.switch_on;
                } else {
                    page.mSrcRightDrawableId = R.drawable.switch_on;
                }
                break;
        }
        rev.add(no);
        rev.add(page);
        rev.add(full);
        // With isZYEpub set, the scroll row is dropped. Example: mode 3 with isZYEpub true
        // switches the page row on and returns no, page, full. With isZYEpub false, it returns
        // four rows with scroll on.
        if (!isZYEpub) {
            rev.add(scroll);
        }
        return rev;
    }

    /**
     * Two auto-scroll choices. mAutoScrollMode 0 switches on full (id 1), 1 switches on scroll (id
     * 2), and any other value leaves both off.
     */
    public static ArrayList<Aliquot> initAliquotAutoScrollEffect() {
        ArrayList<Aliquot> rev = new ArrayList<Aliquot>();
        Aliquot full = new Aliquot(APP
                .getString(R.string.autoscroll_effect_full),
                R.drawable.bg_list_plus_selector, ALIQUOT_AUTO_FULL);
        Aliquot scroll = new Aliquot(APP
                .getString(R.string.autoscroll_effect_scroll),
                R.drawable.bg_list_plus_selector, ALIQUOT_AUTO_SCROLL);
        full.mAliquotValue = Integer.parseInt(APP.
                getString(R.string.autoscroll_effect_full_value));
        full.mSrcRightDrawableId = R.drawable.switch_off;
        scroll.mAliquotValue = Integer.parseInt(APP.
                getString(R.string.autoscroll_effect_scroll_value));
        scroll.mSrcRightDrawableId = R.drawable.switch_off;
        int currentValue = ConfigMgr.getInstance().getReadConfig().mAutoScrollMode;
        switch (currentValue) {
            case 0:
                full.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 1:
                scroll.mSrcRightDrawableId = R.drawable.switch_on;
                break;
        }
        rev.add(full);
        rev.add(scroll);
        return rev;
    }

    /**
     * Three tabs, all tinted with color; bz copies chap's colour, which is that same argument.
     * They are added in reverse of construction (bz, mark, chap), so chap with the chap_head_l
     * drawable ends up last.
     */
    public static ArrayList<Aliquot> initAliquotBookChap(int color) {
        ArrayList<Aliquot> rev = new ArrayList<Aliquot>();
        Aliquot chap = new Aliquot(APP.getString(R.string.read_chap), R.drawable.chap_head_l, ALIQUOT_READ_CHAP);
        Aliquot mark = new Aliquot(APP.getString(R.string.read_mark), R.drawable.chap_head_r, ALIQUOT_READ_MARK);
        Aliquot bz = new Aliquot(APP.getString(R.string.read_bz), R.drawable.chap_head_r, ALIQUOT_READ_BZ);
        chap.mAliquotColor = color;
        mark.mAliquotColor = color;
        bz.mAliquotColor = chap.mAliquotColor;

        rev.add(bz);
        rev.add(mark);
        rev.add(chap);
        return rev;
    }

    /**
     * Two tabs, chap then mark in construction order. Both take their colour from the
     * color_font_default_hint resource.
     */
    public static ArrayList<Aliquot> initAliquotBookChap_CHM(int color) {
        ArrayList<Aliquot> rev = new ArrayList<Aliquot>();
        Aliquot chap = new Aliquot(APP.getString(R.string.read_chap), R.drawable.chap_head_l, ALIQUOT_READ_CHAP);
        Aliquot mark = new Aliquot(APP.getString(R.string.read_mark), R.drawable.chap_head_r, ALIQUOT_READ_MARK);
        chap.mAliquotColor = APP.getResources().getColor(R.color.color_font_default_hint);
        mark.mAliquotColor = APP.getResources().getColor(R.color.color_font_default_hint);
        rev.add(chap);
        rev.add(mark);
        return rev;
    }

    /**
     * The share row is added only when share is true, so the class row sits at index 1 with share
     * and at index 0 without. Class and remove are always present, with remove last on the plain
     * selector.
     */
    public static ArrayList<Aliquot> initAliquotBookDetail(boolean share) {
        ArrayList<Aliquot> rev = new ArrayList<Aliquot>();
        Aliquot shareItem = new Aliquot(APP.getString(R.string.read_share), R.drawable.bg_list_plus_selector, ALIQUOT_BOOKDETAIL_SHARE);
        Aliquot classItem = new Aliquot(APP.getString(R.string.book_detail_class), R.drawable.bg_list_plus_selector, ALIQUOT_BOOKDETAIL_CLASS);
        Aliquot removeItem = new Aliquot(APP.getString(R.string.book_detail_removeBook), R.drawable.bg_list_selector, ALIQUOT_BOOKDETAIL_REMOVEBOOK);
        if (share) {
            rev.add(shareItem);
        }
        rev.add(classItem);
        rev.add(removeItem);
        return rev;
    }

    /**
     * Five sort rows with ids 80-84 and values parsed from Bookrack_* resources, added in the
     * order time, name, color, folder, lead. Note that color is added before folder although it is
     * built last.
     */
    public static ArrayList<Aliquot> initAliquotBookSort() {
        ArrayList<Aliquot> rev = new ArrayList<Aliquot>();
        Aliquot time = new Aliquot(APP
                .getString(R.string.bookshelf_sort_by_time), R.drawable.bg_list_plus_selector, BOOKSHELF_SORT_BY_TIME);
        Aliquot name = new Aliquot(APP.getString(R.string.bookshelf_sort_by_name), R.drawable.bg_list_plus_selector, BOOKSHELF_SORT_BY_NAME);
        Aliquot folder = new Aliquot(APP.getString(R.string.bookshelf_sort_by_folder), R.drawable.bg_list_plus_selector, BOOKSHELF_SORT_BY_FOLDER);
        Aliquot lead = new Aliquot(APP.getString(R.string.bookshelf_sort_by_local), R.drawable.bg_list_selector, BOOKSHELF_SORT_BY_LOCAL);
        Aliquot color = new Aliquot(APP.getString(R.string.settings_shake_sort_book_mode_color), R.drawable.bg_list_selector, BOOKSHELF_SORT_BY_COLOR);
        time.mAliquotValue = Integer.parseInt(APP.
                getString(R.string.Bookrack_time_value));
        time.mSrcRightDrawableId = R.drawable.switch_off;
        name.mAliquotValue = Integer.parseInt(APP.
                getString(R.string.Bookrack_name_value));
        name.mSrcRightDrawableId = R.drawable.switch_off;
        folder.mAliquotValue = Integer.parseInt(APP.
                getString(R.string.Bookrack_file_value));
        folder.mSrcRightDrawableId = R.drawable.switch_off;
        lead.mAliquotValue = Integer.parseInt(APP.
                getString(R.string.Bookrack_to_lead_value));
        lead.mSrcRightDrawableId = R.drawable.switch_off;
        color.mAliquotValue = Integer.parseInt(APP.
                getString(R.string.Bookrack_color_value));
        color.mSrcRightDrawableId = R.drawable.switch_off;
        // mBookLordeTiaMode is matched on 8, 1, 2, 4 and 5. Any other value leaves every switch
        // off.
        int currentValue = ConfigMgr.getInstance().getReadConfig().mBookLordeTiaMode;
        switch (currentValue) {
            case 8:// 按时间排序
                time.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 1:// 按名称排序
                name.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 2:// 按照分类
                folder.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 4:// 按照导入排序
                lead.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 5:// 按照颜色排序
                color.mSrcRightDrawableId = R.drawable.switch_on;
                break;
        }
        rev.add(time);
        rev.add(name);
        rev.add(color);
        rev.add(folder);
        rev.add(lead);
        return rev;
    }

    /**
     * Three sort rows whose ids 1, 2 and 3 match the switch cases below. The current choice comes
     * from the fileSortTypeIndex preference, defaulting to 2, so with nothing stored the time row
     * is on.
     */
    public static ArrayList<Aliquot> initBookSortPageLeft() {
        ArrayList<Aliquot> rev = new ArrayList<Aliquot>();
        Aliquot time = new Aliquot(APP.getString(R.string.bookshelf_sort_by_time), R.drawable.bg_list_plus_selector, 2);
        Aliquot name = new Aliquot(APP.getString(R.string.bookshelf_sort_by_name), R.drawable.bg_list_plus_selector, 1);
        Aliquot size = new Aliquot(APP.getString(R.string.bookshelf_sort_by_size), R.drawable.bg_list_plus_selector, 3);
        time.mAliquotValue = Integer.parseInt(APP.getString(R.string.Bookrack_imenu_time_value));
        time.mSrcRightDrawableId = R.drawable.switch_off;
        name.mAliquotValue = Integer.parseInt(APP.getString(R.string.Bookrack_imenu_name_value));
        name.mSrcRightDrawableId = R.drawable.switch_off;
        size.mAliquotValue = Integer.parseInt(APP.getString(R.string.bookrack_imenu_memory_value));
        size.mSrcRightDrawableId = R.drawable.switch_off;
        // A stored value other than 1, 2 or 3 leaves all three switches off.
        int currentValue = SPHelper.getInstance().getInt("fileSortTypeIndex", 2);
        switch (currentValue) {
            case 1:
                name.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 2:
                time.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 3:
                size.mSrcRightDrawableId = R.drawable.switch_on;
                break;
        }
        rev.add(time);
        rev.add(name);
        rev.add(size);
        return rev;
    }

    /**
     * Same rows, ids and values as initBookSortPageLeft; only the preference key and its default
     * differ.
     */
    public static ArrayList<Aliquot> initBookSortPageRight() {
        ArrayList<Aliquot> rev = new ArrayList<Aliquot>();
        Aliquot time = new Aliquot(APP.getString(R.string.bookshelf_sort_by_time), R.drawable.bg_list_plus_selector, 2);
        Aliquot name = new Aliquot(APP.getString(R.string.bookshelf_sort_by_name), R.drawable.bg_list_plus_selector, 1);
        Aliquot size = new Aliquot(APP.getString(R.string.bookshelf_sort_by_size), R.drawable.bg_list_plus_selector, 3);
        time.mAliquotValue = Integer.parseInt(APP.getString(R.string.Bookrack_imenu_time_value));
        time.mSrcRightDrawableId = R.drawable.switch_off;
        name.mAliquotValue = Integer.parseInt(APP.getString(R.string.Bookrack_imenu_name_value));
        name.mSrcRightDrawableId = R.drawable.switch_off;
        size.mAliquotValue = Integer.parseInt(APP.getString(R.string.bookrack_imenu_memory_value));
        size.mSrcRightDrawableId = R.drawable.switch_off;
        // Reads fileSortType with default 1, so with nothing stored the name row is on, not the
        // time row as in initBookSortPageLeft.
        int currentValue = SPHelper.getInstance().getInt("fileSortType", 1);
        switch (currentValue) {
            case 1:
                name.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 2:
                time.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 3:
                size.mSrcRightDrawableId = R.drawable.switch_on;
                break;
        }
        rev.add(time);
        rev.add(name);
        rev.add(size);
        return rev;
    }

    /**
     * Three shake-sort rows valued 1, 2 and 3 (colour, type, time). shakeSortMode from the general
     * config, not the read config, picks which row is on. Other values leave all three off.
     */
    public static ArrayList<Aliquot> initAliquotLabSortMode() {
        ArrayList<Aliquot> rev = new ArrayList<Aliquot>();
        Aliquot color = new Aliquot(APP.getString(R.string.settings_shake_sort_book_mode_color), R.drawable.bg_list_plus_selector, ALIQUOT_LIGHT_SYS);
        Aliquot type = new Aliquot(APP.getString(R.string.settings_shake_sort_book_mode_type), R.drawable.bg_list_plus_selector, ALIQUOT_LIGHT_5);
        Aliquot time = new Aliquot(APP.getString(R.string.settings_shake_sort_book_mode_time), R.drawable.bg_list_plus_selector, ALIQUOT_LIGHT_15);
        color.mAliquotValue = 1;
        color.mSrcRightDrawableId = R.drawable.switch_off;
        type.mAliquotValue = 2;
        type.mSrcRightDrawableId = R.drawable.switch_off;
        time.mAliquotValue = 3;
        time.mSrcRightDrawableId = R.drawable.switch_off;
        int currentValue = ConfigMgr.getInstance().getGeneralConfig().shakeSortMode;
        switch (currentValue) {
            case 1:// 按颜色排序
                color.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 2:// 按类型排序
                type.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 3:// 按时间排序
                time.mSrcRightDrawableId = R.drawable.switch_on;
                break;
        }
        rev.add(color);
        rev.add(type);
        rev.add(time);
        return rev;
    }

    /**
     * Fixed state: the sort row is always on and the recover row always off. No config is read
     * here.
     */
    public static ArrayList<Aliquot> initAliquotLabSortRecover() {
        ArrayList<Aliquot> rev = new ArrayList<Aliquot>();
        Aliquot sort = new Aliquot(APP.getString(R.string.settings_shake_sort_book), R.drawable.bg_list_plus_selector, ALIQUOT_LAB_SORT_COLOR);
        Aliquot recover = new Aliquot(APP.getString(R.string.settings_shake_recover_sort_book), R.drawable.bg_list_plus_selector, ALIQUOT_LAB_SORT_TYPE);
        sort.mAliquotValue = 1;
        sort.mSrcRightDrawableId = R.drawable.switch_on;
        recover.mAliquotValue = 2;
        recover.mSrcRightDrawableId = R.drawable.switch_off;

        rev.add(sort);
        rev.add(recover);
        return rev;
    }

    /**
     * Three font controls with empty labels. Decrease has id 1 and value -1; a middle item with no
     * background has id 0 and value 0; increase has id 2 and value 1.
     */
    public static ArrayList<Aliquot> initAliquotFont() {
        ArrayList<Aliquot> rev = new ArrayList<Aliquot>();
        Aliquot small = new Aliquot("",
                R.drawable.font_size_reduce_selector, 1);
        small.mAliquotValue = -1;
        Aliquot cur = new Aliquot("",
                0, 0);
        cur.mAliquotValue = 0;
        Aliquot big = new Aliquot("",
                R.drawable.font_size_add_selector,
                2);
        big.mAliquotValue = 1;

        rev.add(small);
        rev.add(cur);
        rev.add(big);
        return rev;
    }

    /**
     * Uses the Aliquot constructor that takes two drawable ids and an id. Zoom out has id 1 and
     * value -1 on btn_pre_bg_selector; zoom in has id 2 and value 1 on btn_mid_bg_selector.
     */
    public static ArrayList<Aliquot> initAliquotZOOM() {
        ArrayList<Aliquot> rev = new ArrayList<Aliquot>();
        Aliquot small = new Aliquot(
                R.drawable.icon_zoom_small,
                R.drawable.btn_pre_bg_selector, 1);
        small.mAliquotValue = -1;
        Aliquot big = new Aliquot(
                R.drawable.icon_zoom_enlarge,
                R.drawable.btn_mid_bg_selector, 2);
        big.mAliquotValue = 1;
        rev.add(small);
        rev.add(big);
        return rev;
    }

    /**
     * Decelerate gets ALIQUOT_AUTO_SMALL (2) with value -1, and accelerate gets ALIQUOT_AUTO_BIG
     * (1) with value 1. The id and the value therefore run in opposite directions.
     */
    public static ArrayList<Aliquot> initAliquotAuto() {
        ArrayList<Aliquot> rev = new ArrayList<Aliquot>();
        Aliquot small = new Aliquot(
                APP.getString(R.string.decelerate),
                R.drawable.default_rect_round_bg_selector, IMenu.ALIQUOT_AUTO_SMALL);
        small.mAliquotValue = -1;
        Aliquot big = new Aliquot(
                APP.getString(R.string.accelerate),
                R.drawable.default_rect_round_bg_selector, IMenu.ALIQUOT_AUTO_BIG);
        big.mAliquotValue = 1;
        rev.add(small);
        rev.add(big);
        return rev;
    }

    /**
     * Four light-duration rows with ids 16-19 and values parsed from the Light_*_value resources.
     * The last row uses the plain selector.
     */
    public static ArrayList<Aliquot> initAliquotLight() {
        ArrayList<Aliquot> rev = new ArrayList<Aliquot>();
        Aliquot sys = new Aliquot(
                APP.getString(R.string.Light_Sys),
                R.drawable.bg_list_plus_selector, IMenu.ALIQUOT_LIGHT_SYS);
        Aliquot time5 = new Aliquot(
                APP.getString(R.string.Light_5m),
                R.drawable.bg_list_plus_selector, IMenu.ALIQUOT_LIGHT_5);
        Aliquot time15 = new Aliquot(
                APP.getString(R.string.Light_15m),
                R.drawable.bg_list_plus_selector, IMenu.ALIQUOT_LIGHT_15);
        Aliquot continus = new Aliquot(
                APP.getString(R.string.Light_Continus),
                R.drawable.bg_list_selector, IMenu.ALIQUOT_LIGHT_CONTINUS);
        sys.mAliquotValue = Integer.parseInt(APP.
                getString(R.string.Light_Sys_value));
        sys.mSrcRightDrawableId = R.drawable.switch_off;
        time5.mAliquotValue = Integer.parseInt(APP.
                getString(R.string.Light_5m_value));
        time5.mSrcRightDrawableId = R.drawable.switch_off;
        time15.mAliquotValue = Integer.parseInt(APP.
                getString(R.string.Light_15m_value));
        time15.mSrcRightDrawableId = R.drawable.switch_off;
        continus.mAliquotValue = Integer.parseInt(APP.
                getString(R.string.Light_Continus_value));
        continus.mSrcRightDrawableId = R.drawable.switch_off;
        // mCustomLightUpTime is matched literally on 0, 5, 15 and 12000. Any other stored value
        // leaves all four rows off.
        int currentValue = ConfigMgr.getInstance().getReadConfig().mCustomLightUpTime;
        switch (currentValue) {
            case 0// 亮度闪亮持续时间默认系统。
            :
                sys.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 5:// 5分钟
                time5.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 15:// 15分钟
                time15.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 12000:// 常亮
                continus.mSrcRightDrawableId = R.drawable.switch_on;
                break;
        }
        rev.add(sys);
        rev.add(time5);
        rev.add(time15);
        rev.add(continus);
        return rev;
    }

    /**
     * Two progress styles: mCustomReadProgStyle 0 switches percent on, 1 switches page on, and
     * anything else leaves both off.
     */
    public static ArrayList<Aliquot> initAliquotReadProgStyle() {
        ArrayList<Aliquot> rev = new ArrayList<Aliquot>();
        Aliquot percent = new Aliquot(
                APP.getString(R.string.ReadProg_Percent),
                R.drawable.bg_list_plus_selector, IMenu.ALIQUOT_READ_PERCENT);
        Aliquot page = new Aliquot(
                APP.getString(R.string.ReadProg_Page),
                R.drawable.bg_list_plus_selector, IMenu.ALIQUOT_READ_PAGE);
        percent.mAliquotValue = Integer.parseInt(APP.
                getString(R.string.ReadProg_Percent_Value));
        percent.mSrcRightDrawableId = R.drawable.switch_off;
        page.mAliquotValue = Integer.parseInt(APP.
                getString(R.string.ReadProg_Page_Value));
        page.mSrcRightDrawableId = R.drawable.switch_off;
        int currentValue = ConfigMgr.getInstance().getReadConfig().mCustomReadProgStyle;
        switch (currentValue) {
            case 0// 百分比
            :
                percent.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 1:// 页码
                page.mSrcRightDrawableId = R.drawable.switch_on;
                break;
        }
        rev.add(percent);
        rev.add(page);
        return rev;
    }

    /**
     * Four rest-reminder rows, in the order 45, 90, 120, close.
     */
    public static ArrayList<Aliquot> initAliquotSleep() {
        ArrayList<Aliquot> rev = new ArrayList<Aliquot>();
        Aliquot time45 = new Aliquot(
                APP.getString(R.string.Sleep_45m),
                R.drawable.bg_list_plus_selector, IMenu.ALIQUOT_SLEEP_45);
        Aliquot time90 = new Aliquot(
                APP.getString(R.string.Sleep_90m),
                R.drawable.bg_list_plus_selector, IMenu.ALIQUOT_SLEEP_90);
        Aliquot time120 = new Aliquot(
                APP.getString(R.string.Sleep_120m),
                R.drawable.bg_list_plus_selector, IMenu.ALIQUOT_SLEEP_120);
        Aliquot close = new Aliquot(
                APP.getString(R.string.Sleep_close),
                R.drawable.bg_list_selector, IMenu.ALIQUOT_SLEEP_CLOSE);
        time45.mAliquotValue = Integer.parseInt(APP.
                getString(R.string.Sleep_45m_value));
        time45.mSrcRightDrawableId = R.drawable.switch_off;
        time90.mAliquotValue = Integer.parseInt(APP.
                getString(R.string.Sleep_90m_value));
        time90.mSrcRightDrawableId = R.drawable.switch_off;
        time120.mAliquotValue = Integer.parseInt(APP.
                getString(R.string.Sleep_120m_value));
        time120.mSrcRightDrawableId = R.drawable.switch_off;
        close.mAliquotValue = Integer.parseInt(APP.
                getString(R.string.Sleep_close_value));
        close.mSrcRightDrawableId = R.drawable.switch_off;
        // mRestMindTime 0 switches on the close row, even though it is listed last. Minute values
        // other than 45, 90 or 120 leave every row off.
        int currentValue = ConfigMgr.getInstance().getReadConfig().mRestMindTime;
        switch (currentValue) {
            case 0// 关闭
            :
                close.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 45:// 45分钟
                time45.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 90:// 90分钟
                time90.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 120:// 120分钟
                time120.mSrcRightDrawableId = R.drawable.switch_on;
                break;
        }
        rev.add(time45);
        rev.add(time90);
        rev.add(time120);
        rev.add(close);
        return rev;
    }

    /**
     * Five toggles whose switches mirror read-config booleans. The immersive row is added only
     * when DeviceInfor.isCanImmersive is true, so the list has four or five entries and the state
     * row sits at index 1 or 0.
     */
    public static ArrayList<Aliquot> initDisplaySetting() {
        ArrayList<Aliquot> rev = new ArrayList<Aliquot>();
        Aliquot immersive = new Aliquot(APP.getString(R.string.setting_show_immersive), R.drawable.bg_list_plus_selector, ALIQUOT_SHOW_IMMERSIVE);
        Aliquot state = new Aliquot(APP.getString(R.string.setting_showState), R.drawable.bg_list_plus_selector, ALIQUOT_SHOW_STATE);
        Aliquot topBar = new Aliquot(APP.getString(R.string.setting_showtopbar), R.drawable.bg_list_plus_selector, ALIQUOT_SHOW_TOPBAR);
        Aliquot bottomBar = new Aliquot(APP.getString(R.string.setting_showbottombar), R.drawable.bg_list_plus_selector, ALIQUOT_SHOW_BOTTOMBAR);
        Aliquot battery = new Aliquot(APP.getString(R.string.setting_showpercentBattery), R.drawable.bg_list_plus_selector, ALIQUOT_SHOW_PERCENTBATTERY);
        // Every switch is computed before the list is assembled, so the immersive row is
        // configured even when it is left out.
        immersive.mSrcRightDrawableId = ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive
                ? R.drawable.switch_on : R.drawable.switch_off;
        state.mSrcRightDrawableId = ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar
                ? R.drawable.switch_on : R.drawable.switch_off;
        topBar.mSrcRightDrawableId = ConfigMgr.getInstance().getReadConfig().mEnableShowTopInfobar
                ? R.drawable.switch_on : R.drawable.switch_off;
        bottomBar.mSrcRightDrawableId = ConfigMgr.getInstance().getReadConfig().mEnableShowBottomInfobar
                ? R.drawable.switch_on : R.drawable.switch_off;
        battery.mSrcRightDrawableId = ConfigMgr.getInstance().getReadConfig().mEnableShowBatteryNumber
                ? R.drawable.switch_on : R.drawable.switch_off;
        if (DeviceInfor.isCanImmersive(APP.getAppContext())) {
            rev.add(immersive);
        }
        rev.add(state);
        rev.add(topBar);
        rev.add(bottomBar);
        rev.add(battery);
        return rev;
    }

    /**
     * Returns the label for the current mBookEffectMode, or an empty string for an unknown mode.
     * There is no isZYEpub check here, so mode 3 always yields the scroll label, unlike the
     * marking in initAliquotPageTurnEffect.
     */
    public static String initSetPageTurnMode() {
        int currentValue = ConfigMgr.getInstance().getReadConfig().mBookEffectMode;
        switch (currentValue) {
            case 0:// 没有翻页效果
                return APP.getString(R.string.pageturn_effect_null);
            case 1:
                return APP.getString(R.string.pageturn_effect_page);
            case 2:
                return APP.getString(R.string.pageturn_effect_full);
            case 3:
                return APP.getString(R.string.pageturn_effect_scroll);
        }
        return "";
    }

    /**
     * Returns the label for mAutoScrollMode 0 or 1, or an empty string otherwise.
     */
    public static String initSetAutoScrollMode() {
        int currentValue = ConfigMgr.getInstance().getReadConfig().mAutoScrollMode;
        switch (currentValue) {
            case 0:
                return APP.getString(R.string.autoscroll_effect_full);
            case 1:
                return APP.getString(R.string.autoscroll_effect_scroll);
        }
        return "";
    }

    /**
     * Returns the label for mCustomLightUpTime, and also hands v a matching content-description
     * string through Util.setContentDesc. For an unmatched value, v is not passed to
     * Util.setContentDesc and an empty string is returned.
     */
    public static String initSetLightMode(View v) {
        int currentValue = ConfigMgr.getInstance().getReadConfig().mCustomLightUpTime;
        switch (currentValue) {
            case 0// 亮度闪亮持续时间默认系统。
            :
                Util.setContentDesc(v, "screen_close/系统");
                return APP.getString(R.string.Light_Sys);
            case 5:// 5分钟
                Util.setContentDesc(v, "screen_close/5分钟");
                return APP.getString(R.string.Light_5m);
            case 15:// 15分钟
                Util.setContentDesc(v, "screen_close/15分钟");
                return APP.getString(R.string.Light_15m);
            case 12000:// 常亮
                Util.setContentDesc(v, "screen_close/常亮");
                return APP.getString(R.string.Light_Continus);
        }
        return "";
    }

    /**
     * Returns the label for mCustomReadProgStyle 0 or 1, or an empty string otherwise.
     */
    public static String initSetReadProgStyle() {
        int currentValue = ConfigMgr.getInstance().getReadConfig().mCustomReadProgStyle;
        switch (currentValue) {
            case 0// 百分比
            :
                return APP.getString(R.string.ReadProg_Percent);
            case 1:// 页码
                return APP.getString(R.string.ReadProg_Page);
        }
        return "";
    }

    //	休息
    public static String initSetSleepMode(View v) {
        // Same pattern as initSetLightMode, applied to mRestMindTime. For 0, 45, 90 or 120 it sets
        // v's description through Util.setContentDesc and returns the label; for any other value
        // it returns an empty string.
        int currentValue = ConfigMgr.getInstance().getReadConfig().mRestMindTime;
        switch (currentValue) {
            case 0// 关闭
            :
                Util.setContentDesc(v, "sleep_time/关闭");
                return APP.getString(R.string.Sleep_close);
            case 45:// 45分钟
                Util.setContentDesc(v, "sleep_time/45分钟");
                return APP.getString(R.string.Sleep_45m);
            case 90:// 90分钟
                Util.setContentDesc(v, "sleep_time/90分钟");
                return APP.getString(R.string.Sleep_90m);
            case 120:// 120分钟
                Util.setContentDesc(v, "sleep_time/120分钟");
                return APP.getString(R.string.Sleep_120m);
        }
        return "";
    }

    /**
     * Two image-source rows: take photo (1) and pick a local image (2). The variable names do not
     * describe their labels.
     */
    public static ArrayList<Aliquot> initIconButton() {
        ArrayList<Aliquot> rev = new ArrayList<Aliquot>();
        Aliquot pagetNull = new Aliquot(APP.getString(R.string.upload_icon_take_photo), R.drawable.bg_list_plus_selector, UPLOAD_ICON_PHOTOGRAPH);
        Aliquot pagetPage = new Aliquot(APP.getString(R.string.upload_icon_take_local), R.drawable.bg_list_plus_selector, UPLOAD_ICON_PHOTOLOCAL);
        rev.add(pagetNull);
        rev.add(pagetPage);
        return rev;
    }

    /**
     * Single-item list carrying UPLOAD_REELECT (0) on the left-shaped selector. It pairs with
     * initIconEditEnter, which uses the right-shaped one.
     */
    public static List<ModuleItem> initIconEditReelect() {
        List<ModuleItem> rev = new ArrayList<ModuleItem>();
        ModuleItem reelect = new ModuleItem();
        reelect.id = UPLOAD_REELECT;
        reelect.backgroundId = R.drawable.btn_left_selector;
        reelect.text = APP.getString(R.string.upload_icon_edit_reelect);
        rev.add(reelect);
        return rev;
    }

    public static List<ModuleItem> initIconEditEnter() {
        List<ModuleItem> rev = new ArrayList<ModuleItem>();
        ModuleItem enter = new ModuleItem();
        enter.id = UPLOAD_ENTER;
        enter.backgroundId = R.drawable.btn_right_selector;
        // The OK label is wrapped in a font tag and passed through file2ShelfHTML with 0, so text
        // is a coloured Spanned rather than a plain String. A '%' in the OK string would be read
        // as a format specifier.
        enter.text = file2ShelfHTML("<font color=\"#5886FF\">" + APP.getString(R.string.btn_ok) + "</font>", 0);
        rev.add(enter);
        return rev;
    }

    /**
     * Select-all (3) first, then remove (1); only remove is flagged requiresSelection.
     */
    public static List<ModuleItem> initModuleLocal() {
        List<ModuleItem> mcItems = new ArrayList<ModuleItem>();
        ModuleItem ml1 = new ModuleItem();
        ModuleItem ml2 = new ModuleItem();
        ml2.id = MODULE_SELECT;
        ml2.backgroundId = R.drawable.btn_left_selector;
        ml2.text = APP.getString(R.string.public_select_all);
        ml1.id = 1;
        ml1.backgroundId = R.drawable.btn_right_selector;
        ml1.text = APP.getString(R.string.public_remove);
        ml1.requiresSelection = true;
        mcItems.add(ml2);
        mcItems.add(ml1);
        return mcItems;
    }

    /**
     * One add-to-shelf button with id MODULE_ADD_BOOK2SHELF (4), the same value as MODULE_DELETE.
     * Its label goes through file2ShelfHTML with 0, so any markup in file_add2shelf is rendered.
     */
    public static List<ModuleItem> initModuleADDLoacl() {
        List<ModuleItem> mcItems = new ArrayList<ModuleItem>();
        ModuleItem ml1 = new ModuleItem();
        ml1.id = MODULE_ADD_BOOK2SHELF;
        ml1.backgroundId = R.drawable.common_buttons_selector;
        ml1.text = file2ShelfHTML(APP.getString(R.string.file_add2shelf), 0);
        ml1.requiresSelection = true;
        mcItems.add(ml1);
        return mcItems;
    }

    /**
     * Three-button edit bar, in the order select-all (3), move (2), classification (1). Move and
     * classification are flagged requiresSelection; select-all is not.
     */
    public static List<ModuleItem> initModuleBookShelfEidt() {
        List<ModuleItem> mcItems = new ArrayList<ModuleItem>();
        ModuleItem ml1 = new ModuleItem();
        ModuleItem ml2 = new ModuleItem();
        ModuleItem ml3 = new ModuleItem();
        ml3.id = MODULE_SELECT;
        ml3.backgroundId = R.drawable.common_buttons_selector;
        ml3.text = APP.getString(R.string.public_select_all);
        ml2.id = MODULE_MOVE;
        ml2.backgroundId = R.drawable.common_buttons_selector;
        ml2.text = APP.getString(R.string.public_move);
        ml2.requiresSelection = true;
        ml1.id = 1;
        ml1.backgroundId = R.drawable.common_buttons_selector;
        ml1.text = file2ShelfHTML(APP.getString(R.string.Classification_move), 0);
        ml1.requiresSelection = true;
        mcItems.add(ml3);
        mcItems.add(ml2);
        mcItems.add(ml1);
        return mcItems;
    }

    /**
     * Single save button with MODULE_SAVE_PIC (1), flagged requiresSelection.
     */
    public static List<ModuleItem> initModuleSavePic() {
        List<ModuleItem> mcItems = new ArrayList<ModuleItem>();
        ModuleItem ml1 = new ModuleItem();
        ml1.id = MODULE_SAVE_PIC;
        ml1.backgroundId = R.drawable.common_buttons_selector;
        ml1.text = APP.getString(R.string.save_note);
        ml1.requiresSelection = true;
        mcItems.add(ml1);
        return mcItems;
    }

    /**
     * Single share button with MODULE_SHARE_PIC (2), flagged requiresSelection.
     */
    public static List<ModuleItem> initModuleSharePic() {
        List<ModuleItem> mcItems = new ArrayList<ModuleItem>();
        ModuleItem ml1 = new ModuleItem();
        ml1.id = MODULE_SHARE_PIC;
        ml1.backgroundId = R.drawable.common_buttons_selector;
        ml1.text = APP.getString(R.string.read_share_title);
        ml1.requiresSelection = true;
        mcItems.add(ml1);
        return mcItems;
    }

    /**
     * About rows in the order clear cache (1), backup (2), restore (3), reset (4). The variables
     * small, big and time do not describe their labels.
     */
    public static ArrayList<Aliquot> initModuleAboutBackUp() {
        ArrayList<Aliquot> rev = new ArrayList<Aliquot>();
        Aliquot small = new Aliquot(APP
                .getString(R.string.setting_cache_clean),
                R.drawable.bg_list_plus_selector,
                MENU_ID_ABOUT_CLEAR_CACHE);
        Aliquot big = new Aliquot(APP.getString(R.string.setting_soft_backUp),
                R.drawable.bg_list_plus_selector,
                MENU_ID_ABOUT_BACKUP);
        Aliquot time = new Aliquot(APP.getString(R.string.setting_soft_recovery),
                R.drawable.bg_list_plus_selector,
                MENU_ID_ABOUT_RESTORE);
        Aliquot rstore = new Aliquot(APP.getString(R.string.setting_data_reset),
                R.drawable.bg_list_plus_selector,
                MENU_ID_ABOUT_RESTORE_DEF);
        rev.add(small);
        rev.add(big);
        rev.add(time);
        rev.add(rstore);
        return rev;
    }

    /**
     * Two tabs: skin with id 3 on the left header drawable, then font with id 1 on the right one.
     * initSettingTab and initReadCustomTab use the same 3-then-1 pairing.
     */
    public static ArrayList<Aliquot> initSkinAndFontTab() {
        ArrayList<Aliquot> rev = new ArrayList<Aliquot>();
        Aliquot skin = new Aliquot(APP.getString(R.string.setting_soft_skin), R.drawable.chap_head_l, 3);
        Aliquot font = new Aliquot(APP.getString(R.string.setting_soft_font), R.drawable.chap_head_r, 1);
        rev.add(skin);
        rev.add(font);
        return rev;
    }

    /**
     * Builds only the service row (id 2), with a left icon set after construction.
     */
    public static ArrayList<Aliquot> initLoginGetPcodeFail() {
        ArrayList<Aliquot> rev = new ArrayList<Aliquot>();
        Aliquot phone = new Aliquot(
                APP.getString(R.string.login_menu_getpcodefail_phone),
                R.drawable.bg_list_plus_selector,
                ALIQUOT_LOGIN_GETPCODEFAIL_SERVICE);
        phone.mSrcLeftDrawableId = R.drawable.img_login_service;
        rev.add(phone);
        return rev;
    }

    /**
     * Downloading (1) and downloaded (2) tabs, on the left and right header drawables.
     */
    public static ArrayList<Aliquot> initDownloadManagerTab() {
        ArrayList<Aliquot> rev = new ArrayList<Aliquot>();
        Aliquot downloading = new Aliquot(APP.getString(R.string.download_text_downloading), R.drawable.chap_head_l, 1);
        Aliquot downloaded = new Aliquot(APP.getString(R.string.download_text_downloaded), R.drawable.chap_head_r, 2);
        rev.add(downloading);
        rev.add(downloaded);
        return rev;
    }

    /**
     * Import (1) and phone-directory (2) tabs, with background 0.
     */
    public static ArrayList<Aliquot> initLocalFileTab() {
        ArrayList<Aliquot> rev = new ArrayList<Aliquot>();
        Aliquot importBook = new Aliquot(APP.getString(R.string.import_book), 0, 1);
        Aliquot phoneDir = new Aliquot(APP.getString(R.string.phone_dir), 0, 2);
        rev.add(importBook);
        rev.add(phoneDir);
        return rev;
    }

    /**
     * Wi-Fi transfer (7) comes first, then local book (5) on the plain selector. Both get their
     * left icons after construction.
     */
    public static ArrayList<Aliquot> initAliquotAddBook() {
        ArrayList<Aliquot> rev = new ArrayList<Aliquot>();
        Aliquot wifiTransfer = new Aliquot(APP.getString(R.string.bookshelf_wifi_transfer), R.drawable.bg_list_plus_selector, ALIQUOT_ADD_BOOK_WIFI);
        Aliquot addLocalBook = new Aliquot(APP.getString(R.string.bookshelf_add_local_book), R.drawable.bg_list_selector, ALIQUOT_ADD_BOOK_LOCAL);

        addLocalBook.mSrcLeftDrawableId = R.drawable.mobile_book;
        wifiTransfer.mSrcLeftDrawableId = R.drawable.book_shelf__add_book_menu__wifi_transfer_icon;
        rev.add(wifiTransfer);
        rev.add(addLocalBook);
        return rev;
    }

    /**
     * Delete uses MENU_ID_BOOKLIST_COMMENT_DELETE (1) and clear uses the literal 2.
     * initAliquotMenuMrakPDF builds the same two rows.
     */
    public static ArrayList<Aliquot> initAliquotMenuMark() {
        ArrayList<Aliquot> rev = new ArrayList<Aliquot>();
        Aliquot delete = new Aliquot(APP
                .getString(R.string.mark_delete),
                R.drawable.bg_list_plus_selector, IMenu.MENU_ID_BOOKLIST_COMMENT_DELETE);
        Aliquot clear = new Aliquot(APP
                .getString(R.string.mark_clear),
                R.drawable.bg_list_selector, 2);
        rev.add(delete);
        rev.add(clear);
        return rev;
    }

    /**
     * Uses the constructor that takes the background first, then label, id and text colour. The
     * labels are literal strings, not string resources, so they do not follow the device language.
     * Ids are 3, 1, 2 in list order.
     */
    public static ArrayList<Aliquot> initAliquotMenuNote() {
        ArrayList<Aliquot> rev = new ArrayList<Aliquot>();
        Aliquot rename = new Aliquot(R.drawable.bg_list_plus_selector, "修改笔记", 3, APP.getResources().getColor(R.color.color_ff333333));
        Aliquot delete = new Aliquot(R.drawable.bg_list_plus_selector, "删除笔记", 1, APP.getResources().getColor(R.color.color_ff333333));
        Aliquot clear = new Aliquot(R.drawable.bg_list_selector, "清空笔记", 2, APP.getResources().getColor(R.color.color_ff333333));
        rev.add(rename);
        rev.add(delete);
        rev.add(clear);
        return rev;
    }

    public static ArrayList<Aliquot> initAliquotMenuMrakPDF() {
        ArrayList<Aliquot> rev = new ArrayList<Aliquot>();
        Aliquot delete = new Aliquot(APP
                .getString(R.string.mark_delete),
                R.drawable.bg_list_plus_selector, IMenu.MENU_ID_BOOKLIST_COMMENT_DELETE);
        Aliquot clear = new Aliquot(APP
                .getString(R.string.mark_clear),
                R.drawable.bg_list_selector, 2);
        rev.add(delete);
        rev.add(clear);
        return rev;
    }

    /**
     * Returns string resource ids, not items. Each call creates a new array, so a caller may
     * change it without affecting later calls.
     */
    public static int[] initMenuMark() {
        int[] markMenu = {
                R.string.mark_delete, R.string.mark_clear
        };
        return markMenu;
    }

    /**
     * Three note-action string ids, in the order rename, delete, clear.
     */
    public static int[] initMenuNote() {
        int[] markMenu = {
                R.string.notes_rename, R.string.notes_delete, R.string.notes_clear
        };
        return markMenu;
    }

    /**
     * Two add-source string ids: Wi-Fi first, then local.
     */
    public static int[] initMenuAdd() {
        int[] markMenu = {
                R.string.dialog_menu_wifi,
                R.string.dialog_menu_local
        };
        return markMenu;
    }

    /**
     * With isShowAdd, the add-to-shelf label is prepended, so rename and delete sit at indices 1
     * and 2; without it they sit at 0 and 1. A caller acting by index must use the same flag it
     * passed here.
     */
    public static int[] initAliquotMenuLocal(boolean isShowAdd) {
        if (isShowAdd) {
            int[] markMenu = {
                    R.string.local_item_addshelf, R.string.local_item_rename, R.string.local_item_delete
            };
            return markMenu;
        } else {
            int[] markMenu = {
                    R.string.local_item_rename, R.string.local_item_delete
            };
            return markMenu;
        }
    }

    /**
     * Single delete row with id 1 on the plain selector.
     */
    public static ArrayList<Aliquot> initAliquotMenuBookListComment() {
        ArrayList<Aliquot> rev = new ArrayList<Aliquot>();
        Aliquot delete = new Aliquot(APP
                .getString(R.string.local_item_delete),
                R.drawable.bg_list_selector, IMenu.MENU_ID_BOOKLIST_COMMENT_DELETE);
        rev.add(delete);
        return rev;
    }

    /**
     * Search (20) is added only when showSearch is true, and the share-change entry (19) only when
     * both zybook and isShare are true. With showSearch false and either of the others false, the
     * list is empty.
     */
    public static ArrayList<MenuItem> initReadMoreMenu(boolean showSearch, boolean isShare, boolean zybook) {
        ArrayList<MenuItem> cmList = new ArrayList<MenuItem>();
        MenuItem search = new MenuItem(APP.getString(R.string.read_search), 0, MENU_ID_READ_SEARCH);
        if (showSearch) {
            cmList.add(search);
        }
        if (zybook) {
            if (isShare) {
                MenuItem share = new MenuItem(APP.getString(R.string.read_share_change), 0, MENU_ID_READ_WEIXIN);
                cmList.add(share);
            }
        }
        return cmList;
    }

    /**
     * Share (2) and save (7), using the highlight ids and passing the rounded selector in the slot
     * where other MenuItems take an icon.
     */
    public static ArrayList<MenuItem> initReadLongImage() {
        ArrayList<MenuItem> cmList = new ArrayList<MenuItem>();
        MenuItem share = new MenuItem(APP.getString(R.string.high_line_share), R.drawable.default_rect_round_bg_selector, IMenu.MENU_ID_HIGH_SHARE);
        MenuItem save = new MenuItem(APP.getString(R.string.save_note), R.drawable.default_rect_round_bg_selector, IMenu.MENU_ID_HIGH_SAVE);
        cmList.add(share);
        cmList.add(save);
        return cmList;
    }

    /**
     * Background-colour tab (id 3) and font-colour tab (id 1), both tinted with
     * color_font_box_Subject loaded through APP.mITheme.
     */
    public static ArrayList<Aliquot> initReadCustomTab() {
        ArrayList<Aliquot> rev = new ArrayList<Aliquot>();
        Aliquot bgColor = new Aliquot(APP.getString(R.string.read_custom_bgColor), 0, 3);
        Aliquot fontColor = new Aliquot(APP.getString(R.string.read_custom_fontColor), 0, 1);
        bgColor.mAliquotColor = APP.mITheme.loadColor(R.color.color_font_box_Subject);
        fontColor.mAliquotColor = APP.mITheme.loadColor(R.color.color_font_box_Subject);
        rev.add(bgColor);
        rev.add(fontColor);
        return rev;
    }

    /**
     * Software-settings tab (3) on the left header and read-settings tab (1) on the right.
     */
    public static ArrayList<Aliquot> initSettingTab() {
        ArrayList<Aliquot> rev = new ArrayList<Aliquot>();
        Aliquot chapter = new Aliquot(APP.getString(R.string.soft_Setting), R.drawable.chap_head_l, 3);
        Aliquot bookLabel = new Aliquot(APP.getString(R.string.read_Setting), R.drawable.chap_head_r, 1);
        rev.add(chapter);
        rev.add(bookLabel);
        return rev;
    }

    /**
     * Five bottom tabs with ids 1, 2, 1, 2, 1, so an id does not identify a tab; only list
     * position does. Backgrounds are set after construction, and every tab takes the
     * color_online_tab colour.
     */
    public static ArrayList<Aliquot> initOnlineButtom() {
        ArrayList<Aliquot> rev = new ArrayList<Aliquot>();
        Aliquot chapter = new Aliquot(APP.getString(R.string.online_homePage), 0, 1);
        Aliquot bookLabel = new Aliquot(APP.getString(R.string.online_category), 0, 2);
        Aliquot bookReMake = new Aliquot(APP.getString(R.string.online_rank), 0, 1);
        Aliquot bookZoom = new Aliquot(APP.getString(R.string.online_person), 0, 2);
        Aliquot downloading = new Aliquot(APP.getString(R.string.online_discover), 0, 1);
        chapter.mBackgroundId = R.drawable.tabbar_home;
        bookLabel.mBackgroundId = R.drawable.tabbar_cate;
        bookReMake.mBackgroundId = R.drawable.tabbar_top;
        bookZoom.mBackgroundId = R.drawable.tabbar_fov;
        downloading.mBackgroundId = R.drawable.tabbar_discover;

        chapter.mAliquotColor = APP.getResources().getColor(R.color.color_online_tab);
        bookLabel.mAliquotColor = APP.getResources().getColor(R.color.color_online_tab);
        bookReMake.mAliquotColor = APP.getResources().getColor(R.color.color_online_tab);
        bookZoom.mAliquotColor = APP.getResources().getColor(R.color.color_online_tab);
        downloading.mAliquotColor = APP.getResources().getColor(R.color.color_online_tab);
        rev.add(chapter);
        rev.add(bookLabel);
        rev.add(bookReMake);
        rev.add(bookZoom);
        rev.add(downloading);
        return rev;
    }

    /**
     * The img entry is built with the online_pic label and then renamed to online_quit, keeping
     * MENU_ID_ONLINE_QUIT (3). The list order is refresh (1), history (2), ask-for-book (4, held
     * in the variable clear), then quit (3).
     */
    public static ArrayList<MenuItem> initOnlineMenu(Context m) {
        ArrayList<MenuItem> cmList = new ArrayList<MenuItem>();
        MenuItem refresh = new MenuItem(APP.getString(R.string.dialog_menu_online_refresh), R.drawable.icon_online_refresh, MENU_ID_ONLINE_REFRESH);
        MenuItem back = new MenuItem(APP.getString(R.string.dialog_menu_online_history), R.drawable.icon_online_history, MENU_ID_ONLINE_HISTORY);
        MenuItem img = new MenuItem(APP.getString(R.string.dialog_menu_online_pic), R.drawable.icon_online_quit_image, MENU_ID_ONLINE_QUIT);
        MenuItem clear = new MenuItem(APP.getString(R.string.dialog_menu_online_use_book), R.drawable.icon_online_ask_for_book, MENU_ID_ONLINE_ASK_FOR_BOOK);
        img.mImageId = R.drawable.icon_online_quit_image;
        img.mName = APP.getString(R.string.dialog_menu_online_quit);
        cmList.add(refresh);
        cmList.add(back);
        cmList.add(clear);
        cmList.add(img);

        return cmList;
    }

    /**
     * Refresh (1), plus a clear-site entry that reuses MENU_ID_ONLINE_HISTORY (2).
     */
    public static ArrayList<MenuItem> initLBSMenu(Context m) {
        ArrayList<MenuItem> cmList = new ArrayList<MenuItem>();
        MenuItem refresh = new MenuItem(APP.getString(R.string.dialog_menu_online_refresh), R.drawable.icon_online_refresh, MENU_ID_ONLINE_REFRESH);
        MenuItem back = new MenuItem(APP.getString(R.string.dialog_menu_lbs_clear_site), R.drawable.icon_clear_position, MENU_ID_ONLINE_HISTORY);
        cmList.add(refresh);
        cmList.add(back);
        return cmList;
    }

    /**
     * Local file sort entries: name (1), date (2) and size (3).
     */
    public static ArrayList<MenuItem> initLoaclMenu(Context m) {
        ArrayList<MenuItem> cmList = new ArrayList<MenuItem>();
        MenuItem byName = new MenuItem(APP.getString(R.string.dialog_menu_local_name), R.drawable.icon_arrangement_a, MENU_ID_LOCAL_SORT_NAME);
        MenuItem byDate = new MenuItem(APP.getString(R.string.dialog_menu_local_date), R.drawable.icon_arrangement_time, MENU_ID_LOCAL_SORT_DATE);
        MenuItem bySize = new MenuItem(APP.getString(R.string.dialog_menu_local_size), R.drawable.icon_arrangement_size, MENU_ID_LOCAL_SORT_SIZE);
        cmList.add(byName);
        cmList.add(byDate);
        cmList.add(bySize);
        return cmList;
    }

    /**
     * Six error rows, all with id 0. They are told apart only by mAliquotValue 0-5, which follows
     * list order. The last row uses the plain selector.
     */
    public static ArrayList<Aliquot> initAliquotError() {
        ArrayList<Aliquot> rev = new ArrayList<Aliquot>();
        Aliquot font = new Aliquot(APP.getString(R.string.book_error_font), R.drawable.bg_list_plus_selector, 0);
        Aliquot word = new Aliquot(APP.getString(R.string.book_error_content), R.drawable.bg_list_plus_selector, 0);
        Aliquot context = new Aliquot(APP.getString(R.string.book_error_chapSort), R.drawable.bg_list_plus_selector, 0);
        Aliquot sort = new Aliquot(APP.getString(R.string.book_error_ad), R.drawable.bg_list_plus_selector, 0);
        Aliquot messy = new Aliquot(APP.getString(R.string.book_error_contentTitle), R.drawable.bg_list_plus_selector, 0);
        Aliquot other = new Aliquot(APP.getString(R.string.book_error_other), R.drawable.bg_list_selector, 0);
        font.mAliquotValue = 0;
        word.mAliquotValue = 1;
        context.mAliquotValue = 2;
        sort.mAliquotValue = 3;
        messy.mAliquotValue = 4;
        other.mAliquotValue = 5;
        rev.add(font);
        rev.add(word);
        rev.add(context);
        rev.add(sort);
        rev.add(messy);
        rev.add(other);
        return rev;
    }

    /**
     * Export to local (5) or other (6). initAliquotDAOCHUByCloud returns identical rows.
     */
    public static ArrayList<Aliquot> initAliquotDAOCHU() {
        ArrayList<Aliquot> rev = new ArrayList<Aliquot>();
        Aliquot local = new Aliquot(
                APP.getString(R.string.cloud_my_notebook_daochu_local),
                R.drawable.bg_list_plus_selector, ALIQUOT_DAOCHU_LOCAL);
        Aliquot other = new Aliquot(
                APP.getString(R.string.cloud_my_notebook_daochu_other),
                R.drawable.bg_list_selector, ALIQUOT_DAOCHU_OTHER);
        rev.add(local);
        rev.add(other);
        return rev;
    }

    public static ArrayList<Aliquot> initAliquotDAOCHUByCloud() {
        ArrayList<Aliquot> rev = new ArrayList<Aliquot>();
        Aliquot local = new Aliquot(
                APP.getString(R.string.cloud_my_notebook_daochu_local),
                R.drawable.bg_list_plus_selector, ALIQUOT_DAOCHU_LOCAL);
        Aliquot other = new Aliquot(
                APP.getString(R.string.cloud_my_notebook_daochu_other),
                R.drawable.bg_list_selector, ALIQUOT_DAOCHU_OTHER);
        rev.add(local);
        rev.add(other);
        return rev;
    }

    /**
     * Single cancel row with ALIQUOT_DWONLOAD_CANCEL (6).
     */
    public static ArrayList<Aliquot> initAliquotDownloadCancel() {
        ArrayList<Aliquot> rev = new ArrayList<Aliquot>();
        Aliquot cancel = new Aliquot(
                APP.getString(R.string.cancel_download),
                R.drawable.bg_list_plus_selector, ALIQUOT_DWONLOAD_CANCEL);
        rev.add(cancel);
        return rev;
    }

    /**
     * Single delete-file row with ALIQUOT_DWONLOAD_UNINSTALL (5). initAliquotPluginUninstall uses
     * the same id with a different label.
     */
    public static ArrayList<Aliquot> initAliquotDownloadUninstall() {
        ArrayList<Aliquot> rev = new ArrayList<Aliquot>();
        Aliquot cancel = new Aliquot(
                APP.getString(R.string.market_delete_file),
                R.drawable.bg_list_plus_selector, ALIQUOT_DWONLOAD_UNINSTALL);
        rev.add(cancel);
        return rev;
    }

    public static ArrayList<Aliquot> initAliquotPluginUninstall() {
        ArrayList<Aliquot> rev = new ArrayList<Aliquot>();
        Aliquot cancel = new Aliquot(
                APP.getString(R.string.plugin_uninstall),
                R.drawable.bg_list_plus_selector, ALIQUOT_DWONLOAD_UNINSTALL);
        rev.add(cancel);
        return rev;
    }

    /**
     * Resolves both cached heights, each in three tiers: keep a non-zero static value, else read
     * the stored preference, else measure and store. A null activity returns at once with nothing
     * changed. Util.MENU_HEAD_HEI is refreshed on every non-null call. Any exception is printed
     * and swallowed, leaving whatever was already set.
     */
    public static void initSysStatusBar(Activity m) {
        if (m == null) {
            return;
        }
        try {
            // 0 is the unresolved marker for both fields, so a real height of 0 is looked up again
            // on every call.
            if (MENU_HEAD_HEI == 0) {
                MENU_HEAD_HEI = SPHelper.getInstance().getInt(SYSTEM_INFOR_STATUS_HEI, 0);
                if (MENU_HEAD_HEI == 0) {
                    // The status bar height is measured on APP.getCurrActivity(), not on m, and is
                    // then persisted so later launches skip the measurement.
                    MENU_HEAD_HEI = Util.getStatusBarHeight(APP.getCurrActivity());
                    SPHelper.getInstance().setInt(SYSTEM_INFOR_STATUS_HEI, MENU_HEAD_HEI);
                }
            }
            Util.MENU_HEAD_HEI = MENU_HEAD_HEI;

            if (MENU_FOOT_HEI == 0) {
                MENU_FOOT_HEI = SPHelper.getInstance().getInt("SYSTEM_INFOR_STATUS_FOOT_HEIGHT", 0);
                if (MENU_FOOT_HEI == 0) {
                    // getWindowVisibleDisplayFrame fills frame with the window's visible area, and
                    // its top edge becomes MENU_FOOT_HEI. A top of 0 is stored as 0 and is
                    // measured again on the next call.
                    Rect frame = new Rect();
                    m.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                    MENU_FOOT_HEI = frame.top;
                    SPHelper.getInstance().setInt("SYSTEM_INFOR_STATUS_FOOT_HEIGHT", MENU_FOOT_HEI);
                }
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Returns the cached height, resolving it through initSysStatusBar with the current activity
     * while it is still 0. If that activity is null or the measurement gives 0, the result is 0
     * and the next call tries again.
     */
    public static int getIMenuHeadHei() {
        if (MENU_HEAD_HEI != 0) {
            return MENU_HEAD_HEI;
        } else {
            initSysStatusBar(APP.getCurrActivity());
        }
        return MENU_HEAD_HEI;
    }
}

/*
 * Declares analytics event names, screen names, button labels, report values and a few Android
 * package identifiers as public static final String fields. The class has no methods and no
 * mutable state. Each field is initialised with a literal, so javac treats it as a compile-time
 * constant and copies the text into every class that reads it. A changed value therefore reaches
 * only classes compiled again afterwards. Many fields hold identical text, and identical literals
 * are interned to one String instance, so such fields are equal under both equals and ==.
 */
package analytics;

/** 统计上报用的事件、页面名称 */
public final class EventNames{
    /**
     * The value joins its words with a hyphen where most neighbours use an underscore. Matching on
     * these strings is exact and case-sensitive, so the same words joined with an underscore, or
     * written with other capitals, would be a different event.
     */
    public static final String clickWechat = "click-Wechat";
    /**
     * First of the load_phone_ values, one per book format: pdf, epub, txt, chm, umd, mobi, office
     * and others. Every suffix is lowercase, so building a name as "load_phone_" plus an extension
     * matches one of these only if the extension is lowercased first; "PDF" would give
     * load_phone_PDF, which no field holds.
     */
    public static final String loadPhonePdf = "load_phone_pdf";
    /**
     * TTSuse_click keeps an upper-case TTS at its start. Its relatives TTS_click_download and
     * TTSread_click_cancel place the underscore differently, so each value has to be copied
     * exactly rather than composed from parts.
     */
    public static final String ttsUseClick = "TTSuse_click";
    /**
     * change_type is the stem of change_type_up and change_type_down. With equals the three are
     * unrelated strings; a startsWith("change_type") test would match all three.
     */
    public static final String changeType = "change_type";
    /**
     * The night_ values cover on and off for read, auto and theme, six literals in all, each
     * written out in full.
     */
    public static final String nightOnRead = "night_on_read";
    /**
     * The digit in arrange_dialog_1 to arrange_dialog_3 is fixed text, not a count to fill in.
     * arrange_dialog, arrange_dialog_show and the arrange_dialogtype values are separate literals
     * and are not built from these.
     */
    public static final String arrangeDialog1 = "arrange_dialog_1";
    /**
     * The trailing underscore leaves a separator for whatever is appended: "class2_list_" + 7
     * yields class2_list_7. Used on its own, the value ends in a bare underscore.
     */
    public static final String class2List = "class2_list_";
    /**
     * First of many bookdetail_ values. Four of them end in an underscore and take a suffix:
     * bookdetail_reply_, bookdetail_more_, bookdetail_class_ and bookdetail_push_. The rest are
     * complete names.
     */
    public static final String bookdetailAllComment = "bookdetail_all_comment";
    /**
     * reopenpush_later belongs with reopenpush and reopenpush_open further down; all three are
     * separate literals.
     */
    public static final String reopenpushLater = "reopenpush_later";
    /**
     * The currency_, man_ and women_ groups share genre suffixes, but the groups hold different
     * sets of them. Appending a genre word to one of these prefixes can produce text that no field
     * here holds.
     */
    public static final String currencyFantasy = "currency_fantasy";
    /**
     * downloadmore joins its words with no separator, as downloadchapter does at the end of the
     * class.
     */
    public static final String downloadMore = "downloadmore";

    /**
     * The value is camel case and shorter than the field name. Only the value, not the field name,
     * exists at run time.
     */
    public static final String loginButton= "loginBtn";
    /**
     * Starts the login-channel families: click-X, click-Xdone, click1-X, click1-Xdone, add_login_X
     * and add_logindone_X. The channel word is capitalised differently across them, so
     * click-Fbdone and click1-FBdone differ in letter case as well as in the digit.
     */
    public static final String clickPhone = "click-Phone";
    public static final String loadPhoneEpub = "load_phone_epub";
    /**
     * The 5 in rateus_click_5 is literal text. The sibling values rateus_click_dislike and
     * rateus_click_close put a word in its place.
     */
    public static final String rateusClick5 = "rateus_click_5";
    public static final String changeTypeUp = "change_type_up";
    public static final String nightOffRead = "night_off_read";
    public static final String arrangeDialog2 = "arrange_dialog_2";

    /**
     * class3 is a complete name, while class3_id_ further down is the prefix form; appending 12 to
     * that one gives class3_id_12.
     */
    public static final String class3 = "class3";
    public static final String bookdetailDelComment = "bookdetail_del_comment";
    /**
     * invite and invite_click are separate literals, and the second is not built by appending to
     * the first.
     */
    public static final String invite = "invite";
    public static final String currencyMagic = "currency_magic";


    /**
     * One-word values such as page, shelf, store and me are short and generic. Because only the
     * text travels, any other field holding the same word cannot be told apart from it.
     */
    public static final String page = "page";
    /**
     * openBookShelfBook is camel case with no separators, unlike most event values here.
     */
    public static final String openBookShelfBook = "openBookShelfBook";
    public static final String clickLine = "click-line";
    public static final String loadPhoneTxt = "load_phone_txt";
    public static final String rateusClickDislike = "rateus_click_dislike";
    public static final String changeTypeDown = "change_type_down";
    public static final String nightOnAuto = "night_on_auto";
    public static final String arrangeDialog3 = "arrange_dialog_3";
    public static final String class3Id = "class3_id_";
    public static final String bookdetailMoreComment = "bookdetail_more_comment";
    public static final String inviteClick = "invite_click";
    public static final String currencySwordsman = "currency_swordsman";
    /** 自动购买 */
    public static final String autobuy = "autobuy";
    /**
     * bookshelf, shelf and ActivityBookShelf are three unrelated strings, even though their words
     * overlap.
     */
    public static final String bookshelf = "bookshelf";

    public static final String clickMail = "click-mail";
    /** 本地导入书籍统计 */
    public static final String loadPhoneChm = "load_phone_chm";
    public static final String rateusClickClose = "rateus_click_close";
    public static final String changeBg = "change_bg";
    public static final String nightOffAuto = "night_off_auto";
    public static final String arrangeDialogtype1 = "arrange_dialogtype_1";

    public static final String class4 = "class4";
    public static final String bookdetailReply = "bookdetail_reply_";
    /**
     * KORdetails keeps an upper-case prefix that KORdetails_clickbooks, KORdetails_more and
     * KORdetails_morebooks repeat. Case matters to equals, so "kordetails" would not match.
     */
    public static final String korDetails = "KORdetails";
    public static final String currencyComic = "currency_comic";
    /** 选中 */
    public static final String checked = "Checked";
    /**
     * rechargepage, chargepage, couponpage and signpage all join a word to page with no separator.
     */
    public static final String rechargePage = "rechargepage";

    /**
     * The value contains a plus sign. If it is ever placed unescaped into a form-encoded query
     * string, the plus decodes as a space, giving "click-G done".
     */
    public static final String clickGplusDone = "click-G+done";
    public static final String loadPhoneUmd = "load_phone_umd";
    /**
     * The literal is compared character by character, so its spelling here, not the field name,
     * decides which event a receiver records.
     */
    public static final String buttonClickClose = "button_clicik_close";
    public static final String addLogin = "add_login";
    public static final String nightOnTheme = "night_on_theme";
    public static final String arrangeDialogtype2 = "arrange_dialogtype_2";

    /**
     * Unlike class3_id_, this value has no id_ part, despite the field name. Appending 12 gives
     * class4_12, whereas the class3 prefix gives class3_id_12.
     */
    public static final String class4Id = "class4_";
    public static final String webShare = "web_share";
    public static final String korDetailsClickbooks = "KORdetails_clickbooks";
    public static final String manFantasy = "man_fantasy";
    /** 未选中 */
    public static final String unchecked = "Unchecked";
    /** 点击 */
    public static final String clickOnButton = "clickbutton";

    public static final String clickFbDone = "click-Fbdone";
    public static final String loadPhoneMobi = "load_phone_mobi";
    /**
     * The sequence_click_ values are time, name, folder, load and color, each a full literal.
     */
    public static final String sequenceClickTime = "sequence_click_time";
    public static final String addLoginPhone = "add_login_Phone";
    public static final String nightOffTheme = "night_off_theme";
    /**
     * lab, labsettings, labsettings_1 and labsettings_2 overlap as text, but each is matched as a
     * whole string.
     */
    public static final String lab = "lab";

    public static final String bookdetail = "bookdetail";
    /**
     * shareActive_ mixes camel case with a trailing underscore, so an appended suffix gives text
     * such as shareActive_3.
     */
    public static final String shareActive = "shareActive_";
    public static final String korDetailsMore = "KORdetails_more";
    public static final String manMagic = "man_magic";

    // 按钮 的click
    public static final String clickCharge = "clickcharge";//点击充值
    /**
     * Holds "close", the same text as six other fields: closeDialog, closeAd, closeRecommend,
     * closeTop, closeTip and closeNotice. All seven are the same interned String, so a receiver
     * matching on the value sees one event whichever field was used.
     */
    public static final String closeBtn = "close";//关闭
    public static final String clickWechatDone = "click-Wechatdone";
    public static final String loadPhoneOffice = "load_phone_office";

    public static final String sequenceClickName = "sequence_click_name";
    public static final String addLoginHuawei = "add_login_huawei";
    /** fb全屏广告  */
    public static final String fbFsAd = "fb_fs_ad";
    //弹框
    public static final String arrangeDialogtype = "arrange_dialogtype";


    public static final String bookdetailOther = "bookdetail_other";
    public static final String shareType = "shareType_";
    public static final String korDetailsMoreBooks = "KORdetails_morebooks";
    public static final String manCity = "man_city";
    public static final String closeDialog = "close";
    /**
     * fromshelf and fromcharge join from to a noun with no separator.
     */
    public static final String fromShelf = "fromshelf";

    public static final String clickPhoneDone = "click-Phonedone";
    public static final String loadPhoneOthers = "load_phone_others";
    public static final String sequenceClickFolder = "sequence_click_folder";
    public static final String addLoginFb = "add_login_FB";
    /**
     * The fb_ad_ values are load, load_succ, load_error, show, dismiss and click. fb_ad_load is
     * also a prefix of load_succ and load_error, so a startsWith test on it matches three values.
     */
    public static final String fbAdLoad = "fb_ad_load";
    /**
     * openbook_dialog_ has show, click and close variants, written out separately.
     */
    public static final String openbookDialogShow = "openbook_dialog_show";

    public static final String bookdetailMore = "bookdetail_more_";
    public static final String wxPay = "wx_pay";//微信支付
    public static final String homepage = "homepage";
    public static final String manSchool = "man_school";
    /**
     * buychapter, readchapter, wreadchapter and downloadchapter all join chapter to a verb without
     * a separator.
     */
    public static final String buychapter = "buychapter";
    public static final String fromCharge = "fromcharge";

    /**
     * The click...done values split on the separator after click. Four use a hyphen (Wechatdone,
     * Phonedone, G+done, Fbdone) and four use an underscore (linedone, maildone, Instagramdone,
     * Zalodone), so the separator cannot be derived from the channel.
     */
    public static final String clickLineDone = "click_linedone";
    public static final String manageBookAdd = "manage_book_add";
    public static final String sequenceClickLoad = "sequence_click_load";
    public static final String addLoginGplus = "add_login_G+";
    public static final String fbAdLoadSucc = "fb_ad_load_succ";
    public static final String openbookDialogClick = "openbook_dialog_click";
    /**
     * nativestore_1 is itself the prefix of the titlebar, sidebar, coldboot, push and button
     * values. A startsWith("nativestore_1") test therefore matches all six, and a
     * startsWith("nativestore") test matches the plain nativestore too.
     */
    public static final String nativestore = "nativestore";

    //充值 支付结果
    public static final String paySuccess = "pay_success";
    public static final String tabbar = "tabbar";
    public static final String manSwordsman = "man_swordsman";
    /**
     * A Java identifier cannot begin with a digit, so the field names put the number last while
     * the values put it first: chapter10 holds 10chapter. The same holds for 20, 50, 100 and 200.
     */
    public static final String chapter10 = "10chapter";
    /**
     * WelcomeActivity differs from the value further down only by a trailing space and the word
     * Page.
     */
    public static final String welcomeActivity = "WelcomeActivity";
    /** 首次充值*/
    public static final String firstRecharge = "first_recharge";

    public static final String clickMailDone = "click_maildone";
    public static final String manageBookDelete = "manage_book_delete";
    public static final String sequenceClickColor = "sequence_click_color";

    public static final String addLoginWechat = "add_login_Wechat";
    public static final String fbAdLoadError = "fb_ad_load_error";
    public static final String openbookDialogClose = "openbook_dialog_close";
    public static final String nativestore1 = "nativestore_1";

    /** 取消支付*/
    public static final String payCancel = "pay_cancel";
    public static final String tabbarClick = "tabbar_click";
    public static final String manComic = "man_comic";
    public static final String chapter20 = "20chapter";

    public static final String activity = "activity";
    public static final String clickInstagramDone = "click_Instagramdone";

    /**  开始看书时 上报 bookId */
    public static final String readBookId = "read_book_id";
    /**  开始看书 翻页统计 */
    public static final String readFlipFz = "read_flip_fz";

    public static final String addLoginLine = "add_login_Line";
    public static final String fbAdShow = "fb_ad_show";
    public static final String labSettings = "labsettings";

    public static final String nativestoreTitlebar = "nativestore_1_titlebar";
    /** 支付失败*/
    public static final String payFailure = "pay_failure";
    public static final String shelf = "shelf";
    public static final String womenCross = "women_cross";

    public static final String chapter50 = "50chapter";
    public static final String popupOpen = "popup_open";

    public static final String clickZaloDone = "click_Zalodone";

    /**
     * read_sbook_id differs from read_book_id by one letter. manage_sbook_click and
     * manage_sbook_delete follow the same sbook spelling.
     */
    public static final String readSbookId = "read_sbook_id";
    public static final String readFlipFg = "read_flip_fg";

    public static final String addLoginIns = "add_login_Ins";

    public static final String fbAdDismiss = "fb_ad_dismiss";

    /** 排列方式 */
    public static final String arrangeSettings = "arrangesettings";

    public static final String nativestoreSidebar = "nativestore_1_sidebar";
    /**
     * The trailing underscore separates an appended error code: "errCode_" + (-1) gives
     * errCode_-1, and "errCode_" + 404 gives errCode_404.
     */
    public static final String errCode = "errCode_";
    public static final String store = "store";
    public static final String womenAncient = "women_ancient";

    public static final String chapter100 = "100chapter";
    /** 充值 点击充值 的按钮 */
    public static final String recharge = "recharge";
    /**
     * 第一次登录 到app
     */
    public static final String firstLogin = "first-login";

    public static final String manageSbookClick = "manage_sbook_click";

    /** 看书 换页 统计 */
    public static final String readFlipHd = "read_flip_hd";

    public static final String addLogindone = "add_logindone";
    public static final String fbAdClick = "fb_ad_click";

    public static final String arrangeDialog = "arrange_dialog";

    public static final String nativestoreColdboot = "nativestore_1_coldboot";
    /**
     * ChatStory, ChatStoryList, ChatStoryWrite and ClickStory are PascalCase values, unlike the
     * lowercase event names around them.
     */
    public static final String chatStory = "ChatStory";
    /** 排行榜 */
    public static final String ranking = "ranking";
    public static final String womenModern = "women_modern";

    public static final String chapter200 = "200chapter";
    /** 充值选项 列表的点击 */
    public  static final String rechargeList = "recharge_list";
    /**
     * click1-Phone uses a hyphen after click1, as does every click1- value here.
     */
    public static final String click1Phone = "click1-Phone";
    public static final String manageSbookDelete = "manage_sbook_delete";
    /** 看书 翻页统计 */
    public static final String readFlipZd = "read_flip_zd";
    public static final String addLogindonePhone = "add_logindone_Phone";
    public static final String sfbook = "sfbook";
    /**
     * Holds the same text as arrangeDialogtype above, so the two fields are one interned String
     * and equal under ==.
     */
    public static final String arrangeDialogtypeAlt = "arrange_dialogtype";
    public static final String nativestorePush = "nativestore_1_push";
    /** dialog_novel 弹框  */
    public static final String dialognovel = "dialognovel_";
    public static final String welfare = "welfare";
    public static final String womenSwordsman = "women_swordsman";
    public static final String allchapter = "allchapter";
    public static final String popupFinish = "popup_finish";
    public static final String click1Fb = "click1-FB";
    public static final String searchbarHave = "searchbar_have";

    /** 看书 翻页统计 */
    public static final String readFlipNo = "read_flip_no";

    public static final String addLogindoneFb = "add_logindone_FB";
    public static final String sfbookTxt = "sfbook_txt";
    public static final String background1 = "background_1";
    public static final String nativestoreButton = "nativestore_1_button";
    /**
     * clicknovel_ ends in an underscore like dialognovel_, so both leave a separator for appended
     * text.
     */
    public static final String clicknovel = "clicknovel_";
    public static final String newWelfare = "new_welfare";
    public static final String womenSchool = "women_school";
    public static final String newusers = "newusers";
    public static final String detail = "detail";
    public static final String click1Gplus = "click1-G+";
    public static final String searchbarNo = "searchbar_no";
    public static final String readFlipHp = "read_flip_hp";
    public static final String addLogindoneGplus = "add_logindone_G+";
    public static final String sfbookEpub = "sfbook_epub";
    public static final String background2 = "background_2";
    /**
     * home_1_ and home_2_ end in an underscore, home_3 does not, and home_3_ is a separate field.
     * Appending 4 gives home_1_4 or home_3_4 from the prefix forms, but home_34 from home_3.
     */
    public static final String home1 = "home_1_";
    /** 个人中心 */
    public static final String clickPersonal = "clickpersonal";
    public static final String vip = "vip";
    public static final String womenComic = "women_comic";
    public static final String closeAd = "close";
    /**
     * Holds list, the same text as listSecond further down.
     */
    public  static final String secondlist = "list";
    public static final String click1Zalo = "click1-Zalo";
    public static final String firststart = "firststart";

    public static final String readIcareClick = "read_icare_click";
    public static final String addLogindoneWechat = "add_logindone_Wechat";
    public static final String sfbookHtml = "sfbook_html";
    public static final String loadSize = "load_size";
    /**
     * ad is a prefix of ad_gp and ad_mv, so startsWith("ad") matches all three, and also every
     * value beginning with the letters ad, such as add_login.
     */
    public static final String ad = "ad";

    public static final String openStoryList = "openStoryList";
    public static final String cartoon = "cartoon";
    /**
     * sex_en, sex_kor and sex_cn share a stem with differing language suffixes, as booktype_en,
     * booktype_kor and booktype_cn do.
     */
    public static final String sexEn = "sex_en";
    /** 充值 列表页 */
    public static final String chargePage = "chargepage";
    public static final String banner = "banner";
    public static final String click1Huawei = "click1-Huawei";
    public static final String coldstart = "coldstart";

    public static final String readShowPage = "read_show_page";
    public static final String addLogindoneLine = "add_logindone_Line";
    public static final String sfbookPdf = "sfbook_pdf";
    public static final String loadPdf = "load_pdf";
    public static final String bookList = "booklist";
    public static final String chatStoryList = "ChatStoryList";
    public static final String me = "me";
    public static final String booktypeEn = "booktype_en";
    /**
     * Holds charge, the same text as chargeTab, chargeMenu and chargeFooter. The four fields are
     * one String at run time.
     */
    public static final String chargeMain = "charge";
    public static final String closeRecommend = "close";
    public static final String click1Mail = "click1-Mail";
    /**
     * Crash is capitalised, and CrashHandler further down is a separate value. A lowercase crash
     * would match neither.
     */
    public static final String crash = "Crash";

    /** 看书 百分比 */
    public static final String readShowBaifenbi = "read_show_baifenbi";
    public static final String changeTrad = "change_trad";
    public static final String sfbookOffice = "sfbook_office";
    public static final String loadEpub = "load_epub";

    public static final String video = "video";
    public static final String chatStoryWrite = "ChatStoryWrite";
    public static final String discover = "discover";
    /**
     * The capitalised genre values Biographies, Comics, Literature, Thrillers, Nonfiction and
     * Romance differ in case from the lowercase genre suffixes used in man_ and women_.
     */
    public static final String biographies = "Biographies";
    //广告联盟
    public static final String adGp="ad_gp";

    public static final String listSecond = "list";
    public static final String click1Line = "click1-Line";
    /** 选择 男 性别 */
    public static final String clickGenderMale = "click_gender_male";
    /** 点 头部状态条 */
    public static final String readShowStatuebar = "read_show_statuebar";
    public static final String changeY = "change_y";
    public static final String sfbookEbk = "sfbook_ebk";

    public static final String loadTxt = "load_txt";
    public static final String plaintext = "plaintext";

    public static final String clickStory = "ClickStory";
    /**
     * Holds sign, shared with signAction and signToday. sign_off and signpage are different
     * strings.
     */
    public static final String signIn = "sign";
    public static final String comics = "Comics";
    public static final String signAction = "sign";

    /** 我的优惠券 */
    public static final String clickCoupon = "clickcoupon";
    public static final String click1Wx = "click1-Wx";
    /** 选择 女 性别 */
    public static final String clickGenderFemale = "click_gender_female";
    public static final String readShowTop = "read_show_top";
    public static final String changeRow = "change_row";
    public static final String sfbookMobi = "sfbook_mobi";

    public static final String loadChm = "load_chm";
    public static final String home2 = "home_2_";
    /** 消息 中心 */
    public static final String message = "message";
    public static final String task = "task";
    public static final String literature = "Literature";
    public static final String taskAction = "task";
    /** 充值金币-优惠券的充值页面 */
    public static final String couponPage = "couponpage";
    public static final String click1Instagram = "click1-Instagram";
    public static final String clickBookC = "click_book_c";
    /** 看书 下方状态栏 */
    public static final String readShowButtom = "read_show_buttom";
    public static final String sharebs = "sharebs";
    public static final String sfbookUnknown = "sfbook_unknown";
    public static final String loadUmd = "load_umd";

    /**
     * search_ takes an appended suffix, while searchPage holds the bare word search. The two are
     * distinct values.
     */
    public static final String search = "search_";
    public static final String messageEnterId = "message_enter_id";
    /**  礼物 */
    public static final String gift = "gift";
    public static final String thrillers = "Thrillers";
    /**  账单 */
    public static final String bill = "bill";
    public static final String choose = "choose";
    public static final String click1PhoneDone = "click1-Phonedone";
    public static final String clickBookW = "click_book_w";
    public static final String readShowPower = "read_show_power";
    public static final String sharerd = "sharerd";
    public static final String importFreeSampleBook = "import_free_sample_book";

    public static final String loadMobi = "load_mobi";
    public static final String home3 = "home_3";
    /** 消息按钮 */
    public static final String messageMymessage = "message_mymessage";
    /**
     * share, sharebs, sharerd, shareType_, shareActive_ and the share_types_ values all start with
     * share, so a startsWith("share") test matches every one of them.
     */
    public static final String share = "share";
    public static final String nonfiction = "Nonfiction";

    public static final String chargeTab = "charge";
    /** 放弃 */
    public static final String giveup = "giveup";
    public static final String click1FbDone = "click1-FBdone";
    public static final String clickBookM = "click_book_m";
    public static final String readShowFull = "read_show_full";
    /** 分享平台 类型 */
    public static final String shareTypes = "share_types";

    public static final String importSampleComfirm = "import_sample_comfirm";
    public static final String loadOffice = "load_office";
    public static final String home3Id = "home_3_";
    /** 消息默认 图标 */
    public static final String defaultMymessage = "default_mymessage";
    public static final String fb = "fb";
    public static final String romance = "Romance";
    /**
     * Holds success, shared with successFb and successOther.
     */
    public static final String successGeneric = "success";

    public static final String myaccount = "myaccount";
    public static final String click1GplusDone = "click1-G+done";
    public static final String clickBookCw = "click_book_cw";
    /**
     * First cell of a 3 by 8 grid of rs_c_ values: 5, dislike and close, each combined with wifi,
     * local, icons, checkin, addbook, backbook, readfinish and bookshelf. That makes 24 literals.
     * Composing "rs_c_" + "dislike" + "_" + "local" gives rs_c_dislike_local, which equals
     * rsCDislikeLocal.
     */
    public static final String rsC5Wifi = "rs_c_5_wifi";
    public static final String shareTypesFb = "share_types_fb";

    /**
     * As elsewhere, only the exact characters of the literal count, so the spelling here is the
     * event name.
     */
    public static final String importtSampleCancel = "importt_sample_cancel";
    public static final String loadEbk = "load_ebk";
    public static final String bookdetailOpen = "bookdetail_open";
    /** 消息点击 */
    public static final String clickMymessage = "click_mymessage";
    public static final String cloud = "cloud";
    public static final String booktypeKor = "booktype_kor";

    /**
     * fail, failed and pay_failure are three unrelated strings.
     */
    public static final String fail = "fail";
    public static final String mycoupon = "mycoupon";
    public static final String click1MailDone = "click1-Maildone";

    public static final String clickBookCm = "click_book_cm";
    public static final String rsCDislikeWifi = "rs_c_dislike_wifi";
    public static final String shareTypesGplus = "share_types_g+";

    public static final String choosebg = "choosebg";
    /** 本地导入 统计书籍 格式 */
    public static final String loadOthers = "load_others";

    public static final String bookdetailcatalogChapter = "bookdetailcatalog_chapter";
    public static final String messageSystem = "message_system";
    public static final String plugins = "plugins";
    public static final String sexKor = "sex_kor";
    public static final String reward = "reward";
//    领取状态
public static final String geted = "geted";
    public static final String activitySearchPlugin = "ActivitySearchPlugin";

    public static final String click1LineDone = "click1-Linedone";
    public static final String clickBookWm = "click_book_wm";
    public static final String rsCCloseWifi = "rs_c_close_wifi";
    public static final String shareTypesLine = "share_types_line";

    public static final String choosebg1 = "choosebg1";
    public static final String schedule = "schedule";
    public static final String bookdetailCatalog = "bookdetail_catalog";
    public static final String mymessageClick = "mymessage_click";

    public static final String apps = "apps";
    /**
     * The value is Hangul text, unlike the ASCII values around it, as are the other Korean
     * literals below. javac must read this source file in the encoding it was saved in; otherwise
     * the constant compiles to different characters and no longer equals the text it is compared
     * with.
     */
    public static final String fantasyKo = "판타지";
    /** 状态 已启动 */
    public static final String open = "open";
    /** 状态 未启动 */
    public static final String nouse = "nouse";

    public static final String cartoonDownloadNew = "ActivityCartoonDownloadNew";
    public static final String storeChannelView  = "StoreChannelView";

    public static final String click1WxDone = "click1-Wxdone";
    public static final String clickBookCwm = "click_book_cwm";
    public static final String rsC5Local = "rs_c_5_local";
    public static final String shareTypesMore = "share_types_more";

    public static final String choosebg2 = "choosebg2";
    public static final String scheduleOn = "schedule_on";
    public static final String bookdetailComment = "bookdetail_comment";
    public static final String messageType = "message_type_";

    public static final String nightmode = "nightmode";
    public static final String romanceKo = "로맨스";
    /** 开始统计 */
    public static final String start = "start";

    /** 按钮 点击 */
    public static final String clickEvent = "click";
    /**
     * Holds the same text as loginActivityAlt. Screen names are plain text, so renaming a class
     * does not change them.
     */
    public static final String loginActivity = "LoginActivity";
    public static final String readerLab = "ActivityIReaderLab";
    public static final String homePageView = "HomePageView";
    public static final String click1InstagramAlt = "click1-Instagram";
    public static final String clickBookSkip = "click_book_skip";
    public static final String rsCDislikeLocal = "rs_c_dislike_local";

    public static final String shareTypesMail = "share_types_mail";
    /** openwps */
    public static final String openWps = "open_wps";
    public static final String scheduleOff = "schedule_off";

    public static final String bookdetailCommentSuc = "bookdetail_comment_suc";
    public static final String messageClean = "message_clean";
    public static final String meTab= "me";

    public static final String martialArtsComic = "무협 만화";
    public static final String closeTop ="close";


    public static final String backgroundCatch = "background";
    public static final String fragmentRechargePackDesc = "fragment_recharge_pack_desc";
    public static final String nativeStoreActivity = "NativeStoreActivity";
    /**
     * ActivityBookShelf is held by three fields: this one, bookShelfActivityAlt and bookShelfPath.
     * ActivityBookShelf_dialog is a separate value.
     */
    public static final String bookShelfActivity = "ActivityBookShelf";
    public static final String settingChm = "ActivitySettingCHM";
    public static final String bookDetailFragment = "BookDetailFragment";

    public static final String login1Skip = "login1-skip";
    public static final String clickGenderSkip = "click_gender_skip";
    public static final String rsCCloseLocal = "rs_c_close_local";
    public static final String mailShareDialog = "mail_share_dialog";
    /** 存在 */
    public static final String competExist = "compet_exist";

    public static final String readchapter = "readchapter";
    public static final String bookdetailLike = "bookdetail_like";
    public static final String messageCleanSystem = "message_clean_system";
    public static final String profile = "profile";
    public static final String romanceComicKo = "로맨스 만화";

    public static final String open1 = "open_1";
    public static final String common = "common";

    public static final String allFontActivity = "ActivityAllFont";
    public static final String proxyFragmentActivity = "ProxyFragmentActivity";
    public static final String detailCommentFragment = "DetailCommentFragment";

    public static final String cMailOk = "c-mail-ok";
    public static final String notice = "notice";
    public static final String rsC5Icons = "rs_c_5_icons";
    public static final String dialogBackShow = "dialog_back_show";


    /**
     * Holds a dotted reverse-domain identifier, the form Android uses for application package
     * names, rather than an event name. Equality with a package name is exact, including any
     * suffix after an underscore. The same form appears in several other fields below.
     */
    public static final String wpsEng = "cn.wps.moffice_eng";
    public static final String wreadchapter = "wreadchapter";
    public static final String bookdetailMaylike = "bookdetail_maylike";
    public static final String messageCleanUser = "message_clean_user";
    public static final String account = "account";

    public static final String martialArtsKo = "무협";
    public static final String start1 = "start_1";
    public static final String migrate = "migrate";
    public static final String settingDefault = "ActivitySettingDefault";
    public static final String bookBrowserHtml = "Activity_BookBrowser_HTML";

    public static final String categoryHomeFragment = "CategoryHomeFragment";
    public static final String loginMailSucc = "login-mail-succ";
    public static final String gcmPush = "gcm_push";

    public static final String rsCDislikeIcons = "rs_c_dislike_icons";
    public static final String dialogBackOk = "dialog_back_ok";
    public static final String amazonKindle = "com.amazon.kindle";
    public static final String readProgress = "read_progress";
    public static final String bookdetailMaylikeChange = "bookdetail_maylike_change";
    public static final String messageDeleteSystem = "message_delete_system";
    /**
     * Holds recharge, shared with the recharge field and rechargeTop.
     */
    public static final String rechargeAlt = "recharge";
    public static final String mysteryKo = "추리";
    public static final String close1 = "close_1";
    public static final String bookBrowserTxt = "Activity_BookBrowser_TXT";
    public static final String successFb = "success";

    public static final String settingAbroad = "ActivitySettingAbroad";
    public static final String bookStoreMainActivity = "BookStoreMainActivity";
    /**
     * cartoonActivity and cartoonActivityAlt hold the same text and are one interned String.
     */
    public static final String cartoonActivity = "ActivityCartoon";
    public static final String cartoonActivityAlt = "ActivityCartoon";
    public static final String categoryDetailFragment = "CategoryDetailFragment";

    public static final String loginMailFail = "login-mail-fail";
    public static final String recenotice = "recenotice";
    public static final String rsCCloseIcons = "rs_c_close_icons";
    public static final String dialogFinishShow = "dialog_finish_show";
    public static final String googleBooks = "com.google.android.apps.books";
    public static final String encryption = "encryption";

    public static final String bookdetailReadnow = "bookdetail_readnow";
    public static final String messageDeleteUser = "message_delete_user";
    public static final String vipAlt = "vip";
    public static final String myvoucher = "myvoucher";

    public static final String showFail1 = "show_fail_1";
    public static final String successOther = "success";
    public static final String fileUploadHandler = "FileUploadHandler";
    public static final String moreListFragment = "MoreListFragment";

    public static final String cRegMail = "c-reg-mail";
    /**
     * switch_off, update_off, recommend_off, activity_off and sign_off end in lowercase off, while
     * TICKET_off puts its stem in capitals.
     */
    public static final String switchOff = "switch_off";
    public static final String rsC5Checkin = "rs_c_5_checkin";
    public static final String dialogFinishOk = "dialog_finish_ok";
    public static final String moonReader = "com.flyersoft.moonreader";

    public static final String encryptionClick = "encryption_click";
    public static final String bookdetailAddBookShelf = "bookdetail_addBookShelf";
    /**
     * rank_new, rank_hot, rank_default and rank_button share the rank_ stem.
     */
    public static final String rankNew = "rank_new";
    public static final String news = "news";

    public static final String get = "get";
    public static final String click1 = "click_1";
    public static final String failed = "failed";
    public static final String forgetPasswordActivity = "ActivityForgetPassword";
    public static final String pluginMainActivity = "ActivityPluginMain";
    public static final String storyPageFragment = "StoryPageFragment";

    public static final String cForMail = "c-for-mail";
    public static final String parseError = "parse_error";
    public static final String rsCDislikeCheckin = "rs_c_dislike_checkin";
    public static final String shareLoad = "share_load";
    public static final String naverWebtoon = "com.naver.linewebtoon";

    public static final String encryptionOn = "encryption_on";
    public static final String bookdetailFullload = "bookdetail_fullload";
    public static final String rankHot = "rank_hot";
    public static final String books = "books";

    public static final String noused = "noused";
    public static final String adMv = "ad_mv";
    /**
     * space_not_enough, parse_error and type_error use underscores throughout, unlike the
     * hyphenated c-mail- values.
     */
    public static final String spaceNotEnough = "space_not_enough";
    public static final String bookBrowserTxtAlt = "Activity_BookBrowser_TXT";
    public static final String loginActivityAlt = "LoginActivity";

    public static final String appLockActivity = "ActivityAppLock";
    public static final String loginMailActivity = "LoginMailActivity";
    public static final String bookNoteListActivity = "ActivityBookNoteList";
    public static final String storySinglePageFragment = "StorySinglePageFragment";

    public static final String cMailAcc = "c-mail-acc";
    public static final String typeError = "type_error";

    public static final String rsCCloseCheckin = "rs_c_close_checkin";
    public static final String openGbook = "open_gbook";
    public static final String comico = "tw.comico";
    public static final String encryptionOff = "encryption_off";

    public static final String bookdetailBatchorder = "bookdetail_batchorder";
    public static final String rankDefault = "rank_default";

    public static final String set = "set";
    public static final String signPage = "signpage";
    public static final String storeLabelSort = "storeLabelSort";
    public static final String bookVolumesListFragment = "BookVolumesListFragment";

    public static final String cMailPwd = "c-mail-pwd";
    public static final String showSucc = "show_succ";
    public static final String rsC5Addbook = "rs_c_5_addbook";
    public static final String storeGo = "store_go";

    public static final String nhnNbooks = "com.nhn.android.nbooks";
    public static final String activityChristmas = "activity_christmas";
    public static final String homeAddshelf = "home_addshelf";
    public static final String rankButton = "rank_button";

    public static final String help = "help";
    public static final String signToday = "sign";
    public static final String turnOnStoreLabel = "turnOnStoreLabel";
    public static final String messageCenterActivity = "MessageCenterActivity";

    public static final String cMailActive = "c-mail-active";
    public static final String opennotice = "opennotice";
    public static final String rsCDislikeAddbook = "rs_c_dislike_addbook";

    public static final String storeGoNava = "store_go_nava";
    public static final String kakaoPage = "com.kakao.page";
    /** catchGift */
    public static final String catchgift = "catchgift";
    public static final String bookdetailLogin = "bookdetail_login";
    public static final String activityEnter = "activity";
    public static final String accountAlt = "account";
    public static final String supply = "supply";
    public static final String turnOffStoreLabel = "turnOffStoreLabel";
    public static final String legalProvisionActivity = "ActivityLegalProvision";
    public static final String buttonPress = "button_press";
    public static final String cMailActived = "c-mail-actived";
    public static final String updateOff = "update_off";
    public static final String rsCCloseAddbook = "rs_c_close_addbook";
    public static final String storeGoFloat = "store_go_float";
    public static final String bookShelfDialog = "ActivityBookShelf_dialog";
    public static final String catchClick = "catch_click";
    public static final String bookdetailHome = "bookdetail_home";
    public static final String activityEnterUnder = "activity_enter";
    public static final String checkvoucher = "checkvoucher";
    public static final String chargeMenu = "charge";
    /**
     * readTopMenu, readBottomMenu and the readMenuX values are camel case with no separators, in
     * contrast to the underscored read_ values. readMenuTTS keeps TTS in capitals.
     */
    public static final String readTopMenu = "readTopMenu";
    public static final String crashHandler = "CrashHandler";

    public static final String scroll = "scroll";

    public static final String cMailResend = "c-mail-resend";
    public static final String recommendOff = "recommend_off";
    public static final String rsC5Backbook = "rs_c_5_backbook";
    public static final String storeGoSidebar = "store_go_sidebar";
    public static final String guideVouchers = "guide_vouchers";
    public static final String getivouch = "getivouch";
    public static final String bookdetailSearch = "bookdetail_search";
    public static final String bookEnter = "book_enter";
    public static final String rechargeTop = "recharge";
    public static final String draw = "draw";
    public static final String readMenuBuy = "readMenuBuy";
    public static final String setPasswordActivity = "ActivitySetPassword";
    public static final String bookShelfActivityAlt = "ActivityBookShelf";
    public static final String bookCity = "book_city";
    public static final String cMailChange = "c-mail-change";
    public static final String activityOff = "activity_off";
    public static final String rsCDislikeBackbook = "rs_c_dislike_backbook";
    /**
     * sidebar_click and its sidebar_ siblings join sidebar as one word, while sideBar further down
     * holds side_bar, so the two never match each other.
     */
    public static final String sidebarClick = "sidebar_click";
    public static final String guideSigninClick = "guide_signin_click";
    public static final String getivouchShare = "getivouch_share";
    public static final String bookdetailClass = "bookdetail_class_";
    public static final String popup = "popup";
    public static final String rechargeRecord = "rechargerecord";
    public static final String flop = "flop";
    public static final String readMenuSearch = "readMenuSearch";
    public static final String restMinderActivity = "Activity_RestMinder";
    public static final String sideBar = "side_bar";
    public static final String cMailPhone = "c-mail-phone";
    public static final String signOff = "sign_off";
    public static final String rsCCloseBackbook = "rs_c_close_backbook";
    public static final String sidebarRecharge = "sidebar_recharge";
    public static final String guideSigninShow = "guide_signin_show";
    public static final String getblessing = "getblessing";
    public static final String bookdetailPush = "bookdetail_push_";
    public static final String popupReceive = "popup_receive";
    public static final String payrecord = "payrecord";
    public static final String clickTap = "click";
    public static final String readMenuMore = "readMenuMore";
    public static final String settingDefaultAlt = "ActivitySettingDefault";
    public static final String bookShelfPath = "ActivityBookShelf";
    public static final String settingCartoon = "ActivitySettingCartoon";

    public static final String myCloudNoteListActivity = "ActivityMyCloudNoteList";
    public static final String readerLabAlt = "ActivityIReaderLab";
    public static final String searchPage = "search";
    /**
     * mail-active_succ mixes a hyphen and an underscore, and its sibling mail-active_fail does the
     * same. login-mail-succ uses hyphens only, so the separators cannot be inferred from one
     * another.
     */
    public static final String mailActiveSucc = "mail-active_succ";
    /**
     * TICKET_off is the only value here written with an all-capitals stem.
     */
    public static final String ticketOff = "TICKET_off";
    public static final String rsC5Readfinish = "rs_c_5_readfinish";
    public static final String sidebarCheckin = "sidebar_checkin";
    public static final String guideUnsigninShow = "guide_unsignin_show";
    public static final String getblessingShare = "getblessing_share";
    public static final String homecomment = "homecomment";
    public static final String popupOpenAlt = "popup_open";
    public static final String myvoucherAlt = "myvoucher";
    public static final String closeTip = "close";
    public static final String readMenuShare = "readMenuShare";
    public static final String importBook = "import_book";
    public static final String mailActiveFail = "mail-active_fail";
    public static final String openBdetail = "open_bdetail";
    public static final String rsCDislikeReadfinish = "rs_c_dislike_readfinish";
    public static final String sidebarFb = "sidebar_fb";
    public static final String guideUnsigninClick = "guide_unsignin_click";
    public static final String nochance = "nochance";
    /**
     * homecomment_publishmaincomm_ and the other homecomment_ values that end in an underscore
     * take an appended suffix, while homecomment is a complete name.
     */
    public static final String homecommentPublish = "homecomment_publishmaincomm_";
    public static final String popupClose = "popup_close";
    public static final String bootpage = "bootpage";
    public static final String gotostore = "gotostore";
    public static final String readMenuDelMark = "readMenuDelMark";
    public static final String selectBookActivity = "SelectBookActivity";
    /**
     * This value contains a space, so splitting on whitespace would break it in two.
     */
    public static final String welcomeActivityPage = "WelcomeActivity Page";
    public static final String settingLanguage = "ActivitySettingLanguage";
    public static final String importLocalBook = "import_local_book";
    public static final String loadWifiEpub = "load_wifi_epub";
    public static final String openList = "open_list";
    public static final String rsCCloseReadfinish = "rs_c_close_readfinish";
    public static final String sidebarShare = "sidebar_share";
    public static final String guideLoginClick = "guide_login_click";
    public static final String nochanceIcoinsbuychance = "nochance_icoinsbuychance";
    public static final String homecommentReplyAdditional = "homecomment_replyadditionalcomm_";
    public static final String mycomment = "mycomment";
    public static final String skip = "skip";
    public static final String supplysign = "supplysign";
    public static final String readMenuMark = "readMenuMark";
    public static final String localBookActivity = "ActivityLocalBook";
    public static final String onlineActivity = "ActivityOnline";
    public static final String dbAdapter = "DBAdapter";
    public static final String aboutActivity = "ActivityAbout";
    /**
     * Thread_DeleteBook, DBAdapter, FileUploadHandler and CrashHandler are free-form PascalCase
     * names unrelated to the event value formats.
     */
    public static final String threadDeleteBook = "Thread_DeleteBook";
    public static final String localBookActivityAlt = "ActivityLocalBook";
    public static final String settingNotification = "ActivitySettingNotification";

    public static final String policyActivity = "ActivityPolicy";
    public static final String chooseRegionActivity = "ChooseRegionActivity";
    public static final String importWifiBook = "import_wifi_book";
    public static final String loadWifiTxt = "load_wifi_txt";
    public static final String openChannel = "open_channel";
    public static final String rsC5Bookshelf = "rs_c_5_bookshelf";
    public static final String sidebarRate = "sidebar_rate";
    public static final String guideLoginShow = "guide_login_show";
    public static final String nochanceGetchance = "nochance_getchance";
    public static final String homecommentDelete = "homecomment_delete_";
    public static final String mycommentClick = "mycomment_click";
    public static final String sexCn = "sex_cn";
    public static final String chargeFooter = "charge";
    public static final String readMenuBack = "readMenuBack";
    public static final String loginMailActivityAlt = "LoginMailActivity";
    public static final String settingRead = "ActivitySettingRead";
    public static final String onlineActivityAlt = "ActivityOnline";
    public static final String editNoteActivity = "ActivityEditNote";

    public static final String loginNow = "Login_now";
    public static final String loadWifiPdf = "load_wifi_pdf";
    public static final String openCategory = "open_category";
    public static final String rsCDislikeBookshelf = "rs_c_dislike_bookshelf";
    public static final String sidebarCloudshelf = "sidebar_cloudshelf";
    public static final String labsettings1 = "labsettings_1";
    public static final String class1 = "class1";
    /**
     * homechannel_comment_allcomm_ ends in an underscore, so an appended suffix follows a
     * separator.
     */
    public static final String homechannelCommentAllcomm = "homechannel_comment_allcomm_";
    public static final String mycommentReply = "mycomment_reply";
    public static final String man = "man";
    public static final String closeNotice = "close";
    public static final String readMenuComment = "readMenuComment";
    /** 点击书 的统计回调 */
    public static final String openBook = "open_book";
    public static final String loadWifiChm = "load_wifi_chm";
    public static final String ttsClickDownload = "TTS_click_download";
    public static final String rsCCloseBookshelf = "rs_c_close_bookshelf";
    public static final String sidebarPlugin = "sidebar_plugin";
    public static final String labsettings2 = "labsettings_2";
    public static final String class1Enter = "class1_enter";
    public static final String homecommentAllByhot = "homecomment_all_byhot_";
    public static final String mycommentBookLink = "mycomment_book_link";
    public static final String women = "women";
    /** 猜你喜欢 */
    public static final String guesslike = "guesslike";
    public static final String readMenuTts = "readMenuTTS";
    public static final String cloudActivity = "ActivityCloud";

    public static final String userCenter = "user_center";
    public static final String loadWifiUmd = "load_wifi_umd";
    public static final String ttsClickSuccess = "TTS_click_success";
    public static final String bookmarkDown = "bookmark_down";
    public static final String sidebarApp = "sidebar_app";
    public static final String arrange1 = "arrange_1";
    public static final String class1Open = "class1_open";
    public static final String homecommentAllBytime = "homecomment_all_bytime_";
    public static final String mycommentChatLink = "mycomment_chat_link";
    /**
     * none is the ordinary four-letter word, not null. A check for null will not match it.
     */
    public static final String none = "none";

    public static final String clickWidget = "click";
    public static final String readBottomMenu = "readBottomMenu";
    public static final String accountSettingActivity = "ActivityAccountSetting";
    public static final String pluginMainActivityAlt = "ActivityPluginMain";
    public static final String onlineSearch = "online_search";
    public static final String loadWifiMobi = "load_wifi_mobi";
    public static final String ttsClickStop = "TTS_click_stop";
    public static final String bookmarkMore = "bookmark_more";
    public static final String sidebarFeedback = "sidebar_feedback";
    public static final String arrange2 = "arrange_2";

    public static final String class1Top = "class1_top_";
    public static final String homecommentAllSelecteditor = "homecomment_all_selecteditor_";
    /**
     * id_ is a bare prefix, so appending 5 gives id_5.
     */
    public static final String idEntry = "id_";
    public static final String booktypeCn = "booktype_cn";
    public static final String gotostoreAlt = "gotostore";
    public static final String readMenuSetting = "readMenuSetting";

    public static final String clickGplus = "click-G+";
    public static final String loadWifiOffice = "load_wifi_office";
    public static final String ttsreadClickDownload = "TTSread_click_download";
    public static final String backUp = "back_up";
    public static final String sidebarSettings = "sidebar_settings";
    public static final String arrange3 = "arrange_3";

    public static final String class2Id = "class2_id_";
    /**
     * channel_more_comment_ and channel_comment_like_ both end in an underscore for an appended
     * suffix.
     */
    public static final String channelMoreComment = "channel_more_comment_";
    public static final String reopenpush = "reopenpush";
    public static final String currencyAncient = "currency_ancient";
    public static final String readingprocess = "readingprocess";
    public static final String readMenuFont = "readMenuFont";

    public static final String clickFb = "click-FB";
    public static final String loadWifiOthers = "load_wifi_others";
    public static final String ttsreadClickCancel = "TTSread_click_cancel";
    public static final String backClick = "back_click";
    public static final String nightmodeClick = "nightmode_click";
    public static final String arrangeDialogShow = "arrange_dialog_show";

    public static final String class2 = "class2";
    public static final String channelCommentLike = "channel_comment_like_";
    public static final String reopenpushOpen = "reopenpush_open";
    public static final String currencyModern = "currency_modern";
    /**
     * The last field; downloadchapter, like the other values, is final and can only be read.
     */
    public static final String downloadchapter = "downloadchapter";
    public static final String readMenuChapter = "readMenuChapter";
}

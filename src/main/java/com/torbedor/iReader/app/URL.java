/*
 * Holds the app's server addresses as string constants and provides helpers that turn a relative
 * or bare address into a request URL carrying client parameters. Literal constants name fixed
 * production endpoints. The remaining constants are concatenated during class initialization from
 * absHostRoot, ucHostRoot, icloudRoot and payHostRoot, which pick test or production hosts through
 * isDebugEnv. A typical request path is toFullUrl then buildUrl, joined by resolveFullUrl.
 * buildUrl first moves api and abs hosts to the configured environment, then appends account,
 * device, language, country, locale, sales and session values, but only when isTrustedHost accepts
 * the host. withSession and encodeWithToken sign content through Account, and buildParams builds
 * the same parameter string for use outside a URL.
 */
package com.torbedor.iReader.app;

import android.net.Uri;
import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.tools.Util;

import language.LanguageUtil;

import region.AreaHelper;

public class URL {
    public static final String URL_USER_INFO = "https://api.prodreads.example/user/info";
    public static final String URL_USER_BIND_LIST = "https://api.prodreads.example/user/bind/list";
    public static final String URL_USER_BIND_THIRD = "https://api.prodreads.example/user/bind/third";
    public static final String URL_BOXED_SET_BOOKS = "https://api.prodreads.example/store/book/boxedset_books";
    public static final String HOST_API = "https://api.prodreads.example";
    /**
     * Host name only, with no scheme or path. It lies under corpreads.example, which isTrustedHost
     * accepts together with every subdomain.
     */
    public static final String HOST_NETWORK_CHECK = "ah2.corpreads.example";
    public static final String URL_SUBJECT_LIST = "https://api.prodreads.example/store/subject/list";
    /**
     * Hosts ending in d.libreads.example are excluded by isTrustedHost, so URLs on this download
     * host pass through buildUrl without client parameters.
     */
    public static final String HOST_BOOK_DOWNLOAD = "book.d.libreads.example";
    public static final String URL_ACTIVITY_LIST = "https://api.prodreads.example/store/activity/list";
    public static final String URL_NETWORK_CHECK_PAGE = "https://ah2.corpreads.example/zyhw/network.html";
    public static final String URL_SUBJECT_INFO = "https://api.prodreads.example/store/subject/info";
    public static final String URL_NETWORK_CHECK_FILE = "https://book.d.libreads.example/group1/M00/77/AD/wKgHPVVa2CWEV2TCAAAAAHkj3Uc317259337.txt";
    public static final String URL_DRM_EBK = "https://api.prodreads.example/download/drm/dalbeto";
    public static final String URL_ASSET_LIST = "https://api.prodreads.example/account/asset/list";
    public static final String URL_OTHERS_RECHARGE_LIST = "https://api.prodreads.example/account/others_recharge/list";
    public static final String URL_CHAPTERS_LIST = "https://api.prodreads.example/account/chapters/list";
    public static final String URL_BOOK_DETAIL = "https://api.prodreads.example/store/book/detail";
    public static final String URL_SINGLE_CHAPTER_LIST = "https://api.prodreads.example/account/single_chapter/list";
    public static final String URL_TASK_CONFIGURE = "https://api.prodreads.example/common/task/configure";
    public static final String URL_BOOK_CHAPTERS = "https://api.prodreads.example/store/book/chapters";
    public static final String URL_DOWNLOAD_NEW_CHAPTER = "https://api.prodreads.example/download/chapter/new";
    public static final String URL_COMMENT_LIKE = "https://api.prodreads.example/store/comment/like";
    public static final String URL_RECHARGE_LIST = "https://api.prodreads.example/account/recharge/list";
    public static final String URL_BOOK_RELATED = "https://api.prodreads.example/store/book/related";
    public static final String URL_COUPON_INFO = "https://api.prodreads.example/account/coupon/info";
    public static final String URL_COMMENT_ADD = "https://api.prodreads.example/store/comment/add";
    /**
     * Ends with an open query parameter; the caller appends the phrase to search for.
     */
    public static final String URL_GOOGLE_SEARCH = "http://www.google.com/search?&as_epq=";
    public static final String URL_DOWNLOAD_PURCHASED = "https://api.prodreads.example/download/purchased";
    public static final String URL_COMMENT_LIST = "https://api.prodreads.example/store/comment/list";
    @Deprecated
    public static final String URL_PALM_REPORT = "https://api.prodreads.example/user/palm/report";
    public static final String URL_COMMENT_INFO = "https://api.prodreads.example/store/comment/info";
    public static final String URL_SIGN_INFO = "https://api.prodreads.example/activity/sign/info";
    public static final String URL_COMMENT_DELETE = "https://api.prodreads.example/store/comment/delete";
    public static final String URL_SIGN_GIFT = "https://api.prodreads.example/activity/sign/gift";
    public static final String URL_COMMENT_DETAIL = "https://api.prodreads.example/store/comment/detail";
    public static final String URL_SIGN_GET_GIFT = "https://api.prodreads.example/activity/sign/get_gift";
    public static final String URL_BOOK_TAGS_ALL = "https://api.prodreads.example/store/book/tag/all";
    /**
     * Ends with rev_sign_date= so the date is appended directly. URL_USER_EXT_UPDATE,
     * URL_OTHERS_READ, URL_COMPLETE_STATUS, URL_NEXT_BOOK, URL_AB_TEST_CONF and URL_COVER_PIC
     * follow the same open-parameter pattern.
     */
    public static final String URL_SIGN_RESIGN = "https://api.prodreads.example/activity/sign/resign?rev_sign_date=";
    public static final String URL_DRM_AUTH = "https://api.prodreads.example/download/drm/auth";
    public static final String URL_STORE_NAV = "https://api.prodreads.example/store/nav";
    public static final String URL_AD_RECORD = "https://api.prodreads.example/activity/ad/record";
    public static final String URL_FACEBOOK_PAGE = "https://www.facebook.com/Sitereads.story";
    public static final String URL_DRM_CARTOON = "https://api.prodreads.example/download/drm/cartoon";
    public static final String URL_STORE_CHANNEL = "https://api.prodreads.example/store/channel";
    public static final String URL_AD_LIST = "https://api.prodreads.example/activity/ad/list";
    /**
     * Same text as the production value of icloudRoot(). This constant is fixed, while
     * icloudRoot() switches with isDebugEnv on each call.
     */
    public static final String HOST_ICLOUD = "https://icloud.prodreads.example";
    public static final String URL_DRM_TIMESTAMP = "https://api.prodreads.example/download/drm/timestamp";
    public static final String URL_VIP_CHANNEL = "https://api.prodreads.example/store/vip/channel";
    public static final String URL_PREFER_TAGS_SET = "https://api.prodreads.example/store/prefer_tags/set";
    public static final String URL_SECTION_BOOKS = "https://api.prodreads.example/store/section/books";
    public static final String URL_PROFILE_GET = "https://api.prodreads.example/user/profile/get";
    public static final String HOST_LOG_DEBUG = "https://log.testreads.example";
    public static final String URL_CATEGORY_BOOKS = "https://api.prodreads.example/store/category/books";
    public static final String URL_PROFILE_UPDATE = "https://api.prodreads.example/user/profile/update";
    public static final String URL_CATEGORY = "https://api.prodreads.example/store/category";
    public static final String URL_WEBSITE = "http://www.sitereads.example";
    public static final String URL_INSTAGRAM_PAGE = "https://www.instagram.com/sitereadsapp/";
    public static final String URL_BOOKWORM_REPORT = "https://api.prodreads.example/activity/bookworm/report";
    public static final String URL_VERSION_UPDATE = "https://api.prodreads.example/common/version/update";
    public static final String HOST_UC = "https://uc.prodreads.example";
    @Deprecated
    public static final String URL_CHARGE_VIP = "https://api.prodreads.example/account/charge/vip";
    public static final String URL_POPUP_THAI = "https://api.prodreads.example/activity/popup_thai";
    public static final String URL_SPLASH_WELCOME = "splash://welcome";
    public static final String URL_LOCAL_SOFT_PAGE = "local://SoftPage";
    public static final String URL_CHARGE_INFO = "https://api.prodreads.example/account/charge/info/android";
    public static final String URL_PUSH_GETUI = "three://push/getui";
    public static final String URL_GOOGLE_PLAY_NOTIFY = "https://api.prodreads.example/account/charge/googleplay/notify";
    public static final String URL_USER_EXT_UPDATE = "https://api.prodreads.example/user/ext/update?source=";
    public static final String URL_PUSH_REGISTER = "https://api.prodreads.example/common/push/register";
    public static final String URL_VIP_SUBSCRIBE = "https://api.prodreads.example/account/charge/google/vip_subscribe";
    public static final String URL_CHARGE_NOTIFY = "https://api.prodreads.example/account/charge/notify/v2";
    public static final String HOST_PAY = "https://pay.prodreads.example";
    public static final String URL_LOCAL_DOWNLOAD_NOTIFICATION = "local://download/notification";
    public static final String URL_CHARGE_RESULT = "https://api.prodreads.example/account/charge/result/android";
    public static final String HOST_ABS = "https://abs.prodreads.example";
    public static final String URL_LOCAL_CHECK_UPDATE_ONLINE = "local://CheckUpdateOnline";
    public static final String URL_OTHERS_READ = "https://api.prodreads.example/store/book/others_read?book_id=";
    /**
     * Fixed production feedback page. feedbackHostRoot returns either this or URL_FEEDBACK_DEBUG,
     * depending on isDebugEnv at call time.
     */
    public static final String URL_FEEDBACK = "https://act.sitereads.example/feedback";
    public static final String HOST_ABS_DEBUG = "https://abs.testreads.example";
    public static final String URL_FEEDBACK_DEBUG = "https://act.testreads.example/feedback";
    public static final String URL_LOCAL_LBS = "local://LBS";
    public static final String URL_LOGIN_AUTO = "https://api.prodreads.example/user/login/auto";
    public static final String URL_DOWNLOAD_TRIAL = "https://api.prodreads.example/download/trial";
    public static final String URL_COMPLETE_STATUS = "https://api.prodreads.example/store/book/complete_status?book_id=";
    public static final String URL_LOGIN_BINDING = "https://api.prodreads.example/user/login/bindingV2";
    public static final String URL_BATCH_OPTIONS = "https://api.prodreads.example/download/batch_options";
    public static final String URL_NEXT_BOOK = "https://api.prodreads.example/store/book/next?book_id=";
    /**
     * Same value as HOST_API.
     */
    public static final String HOST_READ_API = "https://api.prodreads.example";
    public static final String HOST_API_DEBUG = "https://api.testreads.example";
    public static final String URL_ASSET_MERGE = "https://api.prodreads.example/user/asset/merge";
    public static final String URL_BOOK_PRICE = "https://api.prodreads.example/store/book/price";
    public static final String URL_CORRECTION_SUBMIT = "https://api.prodreads.example/helpcenter/correction/submit";
    public static final String HOST_UC_DEBUG = "https://uc.testreads.example";
    public static final String HOST_LOG = "https://log.prodreads.example";
    public static final String HOST_PAY_DEBUG = "https://pay.testreads.example";
    public static final String HOST_ICLOUD_DEBUG = "https://icloud.testreads.example";
    public static final String URL_LOCAL_SOFT_UPDATE_CHECK = "local://SoftUpdateCheck";
    public static final String URL_AB_TEST_CONF = "https://api.prodreads.example/common/ab_test/conf?name=";
    public static final String URL_SPLASH_URL = "splash://url";
    public static final String URL_LOGIN_PHONE = "https://api.prodreads.example/user/login/phoneV2";
    public static final String URL_APP_LINK = "https://www.sitereads.example/applink/shelf";
    public static final String URL_LOGIN_EMAIL = "https://api.prodreads.example/user/login/emailV2";
    public static final String URL_NOTICE_GET = "https://api.prodreads.example/user/notice/get";
    public static final String URL_DYNAMIC_LINK = "https://links.sitereads.example";
    public static final String URL_LOCAL_SOFT_DOWN = "local://SoftDown";
    public static final String URL_NOTICE_EMPTY = "https://api.prodreads.example/user/notice/empty";
    public static final String URL_COVER_PIC = "https://api.prodreads.example/store/book/cover_pic?book_id=";
    public static final String URL_NOTICE_SINGLE_EMPTY = "https://api.prodreads.example/user/notice/single/empty";
    public static final String URL_WRITER_BENEFIT = "https://www.sitereads.example/web/writer-benefit";
    public static final String URL_EMAIL_PCODE = "https://api.prodreads.example/user/login/email/pcodeV2";
    public static final String URL_CHAT_STORY_LIST = "https://api.prodreads.example/chatstory/list";
    public static final String URL_WRITER_BENEFIT_DEBUG = "https://www.testreads.example/web/writer-benefit";
    public static final String URL_RECOMMEND_ONE = "https://api.prodreads.example/store/act_and_book/recommend_one";
    public static final String URL_CHAPTER_MD5 = "https://api.prodreads.example/store/chapter/md5";
    /**
     * From here on, constants are built by calling the host-root methods while the class
     * initializes, in the order written. Each one keeps whichever host isDebugEnv chose at that
     * moment. A later change to test_config_env reaches these constants only through buildUrl's
     * toEnvHost, which rewrites certain api and abs prefixes but never uc, icloud or pay ones.
     */
    public static final String UC_ROOT = ucHostRoot();
    /**
     * Carries a trailing slash, unlike absHostRoot(), so joining a path that starts with '/' to it
     * gives a double slash.
     */
    public static final String ABS_ROOT = absHostRoot() + "/";
    public static final String URL_API_PHP = absHostRoot() + "/zyhw/u/p/api.php";
    public static final String URL_DOWNLOAD_EXT = absHostRoot() + "/download_ext";
    /**
     * Mutable, public, process-wide state that starts empty; any code may overwrite it.
     */
    public static String currentUrl = "";
    public static final String URL_BOOK_KEY_4B4 = absHostRoot() + "/zyhw/u/p/book.php?key=4B4";
    public static final String URL_BOOK_KEY_1K1 = absHostRoot() + "/zyhw/u/p/book.php?key=1K1";
    public static final String URL_BOOK_KEY_1P1 = absHostRoot() + "/zyhw/u/p/book.php?key=1P1";
    public static final String URL_USER_KEY_1U1 = absHostRoot() + "/zyhw/u/p/user.php?key=1U1";
    /**
     * The caller appends a user value after usr=, and getUsrParam reads that value back from a
     * finished URL.
     */
    public static final String URL_CART_NUM = absHostRoot() + "/zyhw/app/app.php?ca=Cart.Num&usr=";
    public static final String URL_CART_INDEX = absHostRoot() + "/zyhw/app/app.php?ca=Cart.Index&key=GW1&usr=";
    public static final String URL_CHANNEL_INDEX = absHostRoot() + "/zyhw/app/app.php?ca=Channel.Index&key=FDA";
    /**
     * Public, non-final array of five page addresses. It can reference these constants because
     * they are initialized earlier in textual order. Neither the field nor its elements are final,
     * so other code may reassign the array or its entries.
     */
    public static String[] pageUrls = {URL.URL_BOOK_KEY_4B4, URL.URL_BOOK_KEY_1K1, URL.URL_BOOK_KEY_1P1, URL.URL_CHANNEL_INDEX, URL.URL_USER_KEY_1U1};
    public static final String URL_DOWNLOAD_TYPE3 = absHostRoot() + "/r/download?type=3&bid=";
    public static final String URL_ORDER_TMP_INFO = absHostRoot() + "/zyhw/u/p/order.php?Act=getOrderTmpInfo&bid=";
    @Deprecated
    public static final String URL_API_FEEDBACK = URL.URL_API_PHP + "?key=1U9&Act=feedback";
    /**
     * These depend on URL_API_PHP being assigned earlier in textual order. If a declaration were
     * moved above it, the field would still be null during initialization and the concatenation
     * would produce a string starting with the text null.
     */
    public static final String URL_API_FIND_BOOK = URL.URL_API_PHP + "?key=1U10&Act=findBook";
    public static final String URL_API_FIND_ERROR = URL.URL_API_PHP + "?key=1U11&Act=findError";
    public static final String URL_API_GET_SOURCE = URL.URL_API_PHP + "?Act=getSource&type=";
    public static final String URL_FEEDBACK_PHP = absHostRoot() + "/zyhw/u/p/feedback.php?key=1U10&random=1";
    public static final String URL_API_CHAPTER_UPDATE_ADD = URL.URL_API_PHP + "?key=4U5&Act=UC2BusiAll&action=cptUpdAdd&bookId=";
    public static final String URL_CHAPTER_LIST_VERSION = absHostRoot() + "/zyhw/u/p/api.php?Act=getChapterListVersion&dt=xml";
    /**
     * Ends with '?' so the caller's first parameter follows without a leading '&'.
     */
    public static final String URL_RESOURCE_PACK = URL.URL_DOWNLOAD_EXT + "/rec/getResourcePack?";
    public static final String URL_API_SIDE_APP = URL.URL_API_PHP + "?Act=sideApp";
    public static final String URL_COMIC_CHAPTER = absHostRoot() + "/zyhw/u/p/api.php?Act=ComicChapter";
    public static final String URL_ORDER_SET = absHostRoot() + "/zyhw/u/p/user.php?action=orderSet";
    /**
     * icloudRoot() chooses the test or production host once, here, and all nine cloud storage
     * constants below share that choice.
     */
    public static final String URL_CLOUD_USER_DATA_VER = icloudRoot() + "/cloud/storage2/getUserDataVer";
    public static final String URL_CLOUD_DOWNLOAD_DATA = icloudRoot() + "/cloud/storage2/downloadData";
    public static final String URL_CLOUD_UPLOAD_DATA = icloudRoot() + "/cloud/storage2/uploadData";
    public static final String URL_CLOUD_BOOK_LIST = icloudRoot() + "/cloud/storage2/getCloudBookList";
    public static final String URL_CLOUD_BOOK_LIST_V2 = icloudRoot() + "/cloud/storage2/getCloudBookListV2";
    public static final String URL_CLOUD_BOOK_INFO_V2 = icloudRoot() + "/cloud/storage2/getCloudBookInfoV2";
    public static final String URL_CLOUD_DEL_MARK_OR_NOTE = icloudRoot() + "/cloud/storage2/delMarkOrNote";
    public static final String URL_CLOUD_USER_NOTEBOOKS = icloudRoot() + "/cloud/storage2/getUserNotebooks";
    public static final String URL_CLOUD_DEL_BOOKS = icloudRoot() + "/cloud/storage2/delBooks?bookIds=";
    /**
     * Non-final, like urlCloudDownload and urlAppDownloadCallback below, so other code may replace
     * these addresses at run time.
     */
    public static String urlDynamicDownload = URL.URL_DOWNLOAD_EXT + "/dl_dyn?type=9";
    public static String urlCloudDownload = absHostRoot() + "/r/download?type=2&pr=0&price=0&feeUnit=20&isCloud=1";
    public static String urlAppDownloadCallback = absHostRoot() + "/zyhw/u/p/app.php?key=AR&action=appdownloadCallback";
    public static final String URL_API_FACEBOOK = URL.URL_API_PHP + "?Act=facebook";
    public static final String URL_TOPIC_EYESHIELD = absHostRoot() + "/zyhw/app/app.php?ca=TopicPage.Eyeshield";
    /**
     * UC_ROOT and ucHostRoot() give the same value here, because both are evaluated during class
     * initialization; later constants call ucHostRoot() directly.
     */
    public static final String URL_GET_ON_EMPTY_SET = URL.UC_ROOT + "/user/szyeid/get_on_empty_set";
    public static final String URL_SLOGIN_SMS = URL.UC_ROOT + "/user/slogin/sms";
    public static final String URL_MAIL_VERIFY = URL.UC_ROOT + "/user/smail/verify";
    public static final String URL_MAIL_ACTIVATE = URL.UC_ROOT + "/user/smail/activate";
    public static final String URL_MAIL_BIND_PCODE = URL.UC_ROOT + "/user/smail/bind/pcode";
    public static final String URL_MAIL_PASSWORD_FORGET = URL.UC_ROOT + "/user/smail/password/forget";
    public static final String URL_SLOGIN = URL.UC_ROOT + "/user/slogin";
    public static final String URL_SLOGIN_AUTHCODE = URL.UC_ROOT + "/user/slogin/authcode";
    public static final String URL_PCODE_SEND = URL.UC_ROOT + "/user/spcode/send";
    public static final String URL_BIND_PHONE = URL.UC_ROOT + "/user/sbind/phone";
    public static final String URL_PASSWORD_RESET = URL.UC_ROOT + "/user/spassword/ssreset";
    public static final String URL_PASSWORD_CHANGE_BY_SID = URL.UC_ROOT + "/user/spassword/change_by_sid";
    public static final String URL_PASSWORD_CHANGE = URL.UC_ROOT + "/user/spassword/change";
    public static final String URL_COMM_USER_INFO = URL.UC_ROOT + "/user/scomm/user_info"; //get user info.
    public static final String URL_GEN_AUTHCODE = URL.UC_ROOT + "/user/slogin/genauthcode";
    public static final String URL_OPEN_AUTHCODE_GENERATE = URL.UC_ROOT + "/open/authcode/generate";
    public static final String URL_OPEN_TOKEN_CLIENTCRED = URL.UC_ROOT + "/open/token/clientcred";
    public static final String URL_TASK_REPORT = URL.UC_ROOT + "/user/scomm/task_report";
    public static final String URL_SHARE_REPORT = URL.UC_ROOT + "/user/scomm/share_report";
    public static final String URL_SET_QRCODE = URL.UC_ROOT + "/user/slogin/setqrcode";
    public static final String URL_SMART_TAG_SAVE = ucHostRoot() + "/smart/tag/save";
    public static final String URL_API_REWARD = absHostRoot() + "/zyhw/u/p/api.php?Act=reward&key=AR100&bookId=";
    public static final String URL_BATCH_DOWNLOAD_CHAPTERS = absHostRoot() + "/zyhw/u/p/api.php?Act=batchDownloadChapteres&bid=";
    public static final String URL_BOOK_DETAIL_PAGE = absHostRoot() + "/zyhw/u/p/book.php?pk=CLIENT_BOOK_DETAIL&key=17B";
    public static final String URL_BOOK_VIEW1 = absHostRoot() + "/zyhw/u/p/book.php?pk=client_bookView1&key=17B";
    public static final String URL_BOOK_VIEW2 = absHostRoot() + "/zyhw/u/p/book.php?pk=client_bookView2&key=17B";
    public static final String URL_BOOK_VIEW0 = absHostRoot() + "/zyhw/u/p/book.php?pk=client_bookView0&key=17B";
    public static final String URL_ORDER_BATCH = absHostRoot() + "/zyhw/app/app.php?ca=Order_Batch.Index&source=client";
    /**
     * Booklist constants that end in '?' expect the caller's query text to follow directly. Those
     * without it, such as URL_BOOKLIST_LIST, get '?' from buildUrl, which adds it when none is
     * present.
     */
    public static final String URL_BOOKLIST_INFO = ucHostRoot() + "/cmnt/booklist/client/client_booklist_info_v2?";
    public static final String URL_BOOKLIST_LIKE = ucHostRoot() + "/cmnt/booklist/client/client_like_v1?";
    public static final String URL_BOOKLIST_MORE_BOOKS_INFO = ucHostRoot() + "/cmnt/booklist/client/client_more_books_info_v2?";
    public static final String URL_BOOKLIST_ADDITION_BOOKS = ucHostRoot() + "/cmnt/booklist/client/client_get_addition_books_v1?";
    public static final String URL_BOOKLIST_ADD_FAVORITE = ucHostRoot() + "/cmnt/booklist/client/client_add_favorite_v1?";
    /**
     * Same text as URL_BOOKLIST_REMOVE_FAVORITE and, like it, has no trailing '?'.
     */
    public static final String URL_BOOKLIST_DEL_FAVORITE = ucHostRoot() + "/cmnt/booklist/client/client_del_favorite_v1";
    public static final String URL_BOOKLIST_DELETE_BOOK = ucHostRoot() + "/cmnt/booklist/client/client_delete_book_v1?";
    public static final String URL_BOOKLIST_UPDATE = ucHostRoot() + "/cmnt/booklist/client/client_update_booklist_v1?";
    public static final String URL_ONE_KEY_DOWN = absHostRoot() + "/zyhw/u/p/api.php?Act=getOneKeyDown&bid=";
    public static final String URL_BOOKLIST_DETAIL = absHostRoot() + "/zyhw/app/app.php?ca=Booklist.Detail&key=4B552_";
    public static final String URL_ISBN_VIEW0 = absHostRoot() + "/zyhw/u/p/book.php?pk=client_bookView0&key=4BISBN1&isbnCode=";
    public static final String URL_ISBN_VIEW1 = absHostRoot() + "/zyhw/u/p/book.php?pk=client_bookView1&key=4BISBN1&isbnCode=";
    public static final String URL_ISBN_VIEW2 = absHostRoot() + "/zyhw/u/p/book.php?pk=client_bookView2&key=4BISBN1&isbnCode=";
    public static final String URL_BOOKLIST_ADDITION_BOOKS_V2 = ucHostRoot() + "/cmnt/booklist/client/client_get_addition_books_v2?";
    public static final String URL_BOOKLIST_LIKE_ADDITION = ucHostRoot() + "/cmnt/booklist/client/client_like_addition_v1?";
    public static final String URL_BOOKLIST_COMMENT_LIST = ucHostRoot() + "/cmnt/booklist/client/client_list_booklist_comment_v1?";
    public static final String URL_BOOKLIST_REPLY_SPECIALIST = ucHostRoot() + "/cmnt/booklist/client/client_reply_specialist_v1?";
    public static final String URL_BOOKLIST_REPLY_ALL = ucHostRoot() + "/cmnt/booklist/client/client_reply_allist_v1?";
    public static final String URL_BOOKLIST_SUBMIT_COMMENT = ucHostRoot() + "/cmnt/booklist/client/client_submit_booklist_comment_v1?";
    public static final String URL_BOOKLIST_QUICK_REPLY = ucHostRoot() + "/cmnt/booklist/client/client_qreply_v1?";
    public static final String URL_BOOKLIST_DELETE_COMMENT = ucHostRoot() + "/cmnt/booklist/client/client_delete_comment_v1?";
    public static final String URL_BOOKLIST_INDEX_PAGE = ucHostRoot() + "/cmnt/booklist/client/client_indexpage_v1";
    public static final String URL_BOOKLIST_ALL_TAGS = ucHostRoot() + "/cmnt/booklist/client/client_all_tags_v1";
    public static final String URL_BOOKLIST_LIST = ucHostRoot() + "/cmnt/booklist/client/client_list_v1";
    public static final String URL_BOOKLIST_LIST_BY_TAG = ucHostRoot() + "/cmnt/booklist/client/client_list_by_tag_v1";
    public static final String URL_BOOKLIST_GET_FAVORITE = ucHostRoot() + "/cmnt/booklist/client/client_get_favorite_v1";
    public static final String URL_BOOKLIST_MY_LIST = ucHostRoot() + "/cmnt/booklist/client/client_my_list_v1";
    public static final String URL_BOOKLIST_REMOVE_FAVORITE = ucHostRoot() + "/cmnt/booklist/client/client_del_favorite_v1";
    public static final String URL_BOOKLIST_DELETE_BOOKLIST = ucHostRoot() + "/cmnt/booklist/client/client_delete_booklist_v1";
    public static final String URL_BOOKLIST_CREATE = ucHostRoot() + "/cmnt/booklist/client/client_create_booklist_v1?";
    public static final String URL_BOOKLIST_DELETE_ADDITION = ucHostRoot() + "/cmnt/booklist/client/client_delete_addition_v1?";
    public static final String URL_BOOKLIST_CLASS = ucHostRoot() + "/cmnt/booklist/client/client_list_by_class_v1";
    public static final String URL_COMMENT_CANCEL_LIKE = ucHostRoot() + "/cmnt/booklist/client/client_cancel_like_comment_v1?";
    /**
     * The book id is appended as given.
     */
    public static final String URL_BOOKLISTS_OF_BOOK = ucHostRoot() + "/cmnt/booklist/client/client_booklists_of_book_v1?book_id=";
    public static final String URL_UNINSTALL = absHostRoot() + "/zyhw/u/p/api.php?Act=uninstall&code=";
    public static final String URL_BOOKLIST_MULTI_SHARE = ucHostRoot() + "/cmnt/booklist/client/client_multi_book_share_v1?";
    @Deprecated
    public static final String URL_GET_SALES = absHostRoot() + "/zyhw/u/p/api.php?Act=get_sales";
    @Deprecated
    public static final String URL_GET_COUNTRY_CODE = absHostRoot() + "/zyhw/u/p/api.php?Act=getCountryCode";
    public static final String URL_FEEDBACK_PAGE = absHostRoot() + "/zyhw/u/p/feedback.php";
    public static final String URL_CERTIFICATION_WAIT = absHostRoot() + "/zyhw/app/app.php?ca=User_Certification.WaitPage";
    public static final String URL_CHECK_BOOK_UPDATE_ONLINE = absHostRoot() + "/zyhw/u/p/api.php?Act=checkBookUpdateOnline";
    public static final String URL_VIP_PROTOCOL = absHostRoot() + "/zyhw/app/app.php?ca=Vip.VipProtocol";
    public static final String URL_VIP_PROBLEM = absHostRoot() + "/zyhw/app/app.php?ca=Vip.VipProblem";
    /**
     * The only constant in this class built on payHostRoot().
     */
    public static final String URL_RECHARGE_IN_PAGE = payHostRoot() + "/Recharge/rechargeInPage";
    public static final String URL_TASK_INFO = absHostRoot() + "/zyhw/app/app.php?ca=Task.TaskInfo&taskid=146";
    public static final String URL_RECHARGE_GOOGLE = absHostRoot() + "/zyhw/app/app.php?ca=Recharge_Google.Index";
    public static final String URL_SIGN_INDEX = absHostRoot() + "/zyhw/app/app.php?ca=Sign.Index";
    public static final String URL_TASK_INDEX = absHostRoot() + "/zyhw/app/app.php?ca=Task.Index";
    public static final String URL_GIFT_CENTER = absHostRoot() + "/zyhw/app/app.php?ca=User_GiftCenter.Index";
    public static final String URL_MY_ASSETS = absHostRoot() + "/zyhw/app/app.php?ca=Myassets.Index";
    public static final String URL_COMMENT_API = absHostRoot() + "/zyhw/app/app.php?ca=Book_Comments.CommentApi&launch=newtabpage";
    public static final String URL_USER_PROFILE_PAGE = absHostRoot() + "/zyhw/app/app.php?ca=User_Space.Profile";
    public static final String URL_MY_FEEDBACK = absHostRoot() + "/zyhw/app/app.php?ca=Feedback.MyFeedBack";
    public static final String URL_UPLOAD_PHOTO = absHostRoot() + "/zyhw/u/p/api.php?Act=userUploadPhoto";
    /**
     * Calls APP.getPackageName() during class initialization, so the application object must be
     * reachable before this class is first used.
     */
    public static final String URL_PLAY_STORE = "https://play.google.com/store/apps/details?id=" + APP.getPackageName();
    public static final String URL_CHRISTMAS_DRAW_REWARD = absHostRoot() + "/zyhw/app/app.php?ca=Activity_Christmas.DrawReward&activeId=";
    public static final String URL_CHRISTMAS_CHANCE_BY_PAY = absHostRoot() + "/zyhw/app/app.php?ca=Activity_Christmas.GetChanceByPay&activeId=";
    public static final String URL_CHRISTMAS_SHARE = absHostRoot() + "/zyhw/app/app.php?ca=Activity_Christmas.Index&type=share&activeId=";
    public static final String URL_CHRISTMAS_IMAGE = absHostRoot() + "/zyhw/app/static/i/activity/christmas/christmas.png";
    /**
     * Reads a string resource through APP during class initialization. SHARE_ICON_URL,
     * URL_SHARE_ICON and w2 below hold the same reference.
     */
    @Deprecated
    public static final String URL_SHARE_INVITED_IMAGE = APP.getString(com.torbedor.read.R.string.share_invited_image_url);

    /*
     * The names that other parts of the app read these addresses by.
     */
    public static final String redownload = URL_DOWNLOAD_TYPE3;
    /**
     * Each alias is assigned the value of an earlier field during initialization and stays equal
     * to it. For example, URL_ONLINE_DEFAULT and fail both end up as URL_BOOK_KEY_4B4.
     */
    public static final String URL_STORE_PAGE = URL_PLAY_STORE;
    public static final String bookPhpKey4B4 = URL_BOOK_KEY_4B4;
    public static final String userPhpKey1U1 = URL_USER_KEY_1U1;
    public static final String cartIndex = URL_CART_INDEX;
    public static final String cartNum = URL_CART_NUM;
    public static final String storeHomeUrl = URL_BOOK_KEY_4B4;
    public static final String URL_ONLINE_DEFAULT = URL_BOOK_KEY_4B4;
    public static final String giftPageUrl = URL_GIFT_CENTER;
    public static final String taskPageUrl = URL_TASK_INDEX;
    public static final String userDataVer = URL_CLOUD_USER_DATA_VER;
    public static final String downloadData = URL_CLOUD_DOWNLOAD_DATA;
    public static final String uploadData = URL_CLOUD_UPLOAD_DATA;
    public static final String cloudBookList = URL_CLOUD_BOOK_LIST;
    public static final String cloudBookListV2 = URL_CLOUD_BOOK_LIST_V2;
    public static final String cloudBookInfoV2 = URL_CLOUD_BOOK_INFO_V2;
    public static final String delMarkOrNote = URL_CLOUD_DEL_MARK_OR_NOTE;
    public static final String userNotebooks = URL_CLOUD_USER_NOTEBOOKS;
    public static final String delBooks = URL_CLOUD_DEL_BOOKS;
    public static final String collectListUrl = URL_BOOKLIST_GET_FAVORITE;
    public static final String createListUrl = URL_BOOKLIST_MY_LIST;
    public static final String deleteCollectUrl = URL_BOOKLIST_REMOVE_FAVORITE;
    public static final String deleteCreateUrl = URL_BOOKLIST_DELETE_BOOKLIST;
    public static final String comicChapter = URL_COMIC_CHAPTER;
    public static final String eyeshield = URL_TOPIC_EYESHIELD;
    public static final String facebookAct = URL_API_FACEBOOK;
    public static final String orderBatchIndex = URL_ORDER_BATCH;
    public static final String orderSet = URL_ORDER_SET;
    public static final String orderTmpInfo = URL_ORDER_TMP_INFO;
    public static final String resourcePack = URL_RESOURCE_PACK;
    public static final String uc2CptUpdate = URL_API_CHAPTER_UPDATE_ADD;
    public static final String bookDetailClient = URL_BOOK_DETAIL_PAGE;
    public static final String scommShareReport = URL_SHARE_REPORT;
    public static final String scommUserInfo = URL_COMM_USER_INFO;
    public static final String sloginGenAuthcode = URL_GEN_AUTHCODE;
    public static final String smailVerify = URL_MAIL_VERIFY;
    public static final String smailActivate = URL_MAIL_ACTIVATE;
    public static final String smailBindPcode = URL_MAIL_BIND_PCODE;
    public static final String smailPasswordForget = URL_MAIL_PASSWORD_FORGET;
    public static final String spcodeSend = URL_PCODE_SEND;
    public static final String spasswordSsreset = URL_PASSWORD_RESET;
    public static final String spasswordChangeBySid = URL_PASSWORD_CHANGE_BY_SID;
    public static final String spasswordChange = URL_PASSWORD_CHANGE;
    public static final String smartTagSave = URL_SMART_TAG_SAVE;
    public static final String ZYEID_PATH = URL_GET_ON_EMPTY_SET;
    public static final String URL_LOGIN_ACCOUNT = URL_SLOGIN;
    public static final String URL_LOGIN_AUTH_CODE = URL_SLOGIN_AUTHCODE;
    public static final String URL_PHONE_BIND = URL_BIND_PHONE;
    public static final String AUTHORIZE = URL_SET_QRCODE;
    public static final String URL_AUTHORIZATION_CODE = URL_OPEN_AUTHCODE_GENERATE;
    public static final String URL_ACCESS_TOKEN = URL_OPEN_TOKEN_CLIENTCRED;
    public static final String URL_CHARGE = URL_RECHARGE_GOOGLE;
    public static final String URL_SIGN = URL_SIGN_INDEX;
    public static final String URL_MISSION = URL_TASK_INDEX;
    public static final String URL_REPLACE = URL_GIFT_CENTER;
    public static final String URL_GIFT_CODE = URL_GIFT_CENTER;
    public static final String URL_RICHES = URL_MY_ASSETS;
    public static final String voucherUrl = URL_MY_ASSETS;
    public static final String URL_COMMENT = URL_COMMENT_API;
    public static final String URL_AVATAR = URL_USER_PROFILE_PAGE;
    public static final String URL_UPLOAD_ICON = URL_UPLOAD_PHOTO;
    public static final String URL_CHAPTER_LIST = URL_CHAPTER_LIST_VERSION;
    public static final String URL_DOWNLOAD_LIST = URL_API_GET_SOURCE;
    public static final String URL_FORBID_TIP = URL_CERTIFICATION_WAIT;
    public static final String g1 = URL_CERTIFICATION_WAIT;
    /**
     * The book id is appended as given.
     */
    public static final String URL_CARTOON_REPORT = URL_API_FIND_ERROR + "&bid=";
    public static final String softUrl = URL_LOCAL_SOFT_PAGE;
    public static final String fail = URL_ONLINE_DEFAULT;
    public static final String SHARE_URL = URL_APP_LINK;
    public static final String shareAppLink = URL_APP_LINK;
    public static final String SHARE_ICON_URL = URL_SHARE_INVITED_IMAGE;
    public static final String URL_SHARE_ICON = URL_SHARE_INVITED_IMAGE;
    public static final String w2 = URL_SHARE_INVITED_IMAGE;

    /**
     * Builds the version-update request as URL_VERSION_UPDATE plus package=<app package>. A null
     * package name leaves the value empty, giving ...update?package=. The result does not go
     * through buildUrl here, so no client parameters are attached.
     */
    public static String getUpdateUrl()
    {
        StringBuilder builder = new StringBuilder(URL_VERSION_UPDATE);
        String app_name = APP.getAppContext().getPackageName();
        if(app_name != null)
        {
            builder.append("?package=").append(app_name);
        }
        else{
            builder.append("?package=");
        }
        return builder.toString();
    }
	/**
	 * Appends the session id and a URL-encoded signature from Account. Null input gives null.
	 * Without a token, both values are appended empty, as &zysid=&zysign=. Parameters are always
	 * joined with '&', so the input is expected to contain '?' already.
	 */
	public static String withSession(String url) 
	{
		if (url == null) {
			return null;
		}
		else if (!Account.getInstance().hasToken())
	    {
			return url + "&zysid=&zysign=";
	    } 
	    else
	    {
			// The signature covers url as passed, before zysid and zysign are added. Any parameter
			// appended after this call falls outside the signed text.
			String signature = Util.urlEncode(Account.getInstance().signContent(url));
			return url + "&zysid=" + Account.getInstance().getSessionId() + "&zysign=" + signature;
	    }
	}
	public static String toFullUrl(String shortUrl)
	{
		if(shortUrl == null)
            return null;

        if(!shortUrl.startsWith("http://") && !shortUrl.startsWith("https://"))
        {
          if(!shortUrl.startsWith("/"))
          {
              return absHostRoot()+"/"+shortUrl;
          }
          else
          {
              return absHostRoot()+shortUrl;
          }
        }
        return shortUrl;
	}
	/**
	 * Expands the address with toFullUrl, then appends client parameters through buildUrl. The
	 * null check keeps null as null, whereas buildUrl alone would turn null into an empty string.
	 */
	public static String resolveFullUrl(String shortUrl)
	{
		String fullUrl = toFullUrl(shortUrl);
        if(fullUrl != null)
        {
 	        return buildUrl(fullUrl);
        }
		return null;
	}

	/**
	 * Delegates directly to resolveFullUrl, so both give identical results.
	 */
	public static String buildFullUrl(String shortUrl)
	{
		return resolveFullUrl(shortUrl);
	}
	public static String toAppPageUrl(String shortUrl)
	{
		if (shortUrl == null) {
			return null;
		}
		if (shortUrl.startsWith("native://")) {
			return shortUrl;
		}
		return !shortUrl.startsWith("http://") && !shortUrl.startsWith("https://") ? absHostRoot() + "/zyhw/app/app.php?" + shortUrl : shortUrl;
	}
	/**
	 * The X-ZY-Client header value: the common account, device and locale parameters, without the
	 * session, so a request's cache key stays the same across sessions.
	 */
	public static String getClientParam()
	{
		return buildParams(false);
	}

	/**
	 * Returns exactly getClientParam(), that is, buildParams(false).
	 */
	public static String getClientInfo()
	{
		return getClientParam();
	}
	/**
	 * Session-bearing variant: buildParams(true) ends with &session=<APP.sessionId>.
	 */
	public static String buildSessionParams()
	{
		return buildParams(true);
	}
	/**
	 * Builds a bare parameter string with no leading '?' or '&', shaped as
	 * <account>&<device>&lang=..&countryCode=..&locale=..&scheme_id=..&sales=.. plus &session=..
	 * when hasSession is true. scheme_id repeats LanguageUtil.getCountryCode(), and this is the
	 * only builder in the class that adds it. Every value is read at call time, so the result
	 * follows current account, locale and session state.
	 */
	public static String buildParams(boolean hasSession)
	{
		StringBuilder accountBuilder = new StringBuilder(Account.getInstance().getAccountParams());
        String accountParams = accountBuilder.append('&').append(Device.getDeviceInfoSync()).toString();

        StringBuilder langBuilder = new StringBuilder(accountParams);
        String langParams = langBuilder.append("&lang=").append(LanguageUtil.getLanguage()).toString();

        StringBuilder countryBuilder = new StringBuilder(langParams);
        String countryParams = countryBuilder.append("&countryCode=").append(LanguageUtil.getCountryCode()).toString();

        StringBuilder localeBuilder = new StringBuilder(countryParams);
        String localeParams = localeBuilder.append("&locale=").append(LanguageUtil.getLocale()).toString();

        StringBuilder schemeBuilder = new StringBuilder(localeParams);
        String schemeParams = schemeBuilder.append("&scheme_id=").append(LanguageUtil.getCountryCode()).toString();

        StringBuilder salesBuilder = new StringBuilder(schemeParams);
        String salesParams = salesBuilder.append("&sales=").append(AreaHelper.getSales()).toString();

        // Session goes last, so for the same state buildParams(false) is an exact prefix of
        // buildParams(true).
        if(hasSession)
        {
            StringBuilder sessionBuilder = new StringBuilder(salesParams);
            String sessionParams = sessionBuilder.append("&session=").append(APP.sessionId).toString();
            return sessionParams;
        }
        return salesParams;
	}
	/**
	 * Appends the same parameters as buildUrl, in the same order and ending with session, but
	 * skips toEnvHost, so the host is never moved to the test environment. Null gives an empty
	 * string. A URL whose host fails isTrustedHost is returned as is.
	 */
	public static String withCommonParams(String url)
	{
		if(url == null)
            return "";
        // Any &p2= or &p3= found past the first character stops the append and returns the URL
        // unchanged. A match at position 0 does not count, because indexOf must be greater than 0.
        if(url.indexOf("&p2=")>0 || url.indexOf("&p3=")>0)
        {
            return url;
        }
        if(!isTrustedHost(url))
        {
            return url;
        }
        else if(url.indexOf('?') >= 0)
        {

            // A '?' anywhere means a query already exists, so the first added parameter is joined
            // with '&'. For example, ...app.php?ca=Sign.Index becomes
            // ...?ca=Sign.Index&<account>&<device>&lang=...
            StringBuilder accountBuilder = new StringBuilder(url);
            String withAccount = accountBuilder.append('&').append(Account.getInstance().getAccountParams()).toString();

            StringBuilder deviceBuilder = new StringBuilder(withAccount);
            String withDevice = deviceBuilder.append('&').append(Device.getDeviceInfoSync()).toString();

            StringBuilder langBuilder = new StringBuilder(withDevice);
            String withLang = langBuilder.append("&lang=").append(LanguageUtil.getLanguage()).toString();

            StringBuilder countryBuilder = new StringBuilder(withLang);
            String withCountry = countryBuilder.append("&countryCode=").append(LanguageUtil.getCountryCode()).toString();

            StringBuilder localeBuilder = new StringBuilder(withCountry);
            String withLocale = localeBuilder.append("&locale=").append(LanguageUtil.getLocale()).toString();

            StringBuilder salesBuilder = new StringBuilder(withLocale);
            String withSales = salesBuilder.append("&sales=").append(AreaHelper.getSales()).toString();

            StringBuilder sessionBuilder = new StringBuilder(withSales);
            String withSessionParam = sessionBuilder.append("&session=").append(APP.sessionId).toString();

            return withSessionParam;
        }
        else
        {
            // No '?' is present yet, so the account parameters open the query with '?'. For
            // example, <abs root>/r/x becomes <abs root>/r/x?<account>&<device>&lang=... The
            // remaining steps match the branch above.
            StringBuilder accountBuilder = new StringBuilder(url);
            String withAccount = accountBuilder.append('?').append(Account.getInstance().getAccountParams()).toString();

            StringBuilder deviceBuilder = new StringBuilder(withAccount);
            String withDevice = deviceBuilder.append('&').append(Device.getDeviceInfoSync()).toString();

            StringBuilder langBuilder = new StringBuilder(withDevice);
            String withLang = langBuilder.append("&lang=").append(LanguageUtil.getLanguage()).toString();

            StringBuilder countryBuilder = new StringBuilder(withLang);
            String withCountry = countryBuilder.append("&countryCode=").append(LanguageUtil.getCountryCode()).toString();

            StringBuilder localeBuilder = new StringBuilder(withCountry);
            String withLocale = localeBuilder.append("&locale=").append(LanguageUtil.getLocale()).toString();

            StringBuilder salesBuilder = new StringBuilder(withLocale);
            String withSales = salesBuilder.append("&sales=").append(AreaHelper.getSales()).toString();

            StringBuilder sessionBuilder = new StringBuilder(withSales);
            String withSessionParam = sessionBuilder.append("&session=").append(APP.sessionId).toString();

            return withSessionParam;
        }
	}
	/**
	 * Chooses the cloud-storage host on every call from isDebugEnv(). The URL_CLOUD_* constants
	 * captured a single result during class initialization.
	 */
	public static String icloudRoot()
	{
		if (isDebugEnv()) {
	        return "https://icloud.testreads.example";
	    } else{
	    	return "https://icloud.prodreads.example";
	    }
	}
	// Only URLs on the app's own hosts get account, device and session parameters.
	public static boolean isTrustedHost (String url)
	{
		// A null URL is rejected. So is one whose parsed host is null, such as a bare path, which
		// means buildUrl leaves relative paths unchanged; expand them with toFullUrl first.
		if (url == null) {
			return false;
		}
		String host = Uri.parse(url).getHost();
		// Each listed domain matches itself and its subdomains. For the libreads, prodreads and
		// sitereads domains, hosts ending in d.<domain> or img.<domain> are excluded. That suffix
		// test works on raw text, so icloud.prodreads.example falls under the d. rule (icloud ends
		// in d), and only its exact-name entry below lets it through. Test hosts pass only by the
		// exact names listed; for example, uc.testreads.example matches no branch and gives false.
		return (host != null) && ((isDomainOrSubdomain(host, "corpreads.example")) || 
		((isDomainOrSubdomain(host, "libreads.example")) && (!host.endsWith("d.libreads.example")) && (!host.endsWith("img.libreads.example"))) || 
		((isDomainOrSubdomain(host, "prodreads.example")) && (!host.endsWith("d.prodreads.example")) && (!host.endsWith("img.prodreads.example"))) || 
		((isDomainOrSubdomain(host, "sitereads.example")) && (!host.endsWith("d.sitereads.example")) && (!host.endsWith("img.sitereads.example"))) || 
		(isIpWithPrefix(host, "203.0.113.3")) || 
		(isIpWithPrefix(host, "203.0.113.4")) || 
		(isIpWithPrefix(host, "192.168.6")) || 
		(isIpWithPrefix(host, "203.0.113.10")) || 
		(host.equals("icloud.prodreads.example")) || 
		(host.equals("icloud.testreads.example")) || 
		(host.equals("abs.testreads.example")) || 
		(host.equals("api.testreads.example")) || 
		(isIpWithPrefix(host, "203.0.113.20")));
	}
	/**
	 * A subdomain needs a dot before the domain, so a.prodreads.example matches prodreads.example
	 * but xprodreads.example does not.
	 */
	private static boolean isDomainOrSubdomain(String host, String domain)
	{
		return host.equals(domain) || host.endsWith("." + domain);
	}
	/**
	 * Accepts only hosts made entirely of digits and dots, so named hosts never match here. The
	 * prefix is compared as text, not octet by octet.
	 */
	private static boolean isIpWithPrefix(String host, String prefix)
	{
		return host.startsWith(prefix) && host.matches("[0-9.]+");
	}
	/**
	 * Evaluated on every call, unlike the constants that captured its result during class
	 * initialization. toFullUrl and toAppPageUrl use it this way, so they follow the current
	 * environment.
	 */
	public static String absHostRoot()
	{
		if (isDebugEnv()) {
        	return "https://abs.testreads.example";
    	}
    	else {
    		return "https://abs.prodreads.example";
    	}
	}
	/**
	 * Returns a host root without a trailing slash. In this class, only URL_RECHARGE_IN_PAGE uses
	 * it.
	 */
	public static String payHostRoot()
	{
		if (isDebugEnv()) {
			return "https://pay.testreads.example";
		}
		else {
			return "https://pay.prodreads.example";
		}
	}
	/**
	 * Same environment switch as absHostRoot, for the uc host. UC_ROOT and the booklist constants
	 * captured its result once during initialization.
	 */
	public static String ucHostRoot()
	{
		if (isDebugEnv()) {
			return "https://uc.testreads.example";
		}
		else {
			return "https://uc.prodreads.example";
		}
	}
	/**
	 * Unlike the other root methods, returns a full feedback page address, path included, equal to
	 * URL_FEEDBACK_DEBUG or URL_FEEDBACK.
	 */
	public static String feedbackHostRoot()
	{
		if (isDebugEnv()) {
			return "https://act.testreads.example/feedback";
		}
		else {
			return "https://act.sitereads.example/feedback";
		}
	}
	/**
	 * Only dev-flavour builds can be in the debug environment. There, the stored test_config_env
	 * value decides, compared case-insensitively, with release as the default when nothing is
	 * stored. Every other build gets false without reading preferences.
	 */
	public static boolean isDebugEnv()
	{
		if(Util.isDevFlavour())
	    {
	        String defaultEnv = "release";
	        return ("debug".equalsIgnoreCase(SPHelper.getInstance().getString("test_config_env", defaultEnv))) ? true : false;
	    }
	    else
	    {
	        return false;
	    }
	}
	/**
	 * Returns only the URL-encoded signature of content, the same kind of value withSession
	 * appends as zysign. Null gives null and a missing token gives an empty string, so callers can
	 * tell missing input from a missing login.
	 */
	public static String encodeWithToken(String content)
	{
		if(content == null)
        {
            return null;
        }
        else if(!Account.getInstance().hasToken())
        {
            return "";
        }
        else
        {
            String signature =  Util.urlEncode(Account.getInstance().signContent(content));
            return signature;
        }
	}
	// In dev builds, moves API and abs URLs to the hosts of the configured test environment.
	public static String toEnvHost(String url, String env)
	{
		if (!TextUtils.isEmpty(url) && Util.isDevFlavour()) {
			if ("release".equals(env) && url.startsWith("https://api.testreads.example")) {
				url = url.replaceFirst("https://api.testreads.example", "https://api.prodreads.example");
			} else if ("debug".equals(env) && url.startsWith("https://api.prodreads.example")) {
				url = url.replaceFirst("https://api.prodreads.example", "https://api.testreads.example");
			} else if ("debug".equalsIgnoreCase(env) && url.startsWith("https://abs.prodreads.example")) {
				url = url.replaceFirst("https://abs.prodreads.example", "https://abs.testreads.example");
			}
		}
		return url;
	}
	public static String replaceHost(String orgUrl, String orgHost, String newHost)
	{
		return !TextUtils.isEmpty(orgUrl) && !TextUtils.isEmpty(orgHost) && !TextUtils.isEmpty(newHost)
				&& orgUrl.startsWith(orgHost) ? newHost + orgUrl.substring(orgHost.length()) : orgUrl;
	}
	/**
	 * Delegates to buildUrl, as do appendParams and IReader below, so all three give the same
	 * result.
	 */
	public static String appendURLParam(String url)
	{
		return buildUrl(url);
	}

	public static String appendParams(String url)
	{
		return buildUrl(url);
	}

	public static String IReader(String url)
	{
		return buildUrl(url);
	}

	public static String buildUrl(String url){
		if (url == null)
			return "";
		
		// Reads test_config_env without checking the build flavour; toEnvHost ignores the value
		// unless Util.isDevFlavour() is true.
		SPHelper sPHelper = SPHelper.getInstance();
		String env = sPHelper.getString("test_config_env", "release");
		url = toEnvHost(url,env);

		if (url.indexOf("&p2=")>0 || url.indexOf("&p3=")>0)
			return url;
		
		if (!isTrustedHost(url))
			return url;
		else if (url.indexOf('?') >= 0)
			url = url +  "&" + Account.getInstance().getAccountParams() + "&" + Device.getDeviceInfoSync();
		else
			url = url + "?" + Account.getInstance().getAccountParams() + "&" + Device.getDeviceInfoSync();
		
		// add Language info.
		url = url + "&lang=" + LanguageUtil.getLanguage();
		// add CountryCode info.
		url = url + "&countryCode=" + LanguageUtil.getCountryCode();
		// add Local info.
		url = url + "&locale=" + LanguageUtil.getLocale();
		// add Sales info
		url = url + "&sales=" + AreaHelper.getSales();
		// add Session info
		url = url + "&session=" + APP.sessionId;
		return url;
	}
	/**
	 * Extracts the usr query value that callers append to URL_CART_NUM or URL_CART_INDEX. Null or
	 * empty input gives null, as does a missing usr parameter or any exception while parsing. For
	 * example, ...app.php?ca=Cart.Num&usr=42 gives 42.
	 */
	public static String getUsrParam(String itemsUrl) {
		if(TextUtils.isEmpty(itemsUrl))
			return null;
		String usr = null;
		try 
		{
			usr = Uri.parse(itemsUrl).getQueryParameter("usr");
		} 
		catch (Exception e) 
		{
			return null;
		}
		return usr;
	}
}

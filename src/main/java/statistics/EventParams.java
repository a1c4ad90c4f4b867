/*
 * Builds string maps of analytics event parameters and defines the page and event name strings
 * used as keys and values. buildParams turns alternating key and value arguments into a HashMap,
 * logs each pair, and always adds the current page under source_page. of, build and create just
 * forward to it. Pages lists screen names. Events lists event names, parameter keys and more page
 * names, many of them with the same strings as Pages.
 */
package statistics;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;

import java.util.HashMap;

/**
 * Every use compiles with a deprecation warning; behaviour is unaffected.
 */
@Deprecated
public class EventParams {

	 /**
	  * Arguments are read as key, value, key, value. With an odd count, value[i+1] runs past the
	  * end and throws ArrayIndexOutOfBoundsException after the earlier pairs are put. A repeated
	  * key keeps its last value. Example: ("book_id", "42", "type", "1") gives {book_id=42,
	  * type=1, source_page=current page}.
	  */
	 public static HashMap<String, String> buildParams(String... value) {
	        HashMap<String, String> params = new HashMap<String, String>();
	        for (int i = 0; i < value.length; i += 2) {
	            params.put(value[i], value[i+1]);
	            // Each pair is logged at info level while the map is filled.
	            LOG.I("UMeng", "key=" + value[i] + " value=" + value[i+1]);
	        }
	        // Put after the loop, so it overwrites any source_page the caller passed.
	        // APP.currentPage is read at call time.
	        params.put(Events.SOURCE_PAGE,APP.currentPage);
	        return params;
	    }

	 /**
	  * Gives the same result as buildParams; build and create below forward the same way.
	  */
	 public static HashMap<String, String> of(String... value) {
	     return buildParams(value);
	 }

	 public static HashMap<String, String> build(String... value) {
	     return buildParams(value);
	 }

	 public static HashMap<String, String> create(String... value) {
	     return buildParams(value);
	 }

	    /**
	     * Screen identifiers in lowercase snake case, apart from the one noted below. Map lookups
	     * on these strings are case-sensitive.
	     */
	    public static class Pages {
	        public static final String BOOKSHELF_HOME_PAGE = "bookshelf_home_page";

	        public static final String ME_HOME_PAGE = "me_home_page";

	        public static final String ME_ACCOUNT_PAGE = "me_account_page";

	        public static final String ME_ACCOUNT_RECHARGE_PAGE = "me_account_recharge_page";

	        public static final String ME_ACCOUNT_RECHARGERECORD_PAGE = "me_account_rechargerecord_page";

	        public static final String ME_ACCOUNT_PAYRECORD_PAGE = "me_account_payrecord_page";

	        public static final String ME_ACCOUNT_COUPON_PAGE = "me_account_coupon_page";

	        public static final String ME_ACCOUNT_VOUCHER_PAGE = "me_account_voucher_page";

	        public static final String ME_MYBOOKS_PAGE = "me_mybooks_page";

	        public static final String ME_MYNEWS_PAGE = "me_mynews_page";

	        public static final String ME_MYVIP_PAGE = "me_myvip_page";

	        public static final String ME_PROFILE_PAGE = "me_profile_page";

	        public static final String ME_RECHARGE_PAGE = "me_recharge_page";

	        public static final String ME_ACCOUNT_SERVICE_PAGE = "me_account_service_page";

	        public static final String ME_SETTING_PAGE = "me_setting_page";

	        public static final String ME_LANDING_PAGE = "me_landing_page";

	        public static final String BOOKSELF_IMPORT_NATIVE_PAGE = "bookself_import_native_page";

	        /**
	         * The value contains the mixed-case "WiFi", so compare against this constant rather
	         * than a lowercased string.
	         */
	        public static final String BOOKSELF_IMPORT_WIFI_PAGE = "bookself_import_WiFi_page";

	        public static final String DISCOVER_HOME_PAGE = "discover_home_page";

	        public static final String DISCOVER_SIGN_PAGE = "discover_sign_page";

	        public static final String DISCOVER_TASK_PAGE = "discover_task_page";

	        public static final String DISCOVER_GIFT_PAGE = "discover_gift_page";

	        public static final String DISCOVER_COMMUNITY_PAGE = "discover_community_page";

	        public static final String ME_COMMUNITY_PAGE = "me_community_page";

	        public static final String DISCOVER_COMMUNITY_WRITE_PAGE = "discover_community_write_page";

	        public static final String DISCOVER_COMMUNITY_DETAIL_PAGE = "discover_community_detail_page";

	        public static final String DISCOVER_WELFARE_PAGE = "discover_welfare_page";

	        public static final String WELFARE_TASK_DETAIL_PAGE = "welfare_task_detail_page";

	        public static final String WELFARE_NEWUSER_PAGE = "welfare_newuser_page";

	        public static final String WELFARE_ACTIVITY_PAGE = "welfare_activity_page";

	        public static final String WELFARE_ACTIVITY_DETAIL_PAGE = "welfare_activity_detail_page";

	        public static final String STORE_HOME_PAGE = "store_home_page";

	        public static final String STORE_BOOKLIST_PAGE = "store_booklist_page";

	        public static final String STORE_TOPIC_PAGE = "store_topic_page";

	        public static final String STORE_TOPIC_SECOND_PAGE = "store_topic_second_page";

	        public static final String STORE_TOPIC_THIRD_PAGE = "store_topic_third_page";

	        public static final String STORE_CHANNEL_PAGE = "store_channel_page";

	        public static final String STORE_WEEK_UPDATE_PAGE = "store_week_update_page";

	        public static final String CARTOON_HOME_PAGE = "cartoon_home_page";

	        public static final String STORE_CATEGORY_PAGE = "store_category_page";

	        public static final String STORE_BOOKDETAILS_PAGE = "store_bookdetails_page";

	        public static final String STORE_BOOKDETAILS_COMMENT_PAGE = "store_bookdetails_comment_page";

	        public static final String STORE_BOOK_READING_PAGE = "store_book_reading_page";

	        public static final String STORE_CARTOON_READING_PAGE = "store_cartoon_reading_page";

	        public static final String STORE_CHATNOVEL_PAGE = "store_chatnovel_page";

	        /**
	         * Ends in _box rather than _page, as STORE_BOOKDETAILS_ORDER_BOX below also does.
	         */
	        public static final String STORE_BOOKDETAILS_CHAPTERS_BOX = "store_bookdetails_chapters_box";

	        public static final String STORE_BOOKDETAILS_READING_HTML_PAGE = "store_bookdetails_reading_html_page";
	        
	        /**
	         * WELCOME_PAGE, STORE_BOOKDETAILS_CONTENTS_PAGE, STORE_BOOKDETAILS_ORDER_BOX and
	         * WEB_PAGE have no twin in Events, so only Pages supplies them.
	         */
	        public static final String WELCOME_PAGE="welcome_page";
	        
	        public static final String STORE_BOOKDETAILS_CONTENTS_PAGE="store_bookdetails_contents_page";
	        
	        public static final String STORE_BOOKDETAILS_ORDER_BOX="store_bookdetails_order_box";
	        
	        public static final String WEB_PAGE = "web_page";

	    }

	    /**
	     * Mixes three kinds of strings. There are event names that start with click_ or end in
	     * _operation, parameter keys such as book_id or category_id, and page names equal to those
	     * in Pages.
	     */
	    public static class Events {

	        public static final String CLICK_SEARCH = "click_search";

	        public static final String SEARCH_HOME_PAGE = "search_home_page";

	        public static final String SEARCH_RESULT_PAGE = "search_result_page";

	        public static final String STATUS = "status";

	        public static final String CLICK_FIRST_TOPIC = "click_first_topic";

	        public static final String CLICK_SECOND_TOPIC = "click_second_topic";

	        public static final String CLICK_ME = "click_me";

	        public static final String CLICK_FIRST_CATEGORY = "click_first_category";

	        public static final String CLICK_SECOND_CATEGORY = "click_second_category";

	        public static final String CATEGORY_NAME = "category_name";

	        public static final String CATEGORY_ID = "category_id";

	        public static final String CLICK_CATEGORY = "click_category";

	        public static final String CLICK_STORE = "click_store";

	        public static final String CLICK_BOOKSHELF = "click_bookshelf";

	        public static final String CHANNEL_ID = "channel_id";

	        public static final String CHANNEL_NAME = "channel_name";

	        public static final String CLICK_CARTOON = "click_cartoon";

	        public static final String CLICK_CHANNEL = "click_channel";

	        public static final String CHATNOVEL_ID = "chatnovel_id";

	        public static final String CLICK_TASK_ITEM = "click_task_item";

	        public static final String TEXTLIST = "textlist";

	        public static final String DISCOUNTLIST = "discountlist";

	        public static final String SINGLELIST = "singlelist";

	        public static final String LIST = "list";

	        public static final String CLICK_BOOK = "click_book";

	        public static final String LIST_ID = "list_id";

	        public static final String LIST_NAME = "list_name";

	        public static final String TYPE = "type";

	        /**
	         * A key for a page identifier passed by the caller, distinct from SOURCE_PAGE, which
	         * buildParams fills itself.
	         */
	        public static final String PAGE_NAME = "page_name";

	        public static final String ACTIVITY_OPERATION = "activity_operation";

	        public static final String ME_OPERATION = "me_operation";

	        public static final String BOOK_READING_OPERATION = "book_reading_operation";

	        public static final String OPERATION = "operation";

	        public static final String LINK_ID = "link_id";

	        public static final String COMMUNITY_ID = "community_id";

	        public static final String LOGIN_OPERATION = "login_operation";

	        public static final String COMMUNITY_OPERATION = "community_operation";

	        public static final String DISCOVER_OPERATION = "discover_operation";

	        public static final String TABBAR_OPERATION = "tabbar_operation";

	        public static final String CHANNEL_OPERATION = "channel_operation";

	        public static final String TOPIC_OPERATION = "topic_operation";

	        public static final String BOOKLIST_OPERATION = "booklist_operation";

	        public static final String BOOK_DETAIL_OPERATION = "book_detail_operation";

	        public static final String CATEGORY_OPERATION = "category_operation";

	        public static final String BOOKLIST_MORE_OPERATION = "booklist_more_operation";

	        public static final String MY_VIP_OPERATION = "my_vip_operation";

	        public static final String BANNER_OPERATION = "banner_operation";

	        /**
	         * The value starts with "my_" although the name starts with ME_, so match on the value
	         * when reading logged events.
	         */
	        public static final String ME_ACCOUNT_OPERATION = "my_account_operation";

	        public static final String CLICK_BIG_BANNER = "click_big_banner";

	        public static final String CLICK_CONSUMPTION_PRODUCT = "click_consumption_product";

	        /**
	         * Key names meant for buildParams pairs. For example, buildParams(BOOK_ID, "42",
	         * BOOK_NAME, "title") puts both keys alongside source_page.
	         */
	        public static final String BOOK_ID = "book_id";
	        public static final String BOOK_NAME = "book_name";

	        public static final String ACTIVITY_ID = "activity_id";
	        public static final String ACTIVITY_NAME = "activity_name";

	        public static final String CLICK_ACTIVITY_ITEM = "click_activity_item";

	        public static final String CLICK_SINGLE_TASK_REWARD = "click_single_task_reward";

	        public static final String CLICK_SINGLE_TASK = "click_single_task";

	        public static final String SORT = "sort";

	        public static final String BANNER_ID = "banner_id";
	        public static final String TOPIC_NAME = "topic_name";

	        public static final String TOPIC_ID = "topic_id";

	        public static final String CLICK_BANNER = "click_banner";

	        public static final String ACTIVE_DAILY = "active_daily";

	        public static final String SIGN_OPERATION = "sign_operation";

	        public static final String DIALOG_ACTIVE_CLICK = "dialog_active_click";

	        public static final String CLICK_CHAPTER_DIVISION = "click_chapter_division";

	        public static final String PAGE_SHOW = "page_show";

	        public static final String CLICK_CATEGORY_SORT = "click_category_sort";

	        public static final String CLICK_CATEGORY_STATUS = "click_category_status";

	        public static final String CLICK_MORE = "click_more";

	        public static final String CLICK_NEWUSER_ITEM = "click_newuser_item";

	        public static final String PRE_SALE_PAGE_INFO = "pre_sale_page_info";

	        public static final String CLICK_PRE_SALE_ITEM = "click_pre_sale_item";

	        public static final String CLICK_PRE_SALE_BUTTON = "click_pre_sale_button";

	        public static final String PRE_SALE_PAGE = "pre_sale_page";

	        /**
	         * buildParams fills this key in every map it returns, so a value passed for it is
	         * replaced.
	         */
	        public static final String SOURCE_PAGE = "source_page";

	        /**
	         * From here on, many constants repeat page names from Pages with identical strings, so
	         * Events.DISCOVER_HOME_PAGE.equals(Pages.DISCOVER_HOME_PAGE) holds.
	         */
	        public static final String DISCOVER_GIFT_PAGE = "discover_gift_page";

	        public static final String DISCOVER_WELFARE_PAGE = "discover_welfare_page";

	        public static final String DISCOVER_HOME_PAGE = "discover_home_page";

	        public static final String DISCOVER_TASK_PAGE = "discover_task_page";

	        /**
	         * Pages has no matching constant; it splits this page into native and WiFi variants
	         * instead.
	         */
	        public static final String BOOKSELF_IMPORT_PAGE = "bookself_import_page";

	        public static final String WELFARE_NEWUSER_PAGE = "welfare_newuser_page";

	        /**
	         * Pages has no "welfare_task_page"; it has only the detail page.
	         */
	        public static final String WELFARE_TASK_PAGE = "welfare_task_page";

	        public static final String GIFT_ID = "gift_id";

	        public static final String GIFT_NAME = "gift_name";

	        public static final String WELFARE_TASK_DETAIL_PAGE ="welfare_task_detail_page";

	        public static final String WELFARE_ACTIVITY_DETAIL_PAGE ="welfare_activity_detail_page";

	        public static final String DISCOVER_SIGN_PAGE ="discover_sign_page";

	        public static final String ME_ACCOUNT_PAGE ="me_account_page";
	        
	        public static final String WELFARE_ACTIVITY_PAGE ="welfare_activity_page";
	        
	        public static final String STORE_BOOKDETAILS_PAGE ="store_bookdetails_page";
	        
	        public static final String ME_RECHARGE_PAGE = "me_recharge_page";
	        
	        public static final String STORE_TOPIC_PAGE ="store_topic_page";
	        
	        public static final String ME_SETTING_PAGE="me_setting_page";
	        public static final String ME_ACCOUNT_SERVICE_PAGE="me_account_service_page";
	         
	        public static final String CLICK_SHELF_WELFARE="click_shelf_welfare";
	        
	        public static final String STORE_TOPIC_SECOND_PAGE="store_topic_second_page";
	        
	        public static final String CLICK_DISCOVER="click_discover";

	        public static final String ME_HOME_PAGE="me_home_page";

	        public static final String ME_PROFILE_PAGE="me_profile_page";

	        public static final String ME_MYBOOKS_PAGE="me_mybooks_page";
	        
	        public static final String STORE_CATEGORY_PAGE="store_category_page";
	        
	        public static final String STORE_BOOKDETAILS_COMMENT_PAGE="store_bookdetails_comment_page";

	        public static final String ME_MYVIP_PAGE="me_myvip_page";

	        public static final String ME_MYNEWS_PAGE="me_mynews_page";

	        public static final String STORE_BOOK_READING_PAGE="store_book_reading_page";

	        public static final String STORE_CARTOON_READING_PAGE="store_cartoon_reading_page";
	        
	        public static final String STORE_CHATNOVEL_PAGE="store_chatnovel_page";
	        
	        /**
	         * STORE_CHATNOVEL_LIST_PAGE and STORE_CHATNOVEL_CONTENTS_PAGE appear only here, not in
	         * Pages.
	         */
	        public static final String STORE_CHATNOVEL_LIST_PAGE="store_chatnovel_list_page";
	        
	        public static final String STORE_CHANNEL_PAGE="store_channel_page";
	        
	        public static final String STORE_CHATNOVEL_CONTENTS_PAGE="store_chatnovel_contents_page";
	        
	        public static final String ME_LANDING_PAGE="me_landing_page";

	        public static final String ME_ACCOUNT_VOUCHER_PAGE="me_account_voucher_page";

	        public static final String ME_ACCOUNT_COUPON_PAGE="me_account_coupon_page";

	        public static final String ME_ACCOUNT_PAYRECORD_PAGE="me_account_payrecord_page";
	        
	        public static final String ME_ACCOUNT_RECHARGERECORD_PAGE="me_account_rechargerecord_page";
	        
	        public static final String ME_ACCOUNT_RECHARGE_PAGE="me_account_recharge_page";

	    }
}

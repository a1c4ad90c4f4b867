/*
 * Holds string keys for search-page events: book details, keyword switching, opening a book,
 * "more" results, recommendations, hot-word and bid clicks, and history clearing. Callers pass
 * these constants so each event is reported under one fixed key.
 */
package common;

/**
 * Final class with only constants, so each value is fixed at compile time and inlined where it is
 * used.
 */
public final class SearchEvent {
	/** 书详情 */
	public static final String BOOK_INFO = "search_bookinfo";
	/** 点击切换搜索关键词 */
	public static final String SWITCH_WORD = "search_switchword";
	/** 打开书 */
	public static final String BOOK_OPEN = "search_bookOpen";
	/** 点击查看更多 */
	public static final String RESULT_MORE = "search_result_more";
	/** 推荐书 */
	public static final String BK_RECOM = "search_bkRecom";
	/** 热词点击 */
	public static final String CLICK_TAG = "search_clicktag";
	/** bid点击 */
	public static final String CLICK_BID = "search_clickbid";
	/** 活动 */
	public static final String ACTIVITY = "search_activity";
	/** 热词首页 */
	public static final String FIRST_PAGE = "search_firstpage";
	/** 点击清空 */
	public static final String HISTORY_CLEAR = "history_clear";
	/** 结果展开 **/
	public static final String LOC_RESULT_UNFOLD="locResult_unfold";
	/** 数据变化 **/
	public static final String DATA_CHANGE="search_dataChange";
	/** bid结果 **/
	public static final String BID_RESULT="search_bidresult";
}
